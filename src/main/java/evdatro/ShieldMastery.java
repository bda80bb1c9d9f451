package evdatro;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/**
 * Manages shield mastery progression for dynamic shield system.
 * Tracks per-player mastery levels gained from blocking actions.
 */
public class ShieldMastery {

    /**
     * Holds mastery information for a single shield.
     */
    public static class MasteryInfo {
        private int currentMastery;
        private final String shieldId;

        public MasteryInfo(String shieldId) {
            this.shieldId = shieldId;
            // Starts at 1, the same value getMastery returns for an untracked shield.
            this.currentMastery = 1;
        }

        public int getCurrentMastery() { return currentMastery; }
        public void setCurrentMastery(int m) { this.currentMastery = m; }
        public String getShieldId() { return shieldId; }
    }

    // Per-player mastery tracking, keyed by shield id
    private static final Map<String, Map<ServerPlayer, Integer>> masteryMap = new ConcurrentHashMap<>();

    private ShieldMastery() {}

    /**
     * Gets the current mastery level of a shield for a player.
     */
    public static int getMastery(ServerPlayer player, String shieldId) {
        // Read from the saved player data, which outlives a relog, respawn or restart and takes the
        // mastery and reset commands. An untracked shield reads as 1.
        return Math.max(1, ShieldDataLoader.getPlayerData(player).getMastery(shieldId));
    }

    /**
     * Adds mastery to a shield (capped at max mastery).
     */
    public static void addMastery(ServerPlayer player, String shieldId, int amount) {
        int max = getMaxMastery(player, shieldId);
        int current = getMastery(player, shieldId);
        // Capped at the shield's maximum. Current 9, amount 3 and max 10 gives 10.
        int newMastery = Math.min(current + amount, max);

        masteryMap.computeIfAbsent(shieldId, k -> new ConcurrentHashMap<>())
                .put(player, newMastery);

        // Only a rise is written to player data. An unchanged or lower value stays in this map
        // alone.
        if (newMastery > current) {
            ShieldData data = ShieldDataLoader.getPlayerData(player);
            data.setMastery(shieldId, newMastery);
            ShieldDataLoader.savePlayerData(player, data);
        }
    }

    /**
     * Gets maximum mastery for a shield from the registry, defaulting to 10.
     */
    public static int getMaxMastery(ServerPlayer player, String shieldId) {
        return ShieldRegistry.getMasteryMax(shieldId);
    }

    /**
     * Increments mastery when shield blocks damage.
     * Gains 1 mastery per successful block, with particle effects on milestones.
     */
    public static void incrementOnBlock(ServerPlayer player, String shieldId) {
        // Comparing before and after keeps the milestone from repeating while mastery sits at the
        // cap.
        int previous = getMastery(player, shieldId);
        addMastery(player, shieldId, 1);
        int current = getMastery(player, shieldId);

        // Particle effect on mastery tier upgrades
        if (current > previous && (current == 5 || current == 10)) {
            ServerLevel level = player.level();
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0f, 1.5f);
            level.sendParticles(ParticleTypes.GLOW, player.getX(), player.getY() + 1, player.getZ(),
                    20, 0.5, 0.5, 0.5, 0.1);
            player.sendSystemMessage(Component.literal("Mastery milestone reached! " +
                    shieldId + ": Level " + current));
        }
    }

    /**
     * Gets mastery tier (base/improved/advanced).
     */
    public static String getMasteryTier(int mastery) {
        // Thresholds 5 and 10 match the milestones in incrementOnBlock.
        if (mastery >= 10) return "advanced";
        if (mastery >= 5) return "improved";
        return "base";
    }

    /**
     * Gets mastery for all shields tracked for the player.
     */
    public static Map<String, Integer> getAllMastery(ServerPlayer player) {
        // Returns a new map. Shields this player has no entry for are left out.
        Map<String, Integer> result = new ConcurrentHashMap<>();
        for (Map.Entry<String, Map<ServerPlayer, Integer>> entry : masteryMap.entrySet()) {
            Integer m = entry.getValue().get(player);
            if (m != null) {
                result.put(entry.getKey(), m);
            }
        }
        return result;
    }

    /**
     * Gets per-player mastery for a specific shield.
     */
    public static Map<ServerPlayer, Integer> getMasteryForShield(String shieldId) {
        // For an unknown shield this returns an empty map that is not stored, so writes to it are
        // lost.
        return masteryMap.getOrDefault(shieldId, new ConcurrentHashMap<>());
    }
}
