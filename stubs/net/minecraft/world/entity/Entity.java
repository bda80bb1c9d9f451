// Stand-in for the game (Minecraft 26.2): an entity with a position and no physics; prints pushes, teleports and fire.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import standin.Game;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final RandomSource random = RandomSource.create();
    private double x;
    private double y;
    private double z;
    private boolean removed;
    public boolean hurtMarked;
    public int invulnerableTime;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public boolean isRemoved() { return removed; }
    public void remove() { removed = true; }

    public Component getName() {
        return Component.literal(BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath());
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AABB getBoundingBox() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    /**
     * Entities here never turn, so every one looks south (+z), as a new player does.
     */
    public Vec3 getLookAngle() {
        return new Vec3(0, 0, 1);
    }

    public void push(double x, double y, double z) {
        Game.print("[push] " + getName().getString() + " by " + Game.pos(x, y, z));
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
        Game.print("[teleport] " + getName().getString() + " to " + Game.pos(x, y, z));
    }

    /**
     * A second of the game (20 ticks) passes: the hurt window of the last hit is over.
     */
    public void tick() {
        invulnerableTime = 0;
    }

    public void setRemainingFireTicks(int ticks) {
        Game.print("[fire] " + getName().getString() + " burns for " + ticks + " ticks");
    }
}
