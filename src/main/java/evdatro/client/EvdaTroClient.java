/*
 * Client-side setup that listens for shield packets from the server and binds two keys that send
 * shield requests back. Sync packets replace the cached state in ShieldClientData, while unlock
 * and level-up packets are received but ignored. On each client tick, queued key presses are
 * drained and, when the player holds the Shield of Hero, turned into outgoing packets.
 */
package evdatro.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

import evdatro.EvdaTroItems;
import evdatro.ShieldPackets;

public class EvdaTroClient implements ClientModInitializer {

    /**
     * Assigned once in onInitializeClient; both fields, and the getters that return them, are null
     * before that call.
     */
    private static KeyMapping openShieldMenuKey;
    private static KeyMapping activateAbilityKey;

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(ShieldPackets.ShieldDataSyncS2CPacket.TYPE, (packet, context) -> {
            // Networking callbacks do not run on the client's main thread, so the update is queued
            // with execute to run on that thread, next to the rendering and ticking code that
            // reads ShieldClientData.
            context.client().execute(() -> {
                ShieldClientData.update(packet.level, packet.xp, packet.currentShield, packet.unlockedShields);
            });
        });

        // Accepts unlock packets and discards their contents; the level-up receiver below behaves
        // the same way.
        ClientPlayNetworking.registerGlobalReceiver(ShieldPackets.ShieldUnlockS2CPacket.TYPE, (packet, context) -> {
            context.client().execute(() -> {
                // No client-side handling
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(ShieldPackets.ShieldLevelUpS2CPacket.TYPE, (packet, context) -> {
            context.client().execute(() -> {
                // No client-side handling
            });
        });

// Register custom category
        KeyMapping.Category CATEGORY = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath("shield-hero", "custom_category")
        );

        openShieldMenuKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.evdatro.open_shield_menu",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_G,
                CATEGORY
        ));

        activateAbilityKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.evdatro.activate_ability",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_R,
                CATEGORY
        ));

        // Returns early when no player exists, since both key handlers read the player's hands.
        // Each while loop calls consumeClick until it returns false, so several presses buffered
        // within one tick each trigger the action once.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.player == null) return;

            while (openShieldMenuKey.consumeClick()) {
                ItemStack mainHand = client.player.getMainHandItem();
                ItemStack offHand = client.player.getOffhandItem();

                // Check if holding Shield of Hero
                boolean holdingShieldOfHero = mainHand.is(EvdaTroItems.SHIELD_OF_HERO) ||
                        offHand.is(EvdaTroItems.SHIELD_OF_HERO);

                // The menu opens only while the shield is in one of the hands. A select packet
                // with an empty id is sent before the screen is shown.
                if (holdingShieldOfHero) {
                    ClientPlayNetworking.send(new ShieldPackets.ShieldSelectC2SPacket(""));
                    client.setScreenAndShow(new ShieldScreen());
                }
            }

            while (activateAbilityKey.consumeClick()) {
                ItemStack offHand = client.player.getOffhandItem();
                // Unlike the menu key, the ability key checks only the off hand, so a shield held
                // in the main hand sends nothing.
                if (offHand.is(EvdaTroItems.SHIELD_OF_HERO)) {
                    ClientPlayNetworking.send(ShieldPackets.ShieldActivateC2SPacket.INSTANCE);
                }
            }
        });
    }

    public static KeyMapping getOpenShieldMenuKey() {
        return openShieldMenuKey;
    }

    public static KeyMapping getActivateAbilityKey() {
        return activateAbilityKey;
    }
}
