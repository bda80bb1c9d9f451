package evdatro;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import standin.Game;

/**
 * Boots the mod once through the start, as the game does, and plays lines as a fresh player.
 */
final class Play {
    private Play() {}

    static ServerPlayer newPlayer() throws ReflectiveOperationException {
        Game.boot();
        return Game.newPlayer();
    }

    /** Runs the lines and returns what they printed. */
    static List<String> lines(String... lines) {
        int from = Game.printed.size();
        for (String line : lines) Game.run(line);
        return new ArrayList<>(Game.printed.subList(from, Game.printed.size()));
    }

    /** Sends a packet from the client, as the screen and keys do, and returns what followed. */
    static List<String> send(CustomPacketPayload payload) {
        int from = Game.printed.size();
        ClientPlayNetworking.send(payload);
        Game.tick();
        return new ArrayList<>(Game.printed.subList(from, Game.printed.size()));
    }

    static boolean printed(List<String> output, String text) {
        return output.stream().anyMatch(line -> line.contains(text));
    }
}
