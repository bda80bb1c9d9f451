// Stand-in for the game (Minecraft 26.2): the client's player, seeing the same hands as its server player.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public ItemStack getMainHandItem() { return serverPlayer.getMainHandItem(); }

    public ItemStack getOffhandItem() { return serverPlayer.getOffhandItem(); }
}
