/*
 * Registers server-side receivers for five client-to-server shield packets: unlock, select, feed,
 * buy level and activate. Each handler runs its work as a task through the server's execute, calls
 * into ShieldManager, ShieldExperience or ShieldAbilities, and then usually answers with a full
 * data sync. The public senders pass already-built server-to-client packets straight to Fabric's
 * networking.
 */
package evdatro;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Handles networking for shield system.
 * Registers C2S packet receivers and provides S2C packet senders.
 */
public class ShieldNetworking {

    /**
     * Call this once during setup; client packets of these types need their receivers registered
     * before they arrive.
     */
    public static void init() {
        registerC2SPackets();
        EvdaTroMod.LOGGER.info("Shield Networking initialized");
    }

    private static void registerC2SPackets() {
        // Unlock shield
        ServerPlayNetworking.registerGlobalReceiver(ShieldPackets.ShieldUnlockC2SPacket.TYPE, (packet, context) -> {
            // The work is handed to the server's execute, and player and shield state are touched
            // only inside that task.
            context.server().execute(() -> {
                ServerPlayer player = context.player();
                ShieldManager.unlockShield(player, packet.shieldId);
                // The sync goes out even when the unlock is refused, so the client is reset to the
                // server's state.
                sendSync(player);
            });
        });

        // Select shield
        ServerPlayNetworking.registerGlobalReceiver(ShieldPackets.ShieldSelectC2SPacket.TYPE, (packet, context) -> {
            context.server().execute(() -> {
                ServerPlayer player = context.player();
                // An empty id skips selection but still triggers a sync.
                if (!packet.shieldId.isEmpty()) {
                    ShieldManager.selectShield(player, packet.shieldId);
                }
                sendSync(player);
            });
        });

        // Feed shield (performs an unlock for a known shield)
        ServerPlayNetworking.registerGlobalReceiver(ShieldPackets.ShieldFeedC2SPacket.TYPE, (packet, context) -> {
            context.server().execute(() -> {
                ShieldDefinition def = ShieldRegistry.getDefinition(packet.shieldId);
                // Unknown ids are dropped without a message or a sync, unlike the unlock packet,
                // which lets unlockShield report them.
                if (def != null) {
                    ShieldManager.unlockShield(context.player(), packet.shieldId);
                    sendSync(context.player());
                }
            });
        });

        // Buy a shield level
        ServerPlayNetworking.registerGlobalReceiver(ShieldPackets.ShieldBuyLevelC2SPacket.TYPE, (packet, context) -> {
            context.server().execute(() -> {
                ServerPlayer player = context.player();
                // The purchase rules live in ShieldExperience.buyLevel; a sync follows whatever
                // the outcome.
                ShieldExperience.buyLevel(player);
                sendSync(player);
            });
        });

        // Activate shield ability
        ServerPlayNetworking.registerGlobalReceiver(ShieldPackets.ShieldActivateC2SPacket.TYPE, (packet, context) -> {
            context.server().execute(() -> {
                ServerPlayer player = context.player();

                // Check if holding shield in off-hand
                ItemStack off = player.getOffhandItem();
                // Only the SHIELD_OF_HERO item in the off-hand counts; returning here also skips
                // the sync.
                if (!off.is(EvdaTroItems.SHIELD_OF_HERO)) {
                    player.sendSystemMessage(Component.literal("§cShield must be in your off-hand."));
                    return;
                }

                // Get current shield ability
                ShieldData data = ShieldDataLoader.getPlayerData(player);
                // The stored current shield is passed to activateAbility unchanged, with no check
                // here that it is still unlocked.
                String shieldId = data.getCurrentShield();
                ShieldAbilities.activateAbility(player, shieldId);
                sendSync(player);
            });
        });
    }

    /**
     * Sends current data sync to player.
     */
    private static void sendSync(ServerPlayer player) {
        ShieldData data = ShieldDataLoader.getPlayerData(player);
        // The sync carries the level, experience, current shield and the unlocked ids as an array;
        // mastery values are not included.
        ServerPlayNetworking.send(player, new ShieldPackets.ShieldDataSyncS2CPacket(
                data.getLevel(), data.getExperience(),
                data.getCurrentShield(),
                data.getUnlockedShields().toArray(new String[0])
        ));
    }

    // --- S2C Packet Senders ---

    public static void sendDataSync(ServerPlayer player, ShieldPackets.ShieldDataSyncS2CPacket packet) {
        // The caller builds the packet; these three senders only forward it to the one player.
        ServerPlayNetworking.send(player, packet);
    }

    public static void sendLevelUp(ServerPlayer player, ShieldPackets.ShieldLevelUpS2CPacket packet) {
        ServerPlayNetworking.send(player, packet);
    }

    public static void sendUnlock(ServerPlayer player, ShieldPackets.ShieldUnlockS2CPacket packet) {
        ServerPlayNetworking.send(player, packet);
    }
}
