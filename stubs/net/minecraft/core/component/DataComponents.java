// Stand-in for the game (Minecraft 26.2): the data component that lets an item block attacks when raised.
package net.minecraft.core.component;

import net.minecraft.world.item.component.BlocksAttacks;

public class DataComponents {
    public static final DataComponentType<BlocksAttacks> BLOCKS_ATTACKS = new DataComponentType<>();
}
