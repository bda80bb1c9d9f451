/*
 * Startup hook for the mod's advancements; init() writes one log line when it is called during mod
 * initialization.
 */
package evdatro;

import net.minecraft.server.MinecraftServer;

public class ShieldAdvancements {
    private ShieldAdvancements() {}

    public static void init() {
        EvdaTroMod.LOGGER.info("Shield advancements initialized");
    }

    public static void triggerFirstShield(MinecraftServer server) {
    }

    public static void triggerShieldCollector(MinecraftServer server) {
    }

    public static void triggerMasterOfShields(MinecraftServer server) {
    }

    public static void triggerUltimateShield(MinecraftServer server) {
    }
}
