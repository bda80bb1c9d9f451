// Stand-in for the game (Minecraft 26.2): the registries that command arguments may look up.
package net.minecraft.commands;

public interface CommandBuildContext {
}
