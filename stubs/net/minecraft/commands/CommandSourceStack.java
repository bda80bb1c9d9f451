// Stand-in for the game (Minecraft 26.2): who runs a command.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import standin.Game;

public class CommandSourceStack {
    private final Entity entity;

    public CommandSourceStack(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() { return entity; }

    public void sendFailure(Component message) {
        Game.print("[error] " + message.getString());
    }
}
