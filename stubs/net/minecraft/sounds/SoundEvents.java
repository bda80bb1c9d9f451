// Stand-in for the game (Minecraft 26.2): the vanilla sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final SoundEvent PLAYER_LEVELUP = sound("entity.player.levelup");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_PLING =
            new Holder.Reference<>(Identifier.withDefaultNamespace("block.note_block.pling"), sound("block.note_block.pling"));
    public static final SoundEvent STONE_PLACE = sound("block.stone.place");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = sound("entity.experience_orb.pickup");
    public static final SoundEvent ENDER_DRAGON_GROWL = sound("entity.ender_dragon.growl");
    public static final SoundEvent FIRE_AMBIENT = sound("block.fire.ambient");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = sound("ui.toast.challenge_complete");

    /**
     * Unlike the game, these sounds are not added to the sound event registry.
     */
    private static SoundEvent sound(String name) {
        return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(name));
    }
}
