/*
 * Checks the server side end to end: what boot registers, the /evdatro commands and the permission
 * they need, buying levels, unlocking with its item, level and parent checks, mastery, the hooks
 * on attack, block and kill, and the off-hand ability with its cooldown. Each test starts with a
 * fresh booted player. Most tests run lines through Play.lines and match printed tags such as
 * [chat], [damage] and [particles], while some set the shield state directly on ShieldData. Values
 * in the asserts, such as 100 XP for level 2, or five stone and level 2 for Stone Shield, fix the
 * mod's numbers.
 */
package evdatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import standin.Game;

class ServerJobsTest {
    private ServerPlayer player;

    @BeforeEach
    void newPlayer() throws ReflectiveOperationException {
        player = Play.newPlayer();
    }

    @Test
    void bootRegistersEverything() {
        assertEquals(EvdaTroItems.SHIELD_OF_HERO, BuiltInRegistries.ITEM.getValue(EvdaTroMod.id("shield_of_hero")));
        // The mod's "main" creative tab lists exactly one item, the hero shield.
        assertEquals(List.of(EvdaTroItems.SHIELD_OF_HERO), BuiltInRegistries.CREATIVE_MODE_TAB.getValue(EvdaTroMod.id("main"))
                .getDisplayItems().stream().map(stack -> stack.getItem()).toList());
        assertEquals(6, BuiltInRegistries.PARTICLE_TYPE.keySet().stream().filter(id -> id.getNamespace().equals(EvdaTroMod.MOD_ID)).count());
        // This counts every sound event in the registry, not only the mod's, unlike the particle
        // count above, which filters by namespace.
        assertEquals(5, BuiltInRegistries.SOUND_EVENT.keySet().size());
        assertEquals(20, ShieldRegistry.getAll().size());
        assertEquals(8, PayloadTypeRegistry.serverboundPlay().getIds().size() + PayloadTypeRegistry.clientboundPlay().getIds().size());
        assertEquals(5, ServerPlayNetworking.getGlobalReceivers().size());
        // getAllUsage lists each path that runs a command; eight matches the subcommands these
        // tests use: info, xp, setxp, setlevel, buylevel, unlock, mastery and reset.
        assertEquals(8, Game.server.getCommands().getDispatcher().getAllUsage().size());
    }

    @Test
    void infoShowsLevelXpAndCost() {
        // A fresh player is level 1 with 0 XP, and the exact list shows that info prints these
        // four lines and nothing else.
        assertEquals(List.of("[chat] ===== Shield Hero =====", "[chat] Level: 1", "[chat] XP: 0", "[chat] Cost for next level: 100 XP"),
                Play.lines("/evdatro info"));
    }

    @Test
    void badCommandPrintsTheDispatchersError() {
        // Position 8 is just past "evdatro ", so the leading slash is gone before the dispatcher
        // reads the line, and the literal "nosuch" fails without moving the cursor.
        assertTrue(Play.lines("/evdatro nosuch").get(0).startsWith("[error] Unknown or incomplete command at position 8"));
    }

    @Test
    void xpSetxpAndSetlevelChangeTheData() {
        Play.lines("/evdatro xp 7", "/evdatro xp 8");
        // xp adds (7 + 8 = 15), while setxp below replaces the value.
        assertEquals(15, ShieldExperience.getExperience(player));
        Play.lines("/evdatro setxp 50", "/evdatro setlevel 9");
        assertEquals(50, ShieldExperience.getExperience(player));
        assertEquals(9, ShieldExperience.getShieldLevel(player));
        // At permission level 0, each of these four subcommands must do nothing, so the values set
        // above stay: 50 XP, level 9 and a stone mastery of 0.
        CommandSourceStack notOperator = new CommandSourceStack(player, 0);
        for (String command : List.of("xp 5", "setxp 5", "setlevel 5", "mastery stone_shield 5")) {
            Game.server.getCommands().performPrefixedCommand(notOperator, "/evdatro " + command);
        }
        assertEquals(50, ShieldExperience.getExperience(player));
        assertEquals(9, ShieldExperience.getShieldLevel(player));
        assertEquals(0, ShieldDataLoader.getPlayerData(player).getMastery("stone_shield"));
    }

    @Test
    void buyLevelIsRefusedBelowTheCostAndSpendsItAbove() {
        // 99 is one short of the 100 XP that level 2 costs.
        assertTrue(Play.printed(Play.lines("/evdatro setxp 99", "/evdatro buylevel"), "Not enough XP! Required: 100, you have: 99"));
        assertEquals(1, ShieldExperience.getShieldLevel(player));
        Play.lines("/evdatro setxp 130", "/evdatro buylevel");
        assertEquals(2, ShieldExperience.getShieldLevel(player));
        assertEquals(30, ShieldExperience.getExperience(player));
    }

    @Test
    void unlockTakesTheItemsAndAwardsTheAdvancements() {
        List<String> out = Play.lines("/evdatro setlevel 5", "give minecraft:stone 5", "/evdatro unlock stone_shield");
        assertTrue(ShieldDataLoader.getPlayerData(player).isUnlocked("stone_shield"));
        assertTrue(player.getInventory().getItem(0).isEmpty());
        // setlevel leaves XP at 0 (see refusedUnlocksLeaveInventoryAndDataUnchanged), so these 5
        // XP come from the unlock.
        assertEquals(5, ShieldExperience.getExperience(player));
        assertTrue(Play.printed(out, "[sound] minecraft:block.note_block.pling"));
        assertTrue(Play.printed(out, "[advancement] shield-hero:stone_shield criterion unlock awarded"));
        assertTrue(Play.printed(out, "[advancement] shield-hero:root criterion unlock awarded"));
    }

    @Test
    void feedPacketUnlocksAKnownShieldAndIgnoresAnUnknownOne() {
        Play.lines("/evdatro setlevel 5", "give minecraft:stone 5");
        // An unknown id in the feed packet prints nothing, unlike the unlock command's "Unknown
        // shield" message.
        assertTrue(Play.send(new ShieldPackets.ShieldFeedC2SPacket("nosuch", "minecraft:stone")).isEmpty());
        assertTrue(Play.printed(Play.send(new ShieldPackets.ShieldFeedC2SPacket("stone_shield", "minecraft:stone")),
                "Stone Shield Unlocked!"));
    }

    @Test
    void refusedUnlocksLeaveInventoryAndDataUnchanged() {
        Play.lines("give minecraft:stone 5", "give minecraft:diamond 5");
        Map<String, String> refusals = Map.of(
                "nosuch", "Unknown shield: nosuch",
                "wooden_shield", "Already unlocked: Wooden Shield",
                "diamond_shield", "You must unlock Stone Shield first!",
                "stone_shield", "Your Shield Level is too low. Required: 2, current: 1",
                "bone_shield", "Missing required items for Bone Shield");
        // Map.of has no fixed order, so each case sets its own level first. Bone Shield gets 3 so
        // that only its items are missing; the rest get 1, which leaves Stone Shield's required
        // level 2 out of reach.
        refusals.forEach((id, message) -> {
            Play.lines(id.equals("bone_shield") ? "/evdatro setlevel 3" : "/evdatro setlevel 1");
            assertTrue(Play.printed(Play.lines("/evdatro unlock " + id), message), id);
        });
        // No refusal changed anything: still one shield and 0 XP, with five stone and five
        // diamonds in the first two slots.
        assertEquals(Set.of("wooden_shield"), ShieldDataLoader.getPlayerData(player).getUnlockedShields());
        assertEquals(0, ShieldExperience.getExperience(player));
        assertEquals(5, player.getInventory().getItem(0).getCount());
        assertEquals(5, player.getInventory().getItem(1).getCount());
    }

    @Test
    void unlockCountsOnlyTheRequiredItemAndTheOffHandOnce() {
        Play.lines("/evdatro setlevel 5", "give minecraft:stone_bricks 5");
        // Stone bricks are not stone, so five of them count for nothing.
        assertTrue(Play.printed(Play.lines("/evdatro unlock stone_shield"), "Missing required items for Stone Shield"));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace("stone")), 3));
        // Three stone in the off hand are still short of five; counting the off hand twice would
        // reach six and pass.
        assertTrue(Play.printed(Play.lines("/evdatro unlock stone_shield"), "Missing required items for Stone Shield"));
        assertEquals(5, player.getInventory().getItem(0).getCount());
        assertEquals(3, player.getOffhandItem().getCount());
    }

    @Test
    void unlockTakesFromTheInventoryBeforeTheOffHand() {
        Play.lines("/evdatro setlevel 5", "give minecraft:stone 3", "give minecraft:stone 1");
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace("stone")), 5));
        Play.lines("/evdatro unlock stone_shield");
        // The four stone in the inventory are taken first, whichever slots they stacked into, and
        // the fifth comes from the off hand, leaving 5 − 1 = 4 there.
        assertEquals(0, player.getInventory().getItem(0).getCount() + player.getInventory().getItem(1).getCount());
        assertEquals(4, player.getOffhandItem().getCount());
    }

    @Test
    void heroShieldNeedsFifteenShieldsAndLevelFifty() {
        ShieldData data = ShieldDataLoader.getPlayerData(player);
        data.addUnlockedShield("absorption_shield");
        Play.lines("/evdatro setlevel 50");
        // Wooden plus absorption makes only two shields, so level 50 alone is refused.
        assertTrue(Play.printed(Play.lines("/evdatro unlock hero_shield"), "Requires 15+ shields unlocked and Shield Level 50"));
        ShieldRegistry.getAll().stream().map(ShieldDefinition::getId).filter(id -> !data.isUnlocked(id) && !id.equals("hero_shield"))
                .limit(13).forEach(data::addUnlockedShield);
        // Thirteen more, never the hero shield itself, bring the count to 15, which includes the
        // wooden one.
        assertEquals(15, data.getUnlockedShields().size());
        assertTrue(Play.printed(Play.lines("/evdatro unlock hero_shield"), "Hero Shield Unlocked!"));
    }

    @Test
    void masteryAndResetChangeTheData() {
        Play.lines("/evdatro mastery stone_shield 7");
        assertEquals(7, ShieldDataLoader.getPlayerData(player).getMastery("stone_shield"));
        Play.lines("/evdatro mastery wooden_shield 7", "offhand shield-hero:shield_of_hero", "hurt 1 block");
        // One blocked hit with Wooden Shield current raised its mastery from 7 to 8.
        assertEquals(8, ShieldDataLoader.getPlayerData(player).getMastery("wooden_shield"));
        Play.lines("/evdatro setlevel 4", "/evdatro xp 20", "/evdatro reset");
        // reset puts level, XP and mastery back to the fresh values of 1, 0 and 0.
        assertEquals(1, ShieldExperience.getShieldLevel(player));
        assertEquals(0, ShieldExperience.getExperience(player));
        assertEquals(0, ShieldDataLoader.getPlayerData(player).getMastery("stone_shield"));
    }

    @Test
    void attackWithTheShieldAddsBonusDamageAndTheOnHitEffect() {
        Map<String, String> onHit = Map.of("bone_shield", "gets minecraft:weakness", "spider_shield", "gets minecraft:slowness",
                "poison_shield", "gets minecraft:poison", "flame_shield", "[fire] zombie burns for 60 ticks",
                "wither_shield", "gets minecraft:wither", "hero_shield", "[heal] player");
        Play.lines("give shield-hero:shield_of_hero");
        // An array holds the counter because the forEach lambda cannot assign a local; each case
        // spawns a new zombie and attacks it by its number.
        int[] mob = {0};
        onHit.forEach((id, effect) -> {
            ShieldDataLoader.getPlayerData(player).setCurrentShield(id);
            List<String> out = Play.lines("spawn zombie", "attack " + ++mob[0]);
            assertTrue(Play.printed(out, "[particles] minecraft:crit x20"), id);
            // Each hit shows the shield's bonus from ShieldAbilities.getAttackDamage and the plain
            // 1.0 hit as separate damage lines.
            assertTrue(Play.printed(out, "[damage] zombie takes " + ShieldAbilities.getAttackDamage(id)), id);
            assertTrue(Play.printed(out, "[damage] zombie takes 1.0"), id);
            assertTrue(Play.printed(out, effect), id);
        });
    }

    @Test
    void attackWithoutTheShieldIsThePlainHit() {
        Play.lines("spawn zombie");
        // With nothing special in hand, the hit is the single plain 1.0 damage, taking health from
        // 20 to 19.
        assertEquals(List.of("[damage] zombie takes 1.0, health 19.0"), Play.lines("attack 1"));
    }

    @Test
    void blockingRunsTheShieldsBlockEffectAndMastery() {
        ShieldDataLoader.getPlayerData(player).setCurrentShield("flame_shield");
        List<String> out = Play.lines("offhand shield-hero:shield_of_hero", "hurt 4 block");
        assertTrue(Play.printed(out, "[damage] player blocks 4.0, health 20.0"));
        assertTrue(Play.printed(out, "[particles] minecraft:enchant x15"));
        assertTrue(Play.printed(out, "[particles] minecraft:heart x12"));
        assertTrue(Play.printed(out, "[sound] minecraft:block.fire.ambient"));
        assertEquals("flame_shield", ShieldDataLoader.getPlayerData(player).getLastShield());
        // One block of 4 with Flame Shield leaves health at 20, records it as the last shield and
        // raises its mastery to 2; eight more single blocks below cross exactly two milestones.
        assertEquals(2, ShieldDataLoader.getPlayerData(player).getMastery("flame_shield"));
        out = Play.lines("hurt 1 block", "hurt 1 block", "hurt 1 block", "hurt 1 block", "hurt 1 block", "hurt 1 block",
                "hurt 1 block", "hurt 1 block");
        assertEquals(2, out.stream().filter(line -> line.contains("Mastery milestone reached!")).count());
    }

    @Test
    void absorptionShieldGainsXpOnBlock() {
        ShieldDataLoader.getPlayerData(player).setCurrentShield("absorption_shield");
        Play.lines("give shield-hero:shield_of_hero", "hurt 2 block");
        // Here the shield is only given, not put in the off hand, yet blocking 2 damage still
        // earns 1 XP.
        assertEquals(1, ShieldExperience.getExperience(player));
    }

    @Test
    void hitWithoutBlockingShowsAngryParticlesOnly() {
        List<String> out = Play.lines("offhand shield-hero:shield_of_hero", "hurt 4");
        // Unblocked, the full 4 damage lands (20 to 16), and the heart particles of a blocked hit
        // do not appear.
        assertTrue(Play.printed(out, "[damage] player takes 4.0, health 16.0"));
        assertTrue(Play.printed(out, "[particles] minecraft:angry_villager x15"));
        assertFalse(Play.printed(out, "heart"));
    }

    @Test
    void killsGiveShieldXpByMobType() {
        Play.lines("give shield-hero:shield_of_hero");
        // Map.of order is not fixed, so the expected XP is a running sum checked after each kill;
        // the test counts on seven attacks to kill each mob.
        Map<String, Integer> rewards = Map.of("zombie", 5, "ender_dragon", 500, "giant", 1);
        int mob = 0;
        long total = 0;
        for (Map.Entry<String, Integer> reward : rewards.entrySet()) {
            Play.lines("spawn " + reward.getKey());
            mob++;
            for (int i = 0; i < 7; i++) Play.lines("attack " + mob);
            total += reward.getValue();
            assertEquals(total, ShieldExperience.getExperience(player), reward.getKey());
        }
    }

    @Test
    void everyAbilityActsOnTheMobsAroundOrThePlayer() {
        Play.lines("offhand shield-hero:shield_of_hero");
        // Wooden Shield is skipped because it has no active ability; each other shield gets a
        // fresh zombie and must activate with no cooldown refusal left by the one before.
        for (ShieldDefinition def : ShieldRegistry.getAll()) {
            if (def.getId().equals("wooden_shield")) continue;
            ShieldDataLoader.getPlayerData(player).setCurrentShield(def.getId());
            Play.lines("spawn zombie");
            List<String> out = Play.lines("key R");
            assertTrue(Play.printed(out, "Ability activated!"), def.getId());
            assertTrue(out.stream().anyMatch(line -> line.matches("\\[(effect|damage|push|teleport|spawn|heal)\\].*")), def.getId());
        }
    }

    @Test
    void thunderStrikesTheMobsAndTheAttackerButNeverThePlayer() {
        ShieldDataLoader.getPlayerData(player).setCurrentShield("thunder_shield");
        List<String> out = Play.lines("offhand shield-hero:shield_of_hero", "spawn zombie", "key R");
        assertTrue(Play.printed(out, "[damage] zombie takes 5.0"));
        assertFalse(Play.printed(out, "[damage] player"));
        // Blocked hits repeat up to 60 times until one prints a lightning bolt. The check is on
        // "[damage] player takes" rather than "[damage] player" because each blocked hit itself
        // prints "[damage] player blocks".
        for (int i = 0; i < 60 && !Play.printed(out, "lightning_bolt"); i++) out = Play.lines("hurt 1 block");
        assertTrue(out.contains("[spawn] minecraft:lightning_bolt at 2.0 64.0 0.0"));
        assertTrue(Play.printed(out, "[damage] zombie takes 5.0"));
        assertFalse(Play.printed(out, "[damage] player takes"));
    }

    @Test
    void activationIsRefusedWithoutTheOffHandShieldForWoodenAndInCooldown() {
        Play.lines("give shield-hero:shield_of_hero");
        // The packet is sent directly because with the shield only given, the R key sends nothing
        // (see ClientJobsTest), and the server still checks the off hand.
        assertTrue(Play.printed(Play.send(ShieldPackets.ShieldActivateC2SPacket.INSTANCE), "Shield must be in your off-hand."));
        Play.lines("offhand shield-hero:shield_of_hero");
        assertTrue(Play.printed(Play.lines("key R"), "This shield has no active ability."));
        ShieldDataLoader.getPlayerData(player).setCurrentShield("stone_shield");
        assertTrue(Play.printed(Play.lines("key R"), "Ability activated!"));
        assertTrue(Play.printed(Play.lines("key R"), "Ability on cooldown: "));
    }
}
