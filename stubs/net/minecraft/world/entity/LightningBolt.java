// Stand-in for the game (Minecraft 26.2): a lightning bolt; on its tick it strikes what stands within 3 blocks of it, unless it is only for show, and goes.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void setVisualOnly(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public void tick() {
        if (isRemoved()) return;
        if (!visualOnly) {
            ServerLevel level = (ServerLevel) level();
            for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class,
                    new AABB(getX() - 3, getY() - 3, getZ() - 3, getX() + 3, getY() + 9, getZ() + 3))) {
                entity.thunderHit(level, this);
            }
        }
        remove();
    }
}
