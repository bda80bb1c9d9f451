// Stand-in for the game (Minecraft 26.2): one player's advancement progress; prints each criterion awarded.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import standin.Game;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Identifier, Set<String>> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    /**
     * False for a criterion the advancement lacks or one already awarded.
     */
    public boolean award(AdvancementHolder advancement, String criterion) {
        if (!advancement.criteria().contains(criterion)) return false;
        Set<String> done = progress.computeIfAbsent(advancement.id(), k -> new HashSet<>());
        if (!done.add(criterion)) return false;
        Game.print("[advancement] " + advancement.id() + " criterion " + criterion + " awarded"
                + (done.containsAll(advancement.criteria())
                ? ": " + player.getName().getString() + " has made the advancement [" + advancement.title() + "]" : ""));
        return true;
    }
}
