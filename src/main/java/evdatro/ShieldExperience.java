/*
 * Reads and changes a player's shield XP and level through the per-player data store, and handles
 * level purchases. The level-up cost grows linearly: 100 XP at level 1 plus 10 for each level
 * above it. buyLevel checks the XP against that cost, deducts it, raises the level by one, and
 * plays a sound, particles and a chat message.
 */
package evdatro;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public class ShieldExperience {

    public static long getExperience(ServerPlayer player) {
        return ShieldDataLoader.getPlayerData(player).getExperience();
    }

    public static void setExperience(ServerPlayer player, long xp) {
        ShieldData data = ShieldDataLoader.getPlayerData(player);
        data.setExperience(xp);
        ShieldDataLoader.savePlayerData(player, data);
    }

    public static void addExperience(ServerPlayer player, long amount) {
        long current = getExperience(player);
        setExperience(player, current + amount);
        player.sendSystemMessage(Component.literal("§a+" + amount + " Shield XP §7(Total: " + (current + amount) + ")"));
    }

    public static int getShieldLevel(ServerPlayer player) {
        return ShieldDataLoader.getPlayerData(player).getLevel();
    }

    public static void setShieldLevel(ServerPlayer player, int level) {
        ShieldData data = ShieldDataLoader.getPlayerData(player);
        data.setLevel(level);
        ShieldDataLoader.savePlayerData(player, data);
    }

    public static long getLevelUpCost(ServerPlayer player) {
        int level = getShieldLevel(player);
        // E.g. level 1 costs 100 and level 5 costs 140; a level of 0 or below, which
        // setShieldLevel allows, gives less than 100.
        return 100L + (level - 1) * 10L;
    }

    public static boolean buyLevel(ServerPlayer player) {
        int currentLevel = getShieldLevel(player);
        long currentXp = getExperience(player);
        long cost = getLevelUpCost(player);

        // Equal XP is enough: with 110 XP at level 2 the purchase succeeds and leaves 0.
        if (currentXp < cost) {
            player.sendSystemMessage(Component.literal("§cNot enough XP! Required: §e" + cost + "§c, you have: §e" + currentXp));
            return false;
        }

        // The cost is computed before the level changes, so the old level's price is paid; e.g.
        // 150 XP at level 2 pays 110, leaving 40 at level 3.
        setExperience(player, currentXp - cost);
        setShieldLevel(player, currentLevel + 1);

        ServerLevel level = player.level();
        // A null player makes the sound audible to everyone nearby, including the buyer.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
            SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0f, 1.2f);
        level.sendParticles(ParticleTypes.ENCHANT,
            player.getX(), player.getY() + 1.0, player.getZ(),
            50, 0.5, 0.5, 0.5, 0.1);

        player.sendSystemMessage(Component.literal("§6§lLEVEL UP! §r§eNow: §a" + (currentLevel + 1) + " §7(Spent: §e" + cost + " XP§7)"));

        return true;
    }

    public static long getXpUntilNextLevel(ServerPlayer player) {
        long cost = getLevelUpCost(player);
        long current = getExperience(player);
        // Clamped at zero, so a player with more XP than the cost gets 0 rather than a negative
        // number.
        return Math.max(0L, cost - current);
    }
}
