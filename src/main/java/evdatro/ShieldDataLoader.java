/*
 * Keeps each player's ShieldData in a concurrent in-memory map keyed by UUID. getPlayerData
 * creates a default record on first access and returns the live object, so edits show up at once.
 * savePlayerData matters when a new instance is swapped in.
 */
package evdatro;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public class ShieldDataLoader {
    private static final Map<UUID, ShieldData> DATA = new ConcurrentHashMap<>();

    public static void init() {}

    public static ShieldData getPlayerData(ServerPlayer player) {
        return DATA.computeIfAbsent(player.getUUID(), k -> new ShieldData());
    }

    public static void savePlayerData(ServerPlayer player, ShieldData data) {
        DATA.put(player.getUUID(), data);
    }

    public static void removePlayerData(UUID uuid) {
        DATA.remove(uuid);
    }
}
