// Stand-in for the game (Minecraft 26.2): which mouse button, 0 being the left one.
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {}
