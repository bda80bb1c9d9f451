// Stand-in for the game (Minecraft 26.2): the server's world; prints the particles, sounds and entities it gets.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import standin.Game;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    /**
     * This is always true here, while the game's addFreshEntity can refuse an entity, such as one
     * whose UUID is already in use.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        Game.print("[spawn] " + entity.getType() + " at " + Game.pos(entity.getX(), entity.getY(), entity.getZ()));
        return true;
    }

    /**
     * The next line comes a second later: each entity here has its tick.
     */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) entity.tick();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities.stream().filter(e -> !e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(box))
                .map(type::cast).toList();
    }

    /**
     * The game's sendParticles returns how many players it sent to; this one only prints.
     */
    public void sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                              double xDist, double yDist, double zDist, double speed) {
        Game.print("[particles] " + BuiltInRegistries.PARTICLE_TYPE.getKey(type) + " x" + count + " at " + Game.pos(x, y, z));
    }

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        Game.print("[sound] " + sound.location() + " at " + Game.pos(x, y, z));
    }
}
