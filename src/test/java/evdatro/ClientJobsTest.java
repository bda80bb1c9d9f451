/*
 * Drives the client through text lines that Play feeds to Game: a sync packet, the G and R keys,
 * and the shield tree screen's drawing, tooltips, clicks, drag, scroll and close. Each test starts
 * with a fresh booted player and checks the lines that each Play.lines call printed. Earlier lines
 * in one call set up the state that later ones need, such as putting the shield in the off hand
 * before a key press.
 */
package evdatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import evdatro.client.ShieldClientData;
import evdatro.client.ShieldScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import standin.Game;

class ClientJobsTest {
    private ServerPlayer player;

    @BeforeEach
    void newPlayer() throws ReflectiveOperationException {
        player = Play.newPlayer();
    }

    /**
     * Matches anywhere in a line, so "[draw] item " counts every item draw whatever follows it.
     */
    private static long count(List<String> out, String text) {
        return out.stream().filter(line -> line.contains(text)).count();
    }

    @Test
    void syncPacketUpdatesTheClientData() {
        ShieldNetworking.sendDataSync(player, new ShieldPackets.ShieldDataSyncS2CPacket(7, 42L, "stone_shield",
                new String[] {"wooden_shield", "stone_shield"}));
        // The data is checked only after Game.tick, the same step Play.send takes after sending a
        // packet.
        Game.tick();
        assertEquals(7, ShieldClientData.currentData.getLevel());
        assertEquals(42L, ShieldClientData.currentData.getExperience());
        assertEquals("stone_shield", ShieldClientData.currentData.getCurrentShield());
        assertEquals(Set.of("wooden_shield", "stone_shield"), ShieldClientData.currentData.getUnlockedShields());
    }

    @Test
    void menuKeyOpensTheTreeOnlyWithTheShieldInAHand() {
        Play.lines("/evdatro setlevel 3", "key G");
        // Level 3 is not enough on its own: with no shield of hero in hand, G opens no screen.
        assertNull(Minecraft.getInstance().screen);
        Play.lines("give shield-hero:shield_of_hero", "key G");
        assertTrue(Minecraft.getInstance().screen instanceof ShieldScreen);
        assertEquals(3, ShieldClientData.currentData.getLevel());
    }

    @Test
    void abilityKeySendsOnlyWithTheShieldInTheOffHand() {
        assertTrue(Play.lines("give shield-hero:shield_of_hero", "key R").isEmpty());
        // With the shield given but not in the off hand, R prints nothing at all; once it is in
        // the off hand, the server answers with the default Wooden Shield's refusal.
        assertTrue(Play.printed(Play.lines("offhand shield-hero:shield_of_hero", "key R"), "This shield has no active ability."));
    }

    @Test
    void treeDrawsNodesLinesStatsButtonsAndTooltip() {
        List<String> out = Play.lines("offhand shield-hero:shield_of_hero", "key G", "render 240 45");
        // There is one icon per shield (ServerJobsTest expects 20 registered) and 19 lines, one
        // fewer than the nodes.
        assertEquals(20, count(out, "[draw] item "));
        assertEquals(19, count(out, "[draw] line "));
        assertTrue(out.contains("[draw] item minecraft:oak_planks at 232 97"));
        for (String stat : List.of("Level: 1", "XP: 0", "Need XP: 100", "Active: Wooden Shield", "button \"Buy Level\"", "button \"Close\"")) {
            assertTrue(Play.printed(out, stat), stat);
        }
        // The mouse at 240 45 is on Stone Shield's node, which is available at level 1 and costs
        // five stone.
        assertTrue(out.contains("[draw] tooltip \"Stone Shield\""));
        assertTrue(out.contains("[draw] tooltip \"◆ Available (click to unlock)\""));
        assertTrue(out.contains("[draw] tooltip \" • Stone x5\""));
    }

    @Test
    void tooltipListsRequiredItemsOrNoneForTheHeroShield() {
        Play.lines("offhand shield-hero:shield_of_hero", "key G");
        List<String> spider = Play.lines("render 240 225");
        assertTrue(spider.contains("[draw] tooltip \" • String x3\""));
        assertTrue(spider.contains("[draw] tooltip \" • Spider Eye x2\""));
        // Dragging 520 to the right brings the Hero Shield's node under 240 105.
        List<String> hero = Play.lines("drag 100 200 520 0", "render 240 105");
        assertTrue(hero.contains("[draw] tooltip \"Hero Shield\""));
        assertTrue(hero.contains("[draw] tooltip \" • None (special condition)\""));
    }

    @Test
    void clicksUnlockAnAvailableNodeThenSelectIt() {
        Play.lines("offhand shield-hero:shield_of_hero", "/evdatro setlevel 5", "give minecraft:stone 5", "key G");
        // Level 5 and five stone meet Stone Shield's level 2 and item cost, so the first click
        // unlocks it and the second selects it.
        assertTrue(Play.printed(Play.lines("click 240 45"), "Stone Shield Unlocked!"));
        Play.lines("click 240 45");
        assertEquals("stone_shield", ShieldDataLoader.getPlayerData(player).getCurrentShield());
        assertTrue(Play.lines("render 0 0").contains("[draw] text \"★\" at 246 31"));
        Play.lines("spawn zombie");
        // With Stone Shield current, R pushes the zombie, and an immediate second press falls
        // within the cooldown.
        assertTrue(Play.printed(Play.lines("key R"), "[push] zombie by 1.5 0.6 0.0"));
        assertTrue(Play.printed(Play.lines("key R"), "Ability on cooldown: "));
    }

    @Test
    void clicksSelectOnlyUnlockedNodesAndLeaveBlockedOnes() {
        Play.lines("offhand shield-hero:shield_of_hero", "key G");
        assertTrue(Play.lines("click 240 -15").isEmpty());
        assertEquals(Set.of("wooden_shield"), ShieldDataLoader.getPlayerData(player).getUnlockedShields());
        // A select packet sent directly for an id that is not unlocked is refused, and the current
        // shield stays wooden.
        assertTrue(Play.printed(Play.send(new ShieldPackets.ShieldSelectC2SPacket("ghost_shield")), "Shield not unlocked"));
        assertEquals("wooden_shield", ShieldDataLoader.getPlayerData(player).getCurrentShield());
        assertTrue(Play.printed(Play.lines("click 240 45"), "Your Shield Level is too low"));
    }

    @Test
    void buyLevelButtonDragWheelAndClose() {
        // The first drag puts the Poison Shield's node beneath Buy Level; the button still takes the click.
        Play.lines("offhand shield-hero:shield_of_hero", "key G", "/evdatro setxp 100", "drag 100 200 40 -85", "click 400 20",
                "drag 100 200 -40 85");
        // Buy Level spent the 100 XP set above, the cost that ServerJobsTest's info shows for
        // level 2.
        assertEquals(2, ShieldExperience.getShieldLevel(player));
        // The two drags above cancel out (+40 −85, then −40 +85), so this +10 −20 moves the planks
        // from 232 97 to 242 77.
        assertTrue(Play.lines("drag 100 200 10 -20", "render 0 0").contains("[draw] item minecraft:oak_planks at 242 77"));
        assertTrue(Play.lines("scroll 1", "render 0 0").contains("[draw] item minecraft:oak_planks at 267 86"));
        // 240 250 is on the Close button.
        assertTrue(Play.printed(Play.lines("click 240 250"), "[screen] closed"));
        assertFalse(Minecraft.getInstance().screen instanceof ShieldScreen);
    }
}
