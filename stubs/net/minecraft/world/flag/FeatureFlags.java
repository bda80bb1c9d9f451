// Stand-in for the game (Minecraft 26.2): the vanilla feature flags.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet();
}
