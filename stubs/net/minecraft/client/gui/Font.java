// Stand-in for the game (Minecraft 26.2): the font that texts are drawn with.
package net.minecraft.client.gui;

public class Font {
}
