/*
 * Entry point run once at mod startup: it initializes the mod's subsystems in a fixed order, then
 * hooks three server-side events. Attacks made with the shield item in either hand spawn crit
 * particles, may deal a per-shield bonus hit, and run the shield's attack ability. Damage to a
 * player holding the shield shows particles and, while blocking, runs the block ability and adds
 * mastery. Kills of non-player entities by a shield holder grant shield XP. Each handler looks up
 * the player's current shield in the per-player data store.
 */
package evdatro;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EvdaTroMod implements ModInitializer {
    public static final String MOD_ID = "shield-hero";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ShieldDataLoader.init();
        // Items are registered before the creative tab, whose icon and contents refer to the
        // shield item.
        EvdaTroItems.init();
        EvdaTroItemGroup.init();
        ShieldParticles.init();
        ShieldSounds.init();
        ShieldRegistry.init();
        ShieldPackets.registerPayloads();
        ShieldNetworking.init();
        ShieldAdvancements.init();
        ShieldCommands.register();

        // Fires when a player starts a melee attack, before the normal hit is dealt. Every path
        // returns PASS, so this handler never cancels or replaces the normal attack.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.isClientSide()) return InteractionResult.PASS;
            if (player instanceof ServerPlayer sp) {
                if (entity instanceof LivingEntity target) {
                    ItemStack main = sp.getMainHandItem();
                    ItemStack off = sp.getOffhandItem();
                    boolean hasShield = main.is(EvdaTroItems.SHIELD_OF_HERO) || off.is(EvdaTroItems.SHIELD_OF_HERO);
                    if (!hasShield) return InteractionResult.PASS;

                    ShieldData data = ShieldDataLoader.getPlayerData(sp);
                    String shieldId = data.getCurrentShield();

                    ServerLevel level = sp.level();
                    // Twenty crit particles, spread half a block on each axis around the target's
                    // body height.
                    level.sendParticles(ParticleTypes.CRIT,
                        target.getX(), target.getY() + 1.0, target.getZ(),
                        20, 0.5, 0.5, 0.5, 0.3);

                    // Only a positive bonus triggers the extra hit. It is dealt as a separate
                    // player-attack damage event, before the normal one.
                    float bonus = ShieldAbilities.getAttackDamage(shieldId);
                    if (bonus > 0) {
                        target.hurt(world.damageSources().playerAttack(sp), bonus);
                        // Ends the hurt window that the bonus opened, so the attack that follows lands in full.
                        target.invulnerableTime = 0;
                    }

                    // The ability runs whether or not a bonus hit was dealt.
                    ShieldAbilities.onPlayerAttack(sp, shieldId, target);

                    return InteractionResult.PASS;
                }
            }
            return InteractionResult.PASS;
        });

        // Runs after a living entity has taken damage; only players are handled.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamage, damageTaken, blocked) -> {
            if (entity instanceof ServerPlayer player) {
                ItemStack off = player.getOffhandItem();
                ItemStack main = player.getMainHandItem();
                boolean hasShield = off.is(EvdaTroItems.SHIELD_OF_HERO) || main.is(EvdaTroItems.SHIELD_OF_HERO);
                boolean blocking = player.isBlocking();
                if (!hasShield) return;

                ServerLevel level = player.level();
                // The particle type tells the two cases apart: enchant sparks while the player is
                // blocking, angry-villager puffs when the hit was taken unblocked.
                level.sendParticles(blocking ? ParticleTypes.ENCHANT : ParticleTypes.ANGRY_VILLAGER,
                    player.getX(), player.getY() + 1.0, player.getZ(),
                    15, 0.5, 0.5, 0.5, 0.2);

                // Ability and mastery gain apply only to hits taken while blocking.
                if (!blocking) return;

                ShieldData data = ShieldDataLoader.getPlayerData(player);
                String shieldId = data.getCurrentShield();
                ShieldAbilities.onBlock(player, shieldId);
                ShieldMastery.incrementOnBlock(player, shieldId);
            }
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Player deaths never award shield XP.
            if (entity instanceof ServerPlayer) return;

            // getEntity gives the entity responsible for the damage rather than the direct one, so
            // a kill by the player's projectile also counts. The hands are checked at the moment
            // of death.
            Entity attacker = damageSource.getEntity();
            if (attacker instanceof ServerPlayer player) {
                ItemStack main = player.getMainHandItem();
                ItemStack off = player.getOffhandItem();
                boolean hasShield = main.is(EvdaTroItems.SHIELD_OF_HERO) || off.is(EvdaTroItems.SHIELD_OF_HERO);
                if (!hasShield) return;

                // Entity types without a positive reward end the handler here, so nothing is added
                // or logged.
                int xp = ShieldXpRewards.getXpFor(entity.getType());
                if (xp <= 0) return;

                ShieldExperience.addExperience(player, xp);
                LOGGER.info("[EvdaTro] Player {} killed {} (+{} Shield XP)",
                    player.getName().getString(), entity.getType(), xp);
            }
        });

        LOGGER.info("Shield Hero mod initialized!");
    }

    /**
     * Builds an identifier in this mod's namespace, e.g. id("main") gives shield-hero:main.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
