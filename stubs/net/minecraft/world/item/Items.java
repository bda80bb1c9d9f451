// Stand-in for the game (Minecraft 26.2): the vanilla items that the mod shows, the shields require and the start gives.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.component.BlocksAttacks;

public class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item SHIELD = register("shield", new Item.Properties().component(DataComponents.BLOCKS_ATTACKS, new BlocksAttacks()));
    /**
     * Block items are plain items here, with no block behind them; the game registers them as
     * block items.
     */
    public static final Item OAK_PLANKS = register("oak_planks");
    public static final Item STONE_BRICKS = register("stone_bricks");
    public static final Item BONE_BLOCK = register("bone_block");
    public static final Item COBWEB = register("cobweb");
    public static final Item POISONOUS_POTATO = register("poisonous_potato");
    public static final Item MAGMA_BLOCK = register("magma_block");
    public static final Item PACKED_ICE = register("packed_ice");
    public static final Item PRISMARINE = register("prismarine");
    public static final Item REDSTONE_BLOCK = register("redstone_block");
    public static final Item OBSIDIAN = register("obsidian");
    public static final Item DIAMOND_BLOCK = register("diamond_block");
    public static final Item EMERALD_BLOCK = register("emerald_block");
    public static final Item RED_MUSHROOM_BLOCK = register("red_mushroom_block");
    public static final Item ENDER_PEARL = register("ender_pearl");
    public static final Item GHAST_TEAR = register("ghast_tear");
    public static final Item WITHER_SKELETON_SKULL = register("wither_skeleton_skull");
    public static final Item HONEYCOMB_BLOCK = register("honeycomb_block");
    public static final Item DRAGON_EGG = register("dragon_egg");
    public static final Item NETHERITE_BLOCK = register("netherite_block");
    public static final Item NETHER_STAR = register("nether_star");

    static {
        // These items are only registered and not kept in fields, unlike the game's Items, which
        // has a field for each.
        for (String name : ("oak_log stone diamond emerald bone string spider_eye honeycomb red_mushroom beef blaze_powder"
                + " snowball ice prismarine_shard copper_ingot ink_sac dragon_breath netherite_ingot").split(" ")) {
            register(name);
        }
    }

    private static Item register(String name) {
        return register(name, new Item.Properties());
    }

    private static Item register(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }
}
