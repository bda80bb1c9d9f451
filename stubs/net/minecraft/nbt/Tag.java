// Stand-in for the game (Minecraft 26.2): a value in saved data.
package net.minecraft.nbt;

public interface Tag {
}
