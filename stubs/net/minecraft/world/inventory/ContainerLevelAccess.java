// Stand-in for the game (Minecraft 26.2): the level and position a menu was opened at; NULL runs nothing.
package net.minecraft.world.inventory;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = consumer -> {};

    void execute(BiConsumer<Level, BlockPos> consumer);
}
