// Stand-in for the game (Minecraft 26.2): the server; its commands and the tasks handed to its thread.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.util.thread.BlockableEventLoop;

public class MinecraftServer extends BlockableEventLoop {
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands = new Commands(Commands.CommandSelection.INTEGRATED);

    public ServerAdvancementManager getAdvancements() { return advancements; }

    public Commands getCommands() { return commands; }
}
