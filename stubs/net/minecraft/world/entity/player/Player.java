// Stand-in for the game (Minecraft 26.2): a player with an inventory that holds the off hand too.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    protected Player(Level level) {
        super(EntityTypes.PLAYER, level);
    }

    public Inventory getInventory() { return inventory; }

    /**
     * The main hand is always slot 0 here; in the game it is the selected hotbar slot.
     */
    @Override
    public ItemStack getMainHandItem() { return inventory.getItem(0); }

    @Override
    public ItemStack getOffhandItem() { return inventory.getItem(Inventory.SLOT_OFFHAND); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(0, stack);
        else inventory.setItem(Inventory.SLOT_OFFHAND, stack);
    }
}
