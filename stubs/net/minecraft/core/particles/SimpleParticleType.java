// Stand-in for the game (Minecraft 26.2): a particle type with no options, known by its registry id.
package net.minecraft.core.particles;

public class SimpleParticleType {
    public SimpleParticleType(boolean overrideLimiter) {
    }
}
