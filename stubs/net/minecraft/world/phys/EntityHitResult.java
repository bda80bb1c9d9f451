// Stand-in for the game (Minecraft 26.2): where an attack hit an entity.
package net.minecraft.world.phys;

public class EntityHitResult {
}
