// Stand-in for the game (Minecraft 26.2): the outcome of an interaction.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, FAIL, PASS
}
