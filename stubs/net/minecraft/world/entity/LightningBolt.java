// Stand-in for the game (Minecraft 26.2): a lightning bolt; it only appears, as nothing ticks here.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }
}
