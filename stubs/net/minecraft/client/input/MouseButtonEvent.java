// Stand-in for the game (Minecraft 26.2): a mouse button pressed or released at a point of the screen.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {}
