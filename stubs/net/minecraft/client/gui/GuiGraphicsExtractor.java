// Stand-in for the game (Minecraft 26.2): prints each draw call, at screen coordinates after the pose.
package net.minecraft.client.gui;

import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import standin.Game;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() { return pose; }

    private String at(int x, int y) {
        Vector2f point = pose.transformPosition(x, y, new Vector2f());
        return Math.round(point.x) + " " + Math.round(point.y);
    }

    private static String color(int color) {
        return String.format("#%08X", color);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        Game.print("[draw] fill " + at(x1, y1) + " to " + at(x2, y2) + " " + color(color));
    }

    public void outline(int x, int y, int width, int height, int color) {
        Game.print("[draw] outline " + at(x, y) + " size " + width + "x" + height + " " + color(color));
    }

    public void horizontalLine(int x1, int x2, int y, int color) {
        Game.print("[draw] line " + at(x1, y) + " to " + at(x2, y) + " " + color(color));
    }

    public void verticalLine(int x, int y1, int y2, int color) {
        Game.print("[draw] line " + at(x, y1) + " to " + at(x, y2) + " " + color(color));
    }

    public void item(ItemStack stack, int x, int y) {
        Game.print("[draw] item " + stack.getItem() + " at " + at(x, y));
    }

    /**
     * Color and shadow go unused here; the game draws the text in that color, shadowed when asked.
     */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        Game.print("[draw] text \"" + text.getString() + "\" at " + at(x, y));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        Game.print("[draw] text \"" + text.getString() + "\" centered at " + at(x, y));
    }

    /**
     * Printed at once, x and y unused; the game draws the tooltip there later in the frame.
     */
    public void setTooltipForNextFrame(Font font, List<FormattedCharSequence> lines, int x, int y) {
        for (FormattedCharSequence line : lines) Game.print("[draw] tooltip \"" + line.text() + "\"");
    }
}
