/*
 * Registers the /evdatro command tree with the dispatcher when the server builds its commands.
 * Every subcommand acts on the player who runs it, as resolved by getPlayer. Each one reads or
 * changes shield level, XP, unlocks or mastery through the experience helpers, the shield manager
 * or the data store, and replies in chat. The xp, setxp, setlevel and mastery subcommands need
 * gamemaster permission; buylevel, info, unlock and reset do not.
 */
package evdatro;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ShieldCommands {
    private ShieldCommands() {}

    /**
     * Returns null when the command source is not a player, such as the server console or a
     * command block; each caller then skips its work.
     */
    private static ServerPlayer getPlayer(CommandContext<CommandSourceStack> ctx) {
        return ctx.getSource().getEntity() instanceof ServerPlayer sp ? sp : null;
    }

    public static void register() {
        // Each executes lambda returns 1, which Brigadier counts as one success, even when the
        // source was not a player and nothing happened.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                Commands.literal("evdatro")
                        .then(Commands.literal("buylevel")
                            .executes(ctx -> {
                                // The cost check, XP deduction and all feedback messages happen
                                // inside buyLevel.
                                ServerPlayer player = getPlayer(ctx);
                                if (player != null) ShieldExperience.buyLevel(player);
                                return 1;
                            }))
                    .then(Commands.literal("info")
                        .executes(ctx -> {
                            ServerPlayer player = getPlayer(ctx);
                            if (player != null) {
                                // The cost shown is computed from the current level, e.g. level 3
                                // shows 120 XP.
                                int lvl = ShieldExperience.getShieldLevel(player);
                                long xp = ShieldExperience.getExperience(player);
                                long cost = ShieldExperience.getLevelUpCost(player);
                                player.sendSystemMessage(Component.literal("§6===== Shield Hero ====="));
                                player.sendSystemMessage(Component.literal("§eLevel: §a" + lvl));
                                player.sendSystemMessage(Component.literal("§eXP: §a" + xp));
                                player.sendSystemMessage(Component.literal("§eCost for next level: §a" + cost + " XP"));
                            }
                            return 1;
                        }))
                    .then(Commands.literal("xp")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.argument("amount", LongArgumentType.longArg())
                            .executes(ctx -> {
                                ServerPlayer player = getPlayer(ctx);
                                if (player != null) {
                                    long amount = LongArgumentType.getLong(ctx, "amount");
                                    ShieldExperience.addExperience(player, amount);
                                }
                                return 1;
                            })))
                    .then(Commands.literal("setxp")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.argument("amount", LongArgumentType.longArg())
                            .executes(ctx -> {
                                ServerPlayer player = getPlayer(ctx);
                                if (player != null) {
                                    long amount = LongArgumentType.getLong(ctx, "amount");
                                    ShieldExperience.setExperience(player, amount);
                                    player.sendSystemMessage(Component.literal("XP set to " + amount));
                                }
                                return 1;
                            })))
                    .then(Commands.literal("setlevel")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.argument("amount", IntegerArgumentType.integer())
                            .executes(ctx -> {
                                ServerPlayer player = getPlayer(ctx);
                                if (player != null) {
                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                    ShieldExperience.setShieldLevel(player, amount);
                                    player.sendSystemMessage(Component.literal("Level set to " + amount));
                                }
                                return 1;
                            })))
                    .then(Commands.literal("unlock")
                        .then(Commands.argument("shield", StringArgumentType.string())
                            .executes(ctx -> {
                                ServerPlayer player = getPlayer(ctx);
                                if (player != null) {
                                    ShieldManager.unlockShield(player, StringArgumentType.getString(ctx, "shield"));
                                }
                                return 1;
                            })))
                    .then(Commands.literal("mastery")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.argument("shield", StringArgumentType.string())
                            .then(Commands.argument("level", IntegerArgumentType.integer())
                                .executes(ctx -> {
                                    ServerPlayer player = getPlayer(ctx);
                                    if (player != null) {
                                        String shield = StringArgumentType.getString(ctx, "shield");
                                        int level = IntegerArgumentType.getInteger(ctx, "level");
                                        // The data is changed in place on the stored object; the
                                        // save call puts the same instance back under the player's
                                        // id.
                                        ShieldData data = ShieldDataLoader.getPlayerData(player);
                                        // Shield id and level are stored without being checked
                                        // against any definition, so a mistyped id creates a new
                                        // mastery entry.
                                        data.setMastery(shield, level);
                                        ShieldDataLoader.savePlayerData(player, data);
                                        player.sendSystemMessage(Component.literal("Mastery: " + shield + " = " + level));
                                    }
                                    return 1;
                                }))))
                    .then(Commands.literal("reset")
                        .executes(ctx -> {
                            ServerPlayer player = getPlayer(ctx);
                            if (player != null) {
                                // Replaces the stored record with defaults: level 1, 0 XP, only
                                // the wooden shield unlocked and selected, and no mastery.
                                ShieldDataLoader.savePlayerData(player, new ShieldData());
                                player.sendSystemMessage(Component.literal("§cShield data reset"));
                            }
                            return 1;
                        }))
                )
        );
    }
}
