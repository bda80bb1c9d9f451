// Stand-in for the game (Minecraft 26.2): a player's hand.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
