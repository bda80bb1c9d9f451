// Stand-in for the game (Minecraft 26.2): the client, its player, its open screen (480 by 270) and the tasks handed to its thread.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import standin.Game;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    public LocalPlayer player;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Runs the queued tasks, and those they queue; false when there were none.
     */
    public boolean runAllTasks() {
        boolean ran = !tasks.isEmpty();
        while (!tasks.isEmpty()) tasks.poll().run();
        return ran;
    }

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
