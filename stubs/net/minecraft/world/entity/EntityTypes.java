// Stand-in for the game (Minecraft 26.2): the vanilla entity types; every mob is a plain Mob here.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

public class EntityTypes {
    public static final EntityType<Player> PLAYER = register("player", null);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", LightningBolt::new);

    static {
        for (String name : ("ender_dragon wither warden elder_guardian ravager evoker illusioner ghast piglin_brute"
                + " shulker enderman hoglin zoglin guardian witch blaze vindicator wither_skeleton bogged breeze pillager"
                + " phantom stray husk drowned creeper piglin creaking parched vex cave_spider silverfish endermite zombie"
                + " skeleton spider slime magma_cube iron_golem polar_bear panda goat llama trader_llama dolphin wolf bee"
                + " zombified_piglin sniffer turtle axolotl camel horse donkey mule skeleton_horse zombie_horse"
                + " zombie_nautilus nautilus villager wandering_trader zombie_villager cat ocelot fox parrot frog tadpole"
                + " allay armadillo copper_golem snow_golem mooshroom cow pig sheep chicken rabbit bat squid glow_squid"
                + " strider happy_ghast cod salmon tropical_fish pufferfish sulfur_cube giant").split(" ")) {
            // Each type is only a registered id with a factory, without the size or spawn settings
            // that the game's EntityType carries.
            register(name, Mob::new);
        }
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType.EntityFactory<T> factory) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name), new EntityType<>(factory));
    }
}
