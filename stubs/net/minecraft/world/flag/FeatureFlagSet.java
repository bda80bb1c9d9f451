// Stand-in for the game (Minecraft 26.2): the feature flags that content needs.
package net.minecraft.world.flag;

public class FeatureFlagSet {
}
