/*
 * Holds a fixed catalogue of shield definitions in one static map keyed by id. init fills the map,
 * and the other methods read it through lookups, read-only views and a level filter. Every entry
 * but the first names an earlier id as its last argument, so the entries form a tree rooted at
 * wooden_shield. The map is process-wide shared state: a lookup made before init runs finds
 * nothing, and each view handed out is read-only but live.
 */
package evdatro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class ShieldRegistry {
    /**
     * Plain HashMap with no locking, so iteration order is unspecified and only init writes to it.
     * The key is each definition's own id, so a repeated id replaces the earlier entry.
     */
    private static final Map<String, ShieldDefinition> definitions = new HashMap<>();

    /**
     * Must run before any lookup. Running it again builds new objects from the same arguments and
     * overwrites all twenty keys, so the count stays at twenty.
     */
    public static void init() {
        // Each entry passes, in order: id, display name, description, category, item id string, a
        // map of required item ids to counts, two ints, ability ids, ability texts (one text per
        // id in every entry), two more ints, and the id of the shield it follows. This root entry
        // passes null as that last id, and it is the only entry whose second int pair is 0, 0.
        register(new ShieldDefinition("wooden_shield", "Wooden Shield", "A humble shield carved from oak wood. The starting shield for every hero.", ShieldDefinition.ShieldCategory.MATERIAL, "evdatro:wooden_shield", Map.of(Identifier.withDefaultNamespace("oak_log"), 3), 1, 10, new String[]{"basic_block"}, new String[]{"Basic blocking ability that reduces incoming damage by 5%."}, 0, 0, null));
        // Identifier.withDefaultNamespace puts each required item in the minecraft namespace, so
        // "stone" becomes minecraft:stone. That full id is the string form the screen handler
        // compares against inventory items.
        register(new ShieldDefinition("stone_shield", "Stone Shield", "A sturdy shield reinforced with stone.", ShieldDefinition.ShieldCategory.MATERIAL, "evdatro:stone_shield", Map.of(Identifier.withDefaultNamespace("stone"), 5), 2, 15, new String[]{"basic_block", "stone_bash"}, new String[]{"Reduces incoming damage by 10%.", "Right-click ability: bash all enemies in 3 blocks away 4 blocks (5s cooldown)."}, 0, -60, "wooden_shield"));
        register(new ShieldDefinition("diamond_shield", "Diamond Shield", "A shield of pure diamond. Extremely durable and resistant.", ShieldDefinition.ShieldCategory.MATERIAL, "evdatro:diamond_shield", Map.of(Identifier.withDefaultNamespace("diamond"), 5), 20, 35, new String[]{"basic_block", "diamond_toughness"}, new String[]{"Reduces incoming damage by 25%.", "Right-click ability: Resistance III for 8s (25s cooldown)."}, 0, -120, "stone_shield"));
        register(new ShieldDefinition("emerald_shield", "Emerald Shield", "A shield adorned with emeralds. Grants luck and prosperity.", ShieldDefinition.ShieldCategory.MATERIAL, "evdatro:emerald_shield", Map.of(Identifier.withDefaultNamespace("emerald"), 3), 15, 35, new String[]{"basic_block", "luck_boost"}, new String[]{"Reduces incoming damage by 10%, Luck I passive.", "Right-click ability: Luck III for 30s (60s cooldown)."}, 0, -180, "diamond_shield"));
        register(new ShieldDefinition("bone_shield", "Bone Shield", "A shield crafted from bones. Lightweight but effective.", ShieldDefinition.ShieldCategory.MOB, "evdatro:bone_shield", Map.of(Identifier.withDefaultNamespace("bone"), 5), 3, 15, new String[]{"basic_block", "bone_rattle"}, new String[]{"Reduces incoming damage by 8%.", "Right-click ability: Weakness II to enemies in 4 blocks for 5s (8s cooldown)."}, 0, 60, "wooden_shield"));
        // Map.of with two pairs gives an immutable map with unspecified iteration order. The order
        // of these items in tooltips and during consumption is therefore not fixed. Map.of also
        // throws at init time if a key is repeated.
        register(new ShieldDefinition("spider_shield", "Spider Shield", "A shield woven from spider silk. Grants stealth properties.", ShieldDefinition.ShieldCategory.MOB, "evdatro:spider_shield", Map.of(Identifier.withDefaultNamespace("string"), 3, Identifier.withDefaultNamespace("spider_eye"), 2), 4, 20, new String[]{"basic_block", "web_slam"}, new String[]{"Reduces incoming damage by 6%, slows attackers.", "Right-click ability: Slowness III + cobweb under enemies in 4 blocks (6s cooldown)."}, 0, 120, "bone_shield"));
        register(new ShieldDefinition("bee_shield", "Bee Shield", "A shield covered in honeycomb. Allies are healed, enemies slowed.", ShieldDefinition.ShieldCategory.MOB, "evdatro:bee_shield", Map.of(Identifier.withDefaultNamespace("honeycomb"), 3), 12, 30, new String[]{"basic_block", "honey_buff"}, new String[]{"Reduces incoming damage by 5%, summons helper bees.", "Right-click ability: heal allies 6 HP, Slowness II to enemies in 8 blocks (15s cooldown)."}, 0, 180, "spider_shield"));
        register(new ShieldDefinition("blood_shield", "Blood Shield", "A shield soaked in life essence. Heals on block.", ShieldDefinition.ShieldCategory.MOB, "evdatro:blood_shield", Map.of(Identifier.withDefaultNamespace("red_mushroom"), 2, Identifier.withDefaultNamespace("beef"), 3), 20, 35, new String[]{"basic_block", "life_leech"}, new String[]{"Reduces incoming damage by up to 40% (more at low HP), heals 20% of blocked damage.", "Right-click ability: 4 damage to enemies + heal for 50% of it (10s cooldown)."}, 0, 240, "bee_shield"));
        // This entry hangs directly off wooden_shield, as bone_shield and poison_shield do. The
        // MOB category therefore holds two separate chains: bone to blood, and ender to wither.
        register(new ShieldDefinition("ender_shield", "Ender Shield", "A shield attuned to the End. Allows short-range teleportation.", ShieldDefinition.ShieldCategory.MOB, "evdatro:ender_shield", Map.of(Identifier.withDefaultNamespace("ender_pearl"), 2), 25, 40, new String[]{"basic_block", "ender_teleport"}, new String[]{"Reduces incoming damage by 15%.", "Right-click ability: teleport 8 blocks in view direction (3s cooldown)."}, -120, 0, "wooden_shield"));
        register(new ShieldDefinition("wither_shield", "Wither Shield", "A cursed shield. Inflicts wither on attackers.", ShieldDefinition.ShieldCategory.MOB, "evdatro:wither_shield", Map.of(Identifier.withDefaultNamespace("wither_skeleton_skull"), 1), 35, 45, new String[]{"basic_block", "wither_effect"}, new String[]{"Reduces incoming damage by 12%, immune to Wither.", "Right-click ability: Wither II + 3 damage to enemies in 4 blocks for 8s (12s cooldown)."}, -280, 0, "ender_shield"));
        register(new ShieldDefinition("poison_shield", "Poison Shield", "A shield coated in toxic extract.", ShieldDefinition.ShieldCategory.ELEMENTAL, "evdatro:poison_shield", Map.of(Identifier.withDefaultNamespace("poisonous_potato"), 4), 5, 20, new String[]{"basic_block", "poison_burst"}, new String[]{"Reduces incoming damage by 7%, immune to Poison.", "Right-click ability: Poison II to enemies in 4 blocks for 5s (7s cooldown)."}, 120, 0, "wooden_shield"));
        register(new ShieldDefinition("flame_shield", "Flame Shield", "A shield imbued with blaze powder. Radiates intense heat.", ShieldDefinition.ShieldCategory.ELEMENTAL, "evdatro:flame_shield", Map.of(Identifier.withDefaultNamespace("blaze_powder"), 3), 10, 25, new String[]{"basic_block", "fire_burst"}, new String[]{"Reduces incoming damage by 9%, immune to fire, ignites attackers.", "Right-click ability: 6 damage + ignite enemies in 4 blocks for 4s (10s cooldown)."}, 200, 0, "poison_shield"));
        register(new ShieldDefinition("ice_shield", "Ice Shield", "A shield of pure ice. Freezes enemies on contact.", ShieldDefinition.ShieldCategory.ELEMENTAL, "evdatro:ice_shield", Map.of(Identifier.withDefaultNamespace("snowball"), 4, Identifier.withDefaultNamespace("ice"), 2), 7, 25, new String[]{"basic_block", "frost_wave"}, new String[]{"Reduces incoming damage by 8%, immune to freezing.", "Right-click ability: Slowness III + 3 damage to enemies in 4 blocks for 6s (8s cooldown)."}, 280, 0, "flame_shield"));
        register(new ShieldDefinition("water_shield", "Water Shield", "A shield forged from prismarine. Cleanses debuffs.", ShieldDefinition.ShieldCategory.ELEMENTAL, "evdatro:water_shield", Map.of(Identifier.withDefaultNamespace("prismarine_shard"), 5), 8, 25, new String[]{"basic_block", "tidal_push"}, new String[]{"Reduces incoming damage by 6%, water breathing.", "Right-click ability: 4 damage + strong knockback to enemies in 5 blocks (6s cooldown)."}, 360, 0, "ice_shield"));
        register(new ShieldDefinition("thunder_shield", "Thunder Shield", "A shield charged with electrical energy.", ShieldDefinition.ShieldCategory.ELEMENTAL, "evdatro:thunder_shield", Map.of(Identifier.withDefaultNamespace("copper_ingot"), 3), 15, 30, new String[]{"basic_block", "lightning_strike"}, new String[]{"Reduces incoming damage by 10%, 30% chance to strike attacker with lightning.", "Right-click ability: lightning bolt on each enemy in 5 blocks, 8 damage (15s cooldown)."}, 440, 0, "water_shield"));
        register(new ShieldDefinition("shadow_shield", "Shadow Shield", "A dark shield of obsidian. Absorbs damage in shadow form.", ShieldDefinition.ShieldCategory.ELEMENTAL, "evdatro:shadow_shield", Map.of(Identifier.withDefaultNamespace("ink_sac"), 2, Identifier.withDefaultNamespace("obsidian"), 3), 18, 30, new String[]{"basic_block", "shadow_veil"}, new String[]{"Reduces incoming damage by 12%.", "Right-click ability: Invisibility + Speed II for 10s (20s cooldown)."}, 520, 0, "thunder_shield"));
        // The RARE entries continue from the ender and wither MOB entries rather than starting
        // their own root, and the chain ends at hero_shield.
        register(new ShieldDefinition("ghost_shield", "Ghost Shield", "A shield of ethereal origin. Nearly invisible.", ShieldDefinition.ShieldCategory.RARE, "evdatro:ghost_shield", Map.of(Identifier.withDefaultNamespace("ghast_tear"), 1), 30, 45, new String[]{"basic_block", "phantom_form"}, new String[]{"Reduces incoming damage by 20%, 25% chance to dodge.", "Right-click ability: invisibility + invulnerability for 3s (30s cooldown)."}, -200, 0, "ender_shield"));
        register(new ShieldDefinition("dragon_shield", "Dragon Shield", "A shield imbued with dragon breath. Devastating power.", ShieldDefinition.ShieldCategory.RARE, "evdatro:dragon_shield", Map.of(Identifier.withDefaultNamespace("dragon_breath"), 1), 40, 50, new String[]{"basic_block", "dragon_fury"}, new String[]{"Reduces incoming damage by 30%, immune to dragon's breath.", "Right-click ability: 12 damage + fire to enemies in 6 blocks (30s cooldown)."}, -360, 0, "wither_shield"));
        register(new ShieldDefinition("absorption_shield", "Absorption Shield", "A shield of netherite. Absorbs all damage.", ShieldDefinition.ShieldCategory.RARE, "evdatro:absorption_shield", Map.of(Identifier.withDefaultNamespace("netherite_ingot"), 3), 45, 50, new String[]{"basic_block", "absolute_absorption"}, new String[]{"Reduces incoming damage by 10%, gains XP on block.", "Right-click ability: Absorption V + Resistance II for 10s (45s cooldown)."}, -440, 0, "dragon_shield"));
        // With Collections.emptyMap, unlocking this entry checks and consumes no items, and its
        // tooltip has no Requires line.
        register(new ShieldDefinition("hero_shield", "Hero Shield", "The legendary shield of heroes. Requires 15+ shields unlocked.", ShieldDefinition.ShieldCategory.SPECIAL, "evdatro:hero_shield", Collections.emptyMap(), 50, 50, new String[]{"basic_block", "hero_blessing"}, new String[]{"Reduces incoming damage by 15%, regenerates 1 HP every 5s.", "Right-click ability: Strength III + Resistance II + Regeneration II to all allies in 10 blocks for 15s (60s cooldown)."}, -520, 0, "absorption_shield"));
    }

    /**
     * Keyed by getId, so a definition's id and its map key always agree.
     */
    private static void register(ShieldDefinition definition) {
        definitions.put(definition.getId(), definition);
    }

    /**
     * Returns null for an unknown id, or for any id before init has run.
     */
    public static ShieldDefinition getDefinition(String id) {
        return definitions.get(id);
    }

    /**
     * A read-only view over the live values, not a copy. Its order follows the HashMap and is
     * unspecified.
     */
    public static Collection<ShieldDefinition> getAll() {
        return Collections.unmodifiableCollection(definitions.values());
    }

    /**
     * Builds a new mutable list of every definition whose required level is at most level. For
     * example, with required levels 5 and 3 and a level of 4, only the level 3 entry is returned.
     * With a level of 5, both come back, 3 first.
     */
    public static List<ShieldDefinition> getUnlockableShields(int level) {
        List<ShieldDefinition> result = new ArrayList<>();
        for (ShieldDefinition def : definitions.values()) {
            if (def.getRequiredLevel() <= level) {
                result.add(def);
            }
        }
        // List.sort is stable, so definitions that share a required level keep the HashMap's
        // unspecified relative order.
        result.sort(Comparator.comparingInt(ShieldDefinition::getRequiredLevel));
        return result;
    }

    /**
     * An unmodifiable live view of the whole map; callers cannot register entries through it.
     */
    public static Map<String, ShieldDefinition> getDefinitions() {
        return Collections.unmodifiableMap(definitions);
    }

    /**
     * Falls back to 10 for an unknown id, so callers get a number instead of dereferencing null.
     */
    public static int getMasteryMax(String id) {
        ShieldDefinition def = definitions.get(id);
        return def != null ? def.getMasteryMax() : 10;
    }
}
