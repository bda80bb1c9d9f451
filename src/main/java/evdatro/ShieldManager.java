/*
 * Applies shield progression for a server player. unlockShield runs checks in a fixed order: the
 * shield is known, not yet unlocked, its parent is unlocked, the level is high enough, the
 * hero_shield rule holds, and the items are carried. Only when every check passes does it consume
 * the items, record and save the unlock, add 5 experience, play effects and award advancements.
 * selectShield sets the active shield from the unlocked set. Each method reads player data through
 * ShieldDataLoader, and those that change it write it back with savePlayerData.
 */
package evdatro;

import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Manages shield unlocking, selection, and advancement granting.
 * Handles validation and progression logic for dynamic shield system.
 */
public class ShieldManager {

    /**
     * All members are static, so the private constructor stops anyone from creating an instance.
     */
    private ShieldManager() {}

    /**
     * Unlocks a shield for a player.
     * Validates prerequisites, level requirements, and item requirements.
     */
    public static boolean unlockShield(ServerPlayer player, String shieldId) {
        ShieldDefinition def = ShieldRegistry.getDefinition(shieldId);
        // A null definition means the id is not registered; this is checked first because every
        // later step reads from def.
        if (def == null) {
            player.sendSystemMessage(Component.literal("Unknown shield: " + shieldId));
            return false;
        }

        ShieldData data = ShieldDataLoader.getPlayerData(player);

        // Already unlocked
        if (data.isUnlocked(shieldId)) {
            player.sendSystemMessage(Component.literal("Already unlocked: " + def.getDisplayName()));
            return false;
        }

        // Check parent requirement
        String parentId = def.getParentId();
        // A null parent marks a shield with no prerequisite; if the parent has no definition, the
        // message falls back to its raw id.
        if (parentId != null && !data.isUnlocked(parentId)) {
            ShieldDefinition parentDef = ShieldRegistry.getDefinition(parentId);
            String parentName = parentDef != null ? parentDef.getDisplayName() : parentId;
            player.sendSystemMessage(Component.literal("§cYou must unlock §e" + parentName + " §cfirst!"));
            return false;
        }

        // Check level requirement
        int playerLevel = ShieldExperience.getShieldLevel(player);
        // For example, level 12 against a requirement of 20 fails and reports both numbers, while
        // level 20 passes.
        if (playerLevel < def.getRequiredLevel()) {
            player.sendSystemMessage(Component.literal("§cYour Shield Level is too low. Required: §e" + def.getRequiredLevel() + "§c, current: §e" + playerLevel));
            return false;
        }

        // Check special Hero requirements
        if (shieldId.equals("hero_shield")) {
            // The unlocked count is read before hero_shield is added, so 15 other shields are
            // needed; canUnlockHero uses the same thresholds, so change both together.
            if (data.getUnlockedShields().size() < 15 || playerLevel < 50) {
                player.sendSystemMessage(Component.literal("§cRequires 15+ shields unlocked and Shield Level 50"));
                return false;
            }
        }

        // Check item requirements
        if (!hasRequiredItems(player, def)) {
            // Returning here happens before consumeItems, so the inventory changes only once every
            // requirement has passed.
            player.sendSystemMessage(Component.literal("§cMissing required items for " + def.getDisplayName()));
            return false;
        }

        // Consume items
        consumeItems(player, def);

        // Unlock
        data.addUnlockedShield(shieldId);
        // The unlock is saved before grantAdvancement, which reads the player data again through
        // ShieldDataLoader.
        ShieldDataLoader.savePlayerData(player, data);

        // Grant experience for unlock
        ShieldExperience.addExperience(player, 5);

        // Notify and effects
        ServerLevel level = player.level();
        // A null player argument sends the sound to everyone nearby, the unlocking player
        // included; pitch 1.5 raises the chime.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.NOTE_BLOCK_PLING.value(), SoundSource.PLAYERS, 1.0f, 1.5f);
        // Ten END_ROD particles appear one block above the feet, spread 0.5 on each axis, at speed
        // 0.2.
        level.sendParticles(ParticleTypes.END_ROD, player.getX(), player.getY() + 1.0, player.getZ(),
                10, 0.5, 0.5, 0.5, 0.2);

        player.sendSystemMessage(Component.literal("§a" + def.getDisplayName() + " §aUnlocked! §7(+5 XP)"));

        // Grant advancement
        grantAdvancement(player, shieldId);

        // True is returned only on this path, after the unlock has been recorded and saved.
        return true;
    }

    /**
     * Selects a shield as active shield.
     */
    public static boolean selectShield(ServerPlayer player, String shieldId) {
        ShieldData data = ShieldDataLoader.getPlayerData(player);

        // Only membership in the unlocked set is checked; no level, item or registry check applies
        // to selection.
        if (!data.isUnlocked(shieldId)) {
            player.sendSystemMessage(Component.literal("§cShield not unlocked"));
            return false;
        }

        data.setCurrentShield(shieldId);
        ShieldDataLoader.savePlayerData(player, data);

        ServerLevel level = player.level();
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.STONE_PLACE, SoundSource.PLAYERS, 1.0f, 1.0f);

        return true;
    }

    /**
     * Grants advancement for shield unlock.
     */
    private static void grantAdvancement(ServerPlayer player, String shieldId) {
        MinecraftServer server = player.level().getServer();
        // Without a server neither the shield advancement nor the root advancement is granted.
        if (server == null) return;

        // The advancement id is shield-hero:<shieldId>, for example shield-hero:hero_shield.
        Identifier id = Identifier.fromNamespaceAndPath("shield-hero", shieldId);

        AdvancementHolder holder = server.getAdvancements().get(id);
        // A missing advancement is skipped without a message, and the root advancement is still
        // tried.
        if (holder != null) {
            player.getAdvancements().award(holder, "unlock");
        }

        // Root advancement - granted once any shield is unlocked
        ShieldData data = ShieldDataLoader.getPlayerData(player);
        // Any single unlocked shield is enough to award the root advancement.
        if (data.getUnlockedShields().size() >= 1) {
            Identifier rootId = Identifier.fromNamespaceAndPath("shield-hero", "root");
            AdvancementHolder rootHolder = server.getAdvancements().get(rootId);
            if (rootHolder != null) {
                player.getAdvancements().award(rootHolder, "unlock");
            }
        }
    }

    /**
     * Checks if player has required items for unlock.
     */
    private static boolean hasRequiredItems(ServerPlayer player, ShieldDefinition def) {
        // Each required item must be met on its own; the first shortfall returns false, and an
        // empty requirement map returns true.
        for (Map.Entry<Identifier, Integer> entry : def.getRequiredItems().entrySet()) {
            Identifier itemId = entry.getKey();
            int required = entry.getValue();
            int count = 0;

            // Count in inventory, without the equipment and off-hand slots after it
            for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
                ItemStack stack = player.getInventory().getItem(i);
                // Stacks match by registry id, so two stacks of the same item count together
                // whatever their other data.
                if (!stack.isEmpty() && BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(itemId)) {
                    count += stack.getCount();
                }
            }

            // Check offhand
            ItemStack off = player.getOffhandItem();
            // Example: 8 required, with 5 and 2 in main slots and 1 in the off-hand, gives a total
            // of 8, so the check passes.
            if (!off.isEmpty() && BuiltInRegistries.ITEM.getKey(off.getItem()).equals(itemId)) {
                count += off.getCount();
            }

            // Counts are not carried across entries, so each item id is judged only by its own
            // total.
            if (count < required) return false;
        }
        return true;
    }

    /**
     * Consumes required items from player's inventory.
     */
    private static void consumeItems(ServerPlayer player, ShieldDefinition def) {
        for (Map.Entry<Identifier, Integer> entry : def.getRequiredItems().entrySet()) {
            Identifier itemId = entry.getKey();
            int remaining = entry.getValue();

            // Main slots are drained from the lowest index up, and the loop stops once remaining
            // hits 0; for 8 needed, stacks of 5 and 2 leave 1 for the off-hand.
            for (int i = 0; i < Inventory.INVENTORY_SIZE && remaining > 0; i++) {
                ItemStack stack = player.getInventory().getItem(i);
                if (!stack.isEmpty() && BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(itemId)) {
                    int take = Math.min(stack.getCount(), remaining);
                    stack.shrink(take);
                    remaining -= take;
                }
            }

            // Check offhand
            ItemStack off = player.getOffhandItem();
            if (remaining > 0 && !off.isEmpty() && BuiltInRegistries.ITEM.getKey(off.getItem()).equals(itemId)) {
                // The off-hand is drawn on only after the main slots ran short, matching the order
                // hasRequiredItems counted in.
                off.shrink(Math.min(off.getCount(), remaining));
            }
        }
    }

    /**
     * Gets count of unlocked shields.
     */
    public static int getUnlockedCount(ServerPlayer player) {
        // Every id in the unlocked set is counted, hero_shield included.
        return ShieldDataLoader.getPlayerData(player).getUnlockedShields().size();
    }

    /**
     * Checks if player meets Hero shield requirements.
     */
    public static boolean canUnlockHero(ServerPlayer player) {
        ShieldData data = ShieldDataLoader.getPlayerData(player);
        // These are the same thresholds unlockShield applies to hero_shield, but unlockShield does
        // not call this method.
        return data.getUnlockedShields().size() >= 15 && ShieldExperience.getShieldLevel(player) >= 50;
    }
}
