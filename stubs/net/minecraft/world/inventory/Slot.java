// Stand-in for the game (Minecraft 26.2): one slot of a container shown in a menu at x, y.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class Slot {
    public Slot(Container container, int index, int x, int y) {
    }
}
