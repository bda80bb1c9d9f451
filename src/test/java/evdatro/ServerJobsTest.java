package evdatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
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
        assertEquals(List.of(EvdaTroItems.SHIELD_OF_HERO), BuiltInRegistries.CREATIVE_MODE_TAB.getValue(EvdaTroMod.id("main"))
                .getDisplayItems().stream().map(stack -> stack.getItem()).toList());
        assertEquals(6, BuiltInRegistries.PARTICLE_TYPE.keySet().stream().filter(id -> id.getNamespace().equals(EvdaTroMod.MOD_ID)).count());
        assertEquals(5, BuiltInRegistries.SOUND_EVENT.keySet().size());
        assertEquals(20, ShieldRegistry.getAll().size());
        assertEquals(8, PayloadTypeRegistry.serverboundPlay().getIds().size() + PayloadTypeRegistry.clientboundPlay().getIds().size());
        assertEquals(5, ServerPlayNetworking.getGlobalReceivers().size());
        assertEquals(8, Game.server.getCommands().getDispatcher().getAllUsage().size());
        assertEquals(3, AttackEntityCallback.EVENT.listenerCount() + ServerLivingEntityEvents.AFTER_DAMAGE.listenerCount()
                + ServerLivingEntityEvents.AFTER_DEATH.listenerCount());
    }

    @Test
    void infoShowsLevelXpAndCost() {
        assertEquals(List.of("[chat] ===== Shield Hero =====", "[chat] Level: 1", "[chat] XP: 0", "[chat] Cost for next level: 100 XP"),
                Play.lines("/evdatro info"));
    }

    @Test
    void badCommandPrintsTheDispatchersError() {
        assertTrue(Play.lines("/evdatro nosuch").get(0).startsWith("[error] Unknown or incomplete command at position 8"));
    }
}
