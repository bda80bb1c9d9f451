// Stand-in for the game (Minecraft 26.2): the client, its player, its open screen (480 by 270) and the tasks handed to its thread.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.thread.BlockableEventLoop;
import standin.Game;

public class Minecraft extends BlockableEventLoop {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen == null) {
            Game.print("[screen] closed");
            return;
        }
        Game.print("[screen] opened " + screen.getTitle().getString());
        screen.init(this, 480, 270);
    }
}
