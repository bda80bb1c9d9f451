// Stand-in for the game (Minecraft 26.2): marks an item that blocks attacks while it is raised.
package net.minecraft.world.item.component;

public record BlocksAttacks() {}
