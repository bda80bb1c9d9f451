/*
 * Maps entity types to the experience amount they award, with 1 as the fallback for any type not
 * listed. The table is built once, when the class is first used, by resolving each plain string id
 * in the game's built-in entity type registry. After that, each lookup is a single map read keyed
 * by the registry's EntityType objects. Because the table is filled during class initialization,
 * the registry must already hold every listed id at that moment.
 */
package evdatro;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;

public class ShieldXpRewards {

    /**
     * Resolves a bare path such as "wither" under the default namespace into the registered
     * EntityType. getOrThrow throws when the id has no registry entry. Since this runs inside the
     * static initializer, any such failure becomes an initialization error for the whole class,
     * and getXpFor can then no longer be used.
     */
    private static EntityType<?> getEntityType(String id) {
        Identifier identifier = Identifier.withDefaultNamespace(id);
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, identifier);
        return BuiltInRegistries.ENTITY_TYPE.getOrThrow(key).value();
    }

    /**
     * Map.ofEntries builds an unmodifiable map and rejects duplicate keys. Listing the same id
     * twice, or two ids that resolve to one type, therefore fails class initialization, so each id
     * must appear exactly once. Values are plain XP amounts compared across tiers, for example
     * ender_dragon at 500 versus cow at 1. Entries within a group are not kept in order: slime (3)
     * comes before magma_cube (4).
     */
    private static final Map<EntityType<?>, Integer> XP_REWARDS = Map.ofEntries(

            // 🔥 Bosses (Custom Rewards)
            Map.entry(getEntityType("ender_dragon"), 500),
            Map.entry(getEntityType("wither"), 300),

            // 🔥 Major Bosses
            Map.entry(getEntityType("warden"), 200),
            Map.entry(getEntityType("elder_guardian"), 100),

            // 🔥 Mini Bosses
            Map.entry(getEntityType("ravager"), 40),
            Map.entry(getEntityType("evoker"), 25),
            Map.entry(getEntityType("illusioner"), 25),
            Map.entry(getEntityType("ghast"), 20),
            Map.entry(getEntityType("piglin_brute"), 18),

            // 🔥 Strong Hostiles
            Map.entry(getEntityType("shulker"), 15),
            Map.entry(getEntityType("enderman"), 15),
            Map.entry(getEntityType("hoglin"), 15),
            Map.entry(getEntityType("zoglin"), 15),
            Map.entry(getEntityType("guardian"), 12),
            Map.entry(getEntityType("witch"), 12),
            Map.entry(getEntityType("blaze"), 12),
            Map.entry(getEntityType("vindicator"), 12),
            Map.entry(getEntityType("wither_skeleton"), 12),

            // 🔥 Mid Hostiles
            Map.entry(getEntityType("bogged"), 10),
            Map.entry(getEntityType("breeze"), 10),
            Map.entry(getEntityType("pillager"), 10),
            Map.entry(getEntityType("phantom"), 10),
            Map.entry(getEntityType("stray"), 10),
            Map.entry(getEntityType("husk"), 8),
            Map.entry(getEntityType("drowned"), 8),
            Map.entry(getEntityType("creeper"), 8),
            Map.entry(getEntityType("piglin"), 8),
            Map.entry(getEntityType("creaking"), 8),
            Map.entry(getEntityType("parched"), 8),
            Map.entry(getEntityType("vex"), 8),

            // 🔥 Common Hostiles
            Map.entry(getEntityType("cave_spider"), 6),
            Map.entry(getEntityType("silverfish"), 5),
            Map.entry(getEntityType("endermite"), 5),
            Map.entry(getEntityType("zombie"), 5),
            Map.entry(getEntityType("skeleton"), 5),
            Map.entry(getEntityType("spider"), 5),
            Map.entry(getEntityType("slime"), 3),
            Map.entry(getEntityType("magma_cube"), 4),

            // 🔥 Neutral / Passive Strong Mobs
            Map.entry(getEntityType("iron_golem"), 15),
            Map.entry(getEntityType("polar_bear"), 12),
            Map.entry(getEntityType("panda"), 10),
            Map.entry(getEntityType("goat"), 8),
            Map.entry(getEntityType("llama"), 6),
            Map.entry(getEntityType("trader_llama"), 6),
            Map.entry(getEntityType("dolphin"), 5),
            Map.entry(getEntityType("wolf"), 4),
            Map.entry(getEntityType("bee"), 3),
            Map.entry(getEntityType("zombified_piglin"), 5),
            Map.entry(getEntityType("sniffer"), 10),
            /// Water Passive Mobs
            Map.entry(getEntityType("turtle"), 5),
            Map.entry(getEntityType("axolotl"), 4),
            /// Other Passive Mobs
            Map.entry(getEntityType("camel"), 4),

            // 🔥 Horse Types
            Map.entry(getEntityType("horse"), 3),
            Map.entry(getEntityType("donkey"), 3),
            Map.entry(getEntityType("mule"), 3),
            Map.entry(getEntityType("skeleton_horse"), 3),
            Map.entry(getEntityType("zombie_horse"), 3),
            /// Nautilus
            Map.entry(getEntityType("zombie_nautilus"), 3),
            Map.entry(getEntityType("nautilus"), 3),
            /// Villager
            Map.entry(getEntityType("villager"), 2),
            Map.entry(getEntityType("wandering_trader"), 3),
            /// Zombie Villager
            Map.entry(getEntityType("zombie_villager"), 2),

            // 🔥 Cats / Small
            Map.entry(getEntityType("cat"), 2),
            Map.entry(getEntityType("ocelot"), 2),
            Map.entry(getEntityType("fox"), 2),
            Map.entry(getEntityType("parrot"), 2),

            // 🔥 Weak Mobs
            Map.entry(getEntityType("frog"), 2),
            Map.entry(getEntityType("tadpole"), 1),
            /// Allay
            Map.entry(getEntityType("allay"), 2),
            Map.entry(getEntityType("armadillo"), 2),
            Map.entry(getEntityType("copper_golem"), 2),
            Map.entry(getEntityType("snow_golem"), 2),

            // 🔥 Farm Animals
            Map.entry(getEntityType("mooshroom"), 1),
            Map.entry(getEntityType("cow"), 1),
            Map.entry(getEntityType("pig"), 1),
            Map.entry(getEntityType("sheep"), 1),
            Map.entry(getEntityType("chicken"), 1),
            Map.entry(getEntityType("rabbit"), 1),

            // 🔥 Bats / Squids
            Map.entry(getEntityType("bat"), 1),
            Map.entry(getEntityType("squid"), 1),
            Map.entry(getEntityType("glow_squid"), 1),
            /// Nether Mobs
            Map.entry(getEntityType("strider"), 2),
            Map.entry(getEntityType("happy_ghast"), 5),
            /// Fish
            Map.entry(getEntityType("cod"), 1),
            Map.entry(getEntityType("salmon"), 1),
            Map.entry(getEntityType("tropical_fish"), 1),
            Map.entry(getEntityType("pufferfish"), 1),

            Map.entry(getEntityType("sulfur_cube"), 10)
    );

    /**
     * Private, so the class serves only as a static lookup holder and is never instantiated.
     */
    private ShieldXpRewards() {}

    // Entities without an entry give 1 XP
    public static int getXpFor(EntityType<?> entityType) {
        // Returns the mapped value when the type is in the table, otherwise the default of 1. For
        // example, a wither yields 300, while a type absent from the table yields 1, the same
        // amount as a listed chicken.
        return XP_REWARDS.getOrDefault(entityType, 1);
    }
}
