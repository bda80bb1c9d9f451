// Stand-in for the game (Minecraft 26.2): a status effect, known by its holder's id.
package net.minecraft.world.effect;

public class MobEffect {
}
