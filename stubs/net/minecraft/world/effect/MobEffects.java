// Stand-in for the game (Minecraft 26.2): the vanilla effects that the mod applies.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class MobEffects {
    public static final Holder<MobEffect> ABSORPTION = effect("absorption");
    public static final Holder<MobEffect> INVISIBILITY = effect("invisibility");
    public static final Holder<MobEffect> LUCK = effect("luck");
    public static final Holder<MobEffect> POISON = effect("poison");
    public static final Holder<MobEffect> REGENERATION = effect("regeneration");
    public static final Holder<MobEffect> RESISTANCE = effect("resistance");
    public static final Holder<MobEffect> SLOWNESS = effect("slowness");
    public static final Holder<MobEffect> SPEED = effect("speed");
    public static final Holder<MobEffect> STRENGTH = effect("strength");
    public static final Holder<MobEffect> WEAKNESS = effect("weakness");
    public static final Holder<MobEffect> WITHER = effect("wither");

    /**
     * Unlike the game, no effect here is registered or does anything; each holder only carries its
     * id.
     */
    private static Holder<MobEffect> effect(String name) {
        return new Holder.Reference<>(Identifier.withDefaultNamespace(name), new MobEffect());
    }
}
