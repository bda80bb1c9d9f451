/*
 * Container menu for the shield screen. It lays out the player's inventory slots and carries out
 * unlock and select requests against saved player shield data. Each request runs through the
 * access object: it loads the data, validates, changes it, saves it and only then sends a sync
 * packet to the client. The selected id, the page and a cached data object are plain fields for
 * the screen to set and read.
 */
package evdatro;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ShieldScreenHandler extends AbstractContainerMenu {

    /**
     * Registered when the class first loads. The factory passes ContainerLevelAccess.NULL, whose
     * execute runs nothing, so unlock and select requests on instances built this way have no
     * effect.
     */
    public static final MenuType<ShieldScreenHandler> TYPE = Registry.register(
            BuiltInRegistries.MENU,
            Identifier.fromNamespaceAndPath("shield-hero", "shield_screen"),
            new MenuType<>((syncId, inv) -> new ShieldScreenHandler(syncId, inv, ContainerLevelAccess.NULL), FeatureFlags.VANILLA_SET));

    private final ContainerLevelAccess access;
    private ShieldData serverData;
    private String selectedShieldId;
    private int currentPage;

    /**
     * Adds the 27 main inventory slots first (inventory indices 9 to 35), then the 9 hotbar slots
     * (0 to 8), so menu slots 0 to 26 are the main grid and 27 to 35 the hotbar. Cells are 18
     * pixels apart; for example, row 2, col 8 maps to index 8 + 18 + 9 = 35, drawn at x 152, y
     * 120.
     */
    public ShieldScreenHandler(int syncId, Inventory playerInventory, ContainerLevelAccess access) {
        super(TYPE, syncId);
        this.access = access;
        this.currentPage = 0;
        this.selectedShieldId = "";
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    /**
     * Always valid, so the menu is never closed for distance.
     */
    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    /**
     * Returning an empty stack means shift-clicking moves nothing.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    /**
     * Sends the level, the experience, the current shield and the unlocked ids copied into an
     * array.
     */
    private void sendSync(ServerPlayer player, ShieldData data) {
        ShieldNetworking.sendDataSync(player, new ShieldPackets.ShieldDataSyncS2CPacket(
                data.getLevel(), data.getExperience(), data.getCurrentShield(),
                data.getUnlockedShields().toArray(new String[0])));
    }

    /**
     * Unknown ids and shields already unlocked are dropped silently. A level or item shortfall
     * sends a chat message and changes nothing. All items are checked before any are taken, so a
     * failed check consumes nothing. On success, mastery starts at 1 and the data is saved before
     * 5 experience is added and the two packets go out.
     */
    public void onUnlockRequest(ServerPlayer player, String shieldId) {
        access.execute((level, pos) -> {
            ShieldData data = ShieldDataLoader.getPlayerData(player);
            ShieldDefinition def = ShieldRegistry.getDefinition(shieldId);
            if (def == null || data.isUnlocked(shieldId)) return;
            if (data.getLevel() < def.getRequiredLevel()) {
                player.sendSystemMessage(Component.literal("Your Shield Level is too low. Required: Level "
                        + def.getRequiredLevel() + ", Current: Level " + data.getLevel()));
                return;
            }
            if (!hasAllItems(player, def.getRequiredItems())) {
                player.sendSystemMessage(Component.literal("Missing required items to unlock " + def.getDisplayName()));
                return;
            }
            consumeItems(player, def.getRequiredItems());
            data.addUnlockedShield(shieldId);
            data.setMastery(shieldId, 1);
            ShieldDataLoader.savePlayerData(player, data);
            ShieldExperience.addExperience(player, 5);
            sendSync(player, data);
            ShieldNetworking.sendUnlock(player, new ShieldPackets.ShieldUnlockS2CPacket(shieldId));
        });
    }

    /**
     * The shield becomes both the current and the last shield. An id that is not unlocked only
     * gets a message.
     */
    public void onSelectRequest(ServerPlayer player, String shieldId) {
        access.execute((level, pos) -> {
            ShieldData data = ShieldDataLoader.getPlayerData(player);
            if (!data.isUnlocked(shieldId)) {
                player.sendSystemMessage(Component.literal("This shield is not unlocked yet"));
                return;
            }
            data.setCurrentShield(shieldId);
            data.setLastShield(shieldId);
            ShieldDataLoader.savePlayerData(player, data);
            sendSync(player, data);
        });
    }

    /**
     * Stops at the first item that falls short; an empty map passes.
     */
    private boolean hasAllItems(ServerPlayer player, Map<Identifier, Integer> requiredItems) {
        for (Map.Entry<Identifier, Integer> entry : requiredItems.entrySet()) {
            if (!hasItem(player, entry.getKey().toString(), entry.getValue())) return false;
        }
        return true;
    }

    // Items are matched by their full registry id
    private boolean hasItem(ServerPlayer player, String itemId, int count) {
        // Sums counts across all matching stacks and returns as soon as the running total reaches
        // count. For example, stacks of 2 and 3 meet a need of 5 at the second stack.
        int found = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (!stack.isEmpty() && BuiltInRegistries.ITEM.getKey(stack.getItem()).toString().equals(itemId)) {
                found += stack.getCount();
                if (found >= count) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes from stacks in inventory order and compares Identifier objects directly. It stops for
     * each item once the remaining count reaches 0. For example, stacks of 3 and 4 against a need
     * of 5 empty the first stack and leave 2 in the second. It relies on hasAllItems having
     * passed, because any shortfall is simply left untaken.
     */
    private void consumeItems(ServerPlayer player, Map<Identifier, Integer> requiredItems) {
        for (Map.Entry<Identifier, Integer> entry : requiredItems.entrySet()) {
            int count = entry.getValue();
            Identifier itemId = entry.getKey();
            for (int i = 0; i < player.getInventory().getContainerSize() && count > 0; i++) {
                ItemStack stack = player.getInventory().getItem(i);
                if (!stack.isEmpty() && BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(itemId)) {
                    int removed = Math.min(count, stack.getCount());
                    stack.shrink(removed);
                    count -= removed;
                }
            }
        }
    }

    /**
     * serverData stays null until setServerData is called. selectedShieldId starts empty and
     * currentPage starts at 0.
     */
    public ShieldData getServerData() { return serverData; }
    public void setServerData(ShieldData data) { this.serverData = data; }
    public String getSelectedShieldId() { return selectedShieldId; }
    public void setSelectedShieldId(String s) { this.selectedShieldId = s; }
    public int getCurrentPage() { return currentPage; }
    public void setCurrentPage(int p) { this.currentPage = p; }
}
