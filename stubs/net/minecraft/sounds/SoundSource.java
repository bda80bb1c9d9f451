// Stand-in for the game (Minecraft 26.2): the volume group of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
