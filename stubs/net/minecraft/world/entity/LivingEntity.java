// Stand-in for the game (Minecraft 26.2): an entity with health, hands, effects and a hurt window; fires Fabric's damage and death events.
package net.minecraft.world.entity;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import standin.Game;

public abstract class LivingEntity extends Entity {
    private float health = getMaxHealth();
    private InteractionHand usedHand;
    private float lastHurt;
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public float getHealth() { return health; }
    public float getMaxHealth() { return 20.0f; }
    public boolean isDeadOrDying() { return health <= 0; }
    public ItemStack getMainHandItem() { return ItemStack.EMPTY; }
    public ItemStack getOffhandItem() { return ItemStack.EMPTY; }
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }

    public void startUsingItem(InteractionHand hand) { usedHand = hand; }
    public void stopUsingItem() { usedHand = null; }

    /**
     * True while the raised item blocks attacks, as a shield does.
     */
    public boolean isBlocking() {
        return usedHand != null && getItemInHand(usedHand).getItem().components().get(DataComponents.BLOCKS_ATTACKS) != null;
    }

    /**
     * Struck by a bolt: set on fire for 8 seconds and hurt by 5.
     */
    public void thunderHit(ServerLevel level, LightningBolt lightning) {
        setRemainingFireTicks(160);
        hurt(level.damageSources().lightningBolt(), 5.0f);
    }

    public boolean addEffect(MobEffectInstance effect) {
        Game.print("[effect] " + getName().getString() + " gets " + effect);
        return true;
    }

    public void heal(float amount) {
        if (isDeadOrDying()) return;
        health = Math.min(getMaxHealth(), health + amount);
        Game.print("[heal] " + getName().getString() + " +" + amount + ", health " + health);
    }

    /**
     * A raised shield takes the whole hit. A hit opens a hurt window of 20 ticks; in its first 10
     * a new hit lands only by what it tops the last one. AFTER_DAMAGE follows a hit that leaves the
     * entity alive, AFTER_DEATH one that kills it.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (isDeadOrDying()) return false;
        boolean blocked = isBlocking();
        float taken = blocked ? 0 : amount;
        if (invulnerableTime > 10) {
            if (taken <= lastHurt) return false;
            float last = lastHurt;
            lastHurt = taken;
            taken -= last;
        } else {
            lastHurt = taken;
            invulnerableTime = 20;
        }
        if (source.getEntity() instanceof LivingEntity mob) lastHurtByMob = mob;
        health = Math.max(0, health - taken);
        Game.print("[damage] " + getName().getString() + (blocked ? " blocks " + amount : " takes " + taken) + ", health " + health);
        if (isDeadOrDying()) {
            remove();
            Game.print("[death] " + getName().getString() + " died");
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        } else {
            ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, taken, blocked);
        }
        return taken > 0;
    }
}
