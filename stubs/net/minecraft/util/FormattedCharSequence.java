// Stand-in for the game (Minecraft 26.2): text laid out for drawing.
package net.minecraft.util;

public record FormattedCharSequence(String text) {}
