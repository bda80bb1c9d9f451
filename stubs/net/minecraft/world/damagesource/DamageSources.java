// Stand-in for the game (Minecraft 26.2): makes a level's damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource playerAttack(Player player) {
        return new DamageSource(player);
    }

    public DamageSource lightningBolt() {
        return new DamageSource(null);
    }
}
