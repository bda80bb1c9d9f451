/*
 * Registers six simple particle types in the game's particle registry, one per shield theme, under
 * ids built from their names. Registration happens in the static field initializers when the class
 * is first loaded. init() only logs, but calling it forces the class to load, which runs every
 * registration at a point the caller controls.
 */
package evdatro;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class ShieldParticles {

    public static final SimpleParticleType FLAME_PARTICLE     = register("flame_particle");
    public static final SimpleParticleType ICE_PARTICLE       = register("ice_particle");
    public static final SimpleParticleType LIGHTNING_PARTICLE = register("lightning_particle");
    public static final SimpleParticleType SHADOW_PARTICLE    = register("shadow_particle");
    public static final SimpleParticleType DRAGON_PARTICLE    = register("dragon_particle");
    public static final SimpleParticleType HERO_PARTICLE      = register("hero_particle");

    private ShieldParticles() {}

    public static void init() {
        EvdaTroMod.LOGGER.info("Shield particles registered");
    }

    /**
     * Creates a simple particle type that carries no extra data, registers it under the mod id for
     * that name, and returns the registered object for the constant to keep.
     */
    private static SimpleParticleType register(String name) {
        Identifier id = EvdaTroMod.id(name);
        SimpleParticleType type = FabricParticleTypes.simple(false);
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, id, type);
    }
}
