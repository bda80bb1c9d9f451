// Stand-in for the game (Minecraft 26.2): the type of an item's data component.
package net.minecraft.core.component;

public class DataComponentType<T> {
}
