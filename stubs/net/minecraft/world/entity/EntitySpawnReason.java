// Stand-in for the game (Minecraft 26.2): why an entity was spawned.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    MOB_SUMMONED, COMMAND
}
