// Stand-in for the game (Minecraft 26.2): a part of a screen that the mouse can be over.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    boolean isMouseOver(double mouseX, double mouseY);
}
