// Stand-in for the game (Minecraft 26.2): a world.
package net.minecraft.world.level;

import net.minecraft.world.damagesource.DamageSources;

public abstract class Level {
    private final DamageSources damageSources = new DamageSources();

    public boolean isClientSide() { return false; }

    public DamageSources damageSources() { return damageSources; }
}
