/*
 * Shield-specific combat logic for server players, keyed by a string shield id: attack-damage and
 * damage-reduction tables, effects on a struck target, extra effects after a successful block, and
 * one active ability per shield held back by a per-player cooldown. The value tables give zero for
 * ids they do not list. activateAbility asks getCooldownMillis whether an ability exists, checks
 * the in-memory COOLDOWNS map, runs the matching helper and stamps the cooldown only after it ran.
 * onBlock shows block visuals and then records the id as the player's last shield through
 * ShieldDataLoader. Most abilities gather living entities in a box around the player and apply
 * damage, effects, pushes or lightning to them, usually skipping the user.
 */
package evdatro;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class ShieldAbilities {

    /**
     * Last activation time in epoch milliseconds, keyed first by player UUID and then by shield
     * id, so each shield keeps its own cooldown and swapping shields neither shares nor resets it.
     * The map lives only in memory, so cooldowns start fresh when the process restarts, and no
     * method here removes entries.
     */
    private static final Map<UUID, Map<String, Long>> COOLDOWNS = new ConcurrentHashMap<>();

    /**
     * Only static members are used, and the private constructor keeps the class from being
     * instantiated.
     */
    private ShieldAbilities() {}

    /**
     * Returns the damage a shield adds when used as a weapon; unlisted ids get 0, so an unknown id
     * adds nothing rather than failing.
     */
    public static float getAttackDamage(String shieldId) {
        return switch (shieldId) {
            case "wooden_shield" -> 2.0f;
            case "stone_shield" -> 3.0f;
            case "bone_shield" -> 2.0f;
            case "spider_shield" -> 2.0f;
            case "poison_shield" -> 3.0f;
            case "flame_shield" -> 4.0f;
            case "ice_shield" -> 3.0f;
            case "water_shield" -> 3.0f;
            case "thunder_shield" -> 5.0f;
            case "shadow_shield" -> 4.0f;
            case "diamond_shield" -> 5.0f;
            case "emerald_shield" -> 3.0f;
            case "blood_shield" -> 5.0f;
            case "ender_shield" -> 5.0f;
            case "ghost_shield" -> 4.0f;
            case "wither_shield" -> 5.0f;
            case "bee_shield" -> 3.0f;
            case "dragon_shield" -> 7.0f;
            case "absorption_shield" -> 4.0f;
            case "hero_shield" -> 8.0f;
            default -> 0.0f;
        };
    }

    public static void onPlayerAttack(ServerPlayer attacker, String shieldId, LivingEntity target) {
        switch (shieldId) {
            case "bone_shield" -> target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));
            case "spider_shield" -> target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 0));
            case "poison_shield" -> target.addEffect(new MobEffectInstance(MobEffects.POISON, 60, 0));
            case "flame_shield" -> target.setRemainingFireTicks(60);
            case "wither_shield" -> target.addEffect(new MobEffectInstance(MobEffects.WITHER, 60, 0));
            case "hero_shield" -> attacker.heal(2.0f);
            default -> {}
        }
    }

    /**
     * Heart particles appear for every shield, then the shield's own block effect runs, then the
     * id is recorded, so the data write happens even for ids with no block effect.
     */
    public static void onBlock(ServerPlayer player, String shieldId) {
        ServerLevel level = player.level();

        // sendParticles takes the position, count, per-axis spread and speed; the +1.0 on Y
        // centres the burst on the body rather than the feet.
        level.sendParticles(ParticleTypes.HEART,
                player.getX(), player.getY() + 1.0, player.getZ(),
                12, 0.5, 0.5, 0.5, 0.2);

        // There is no default branch: wooden, stone, diamond, emerald, ender and ghost shields and
        // unknown ids get only the heart particles.
        switch (shieldId) {
            case "bone_shield" -> applyBoneShieldBlockEffect(player, level);
            case "spider_shield" -> applySpiderShieldBlockEffect(player, level);
            case "poison_shield" -> applyPoisonShieldBlockEffect(player, level);
            case "flame_shield" -> applyFlameShieldBlockEffect(player, level);
            case "ice_shield" -> applyIceShieldBlockEffect(player, level);
            case "water_shield" -> applyWaterShieldBlockEffect(player, level);
            case "thunder_shield" -> applyThunderShieldBlockEffect(player, level);
            case "shadow_shield" -> applyShadowShieldBlockEffect(player, level);
            case "wither_shield" -> applyWitherShieldBlockEffect(player, level);
            case "bee_shield" -> applyBeeShieldBlockEffect(player, level);
            case "dragon_shield" -> applyDragonShieldBlockEffect(player, level);
            case "hero_shield" -> applyHeroShieldBlockEffect(player, level);
            case "blood_shield" -> applyBloodShieldBlockEffect(player, level);
            case "absorption_shield" -> applyAbsorptionShieldBlockEffect(player, level);
        }

        // The data is read, changed and passed to savePlayerData in that order, so the object
        // handed over already carries this id.
        ShieldData data = ShieldDataLoader.getPlayerData(player);
        data.setLastShield(shieldId);
        ShieldDataLoader.savePlayerData(player, data);
    }

    /**
     * Returns whether an ability ran. It refuses with a chat message and false when the shield has
     * no ability or its cooldown is still running. §c, §e and §a are Minecraft colour codes for
     * red, yellow and green text.
     */
    public static boolean activateAbility(ServerPlayer player, String shieldId) {
        ServerLevel level = player.level();

        // Sent before any check, so these particles appear even when the call is then refused.
        level.sendParticles(ParticleTypes.END_ROD,
                player.getX(), player.getY() + 1.0, player.getZ(),
                20, 0.5, 0.5, 0.5, 0.2);

        // A zero cooldown is how a shield without an active ability is recognised, as for
        // wooden_shield or any unknown id.
        long cooldown = getCooldownMillis(shieldId);
        if (cooldown == 0) {
            player.sendSystemMessage(Component.literal("§cThis shield has no active ability."));
            return false;
        }

        if (!isCooldownExpired(player, shieldId)) {
            // Example: a 5000 ms stone_shield cooldown stamped at t=100000 and checked at t=103200
            // leaves 1800 ms, shown as 1s because the division truncates; during the final second
            // it reads 0s.
            long remaining = getRemainingCooldown(player, shieldId);
            player.sendSystemMessage(Component.literal("§cAbility on cooldown: §e" + (remaining / 1000) + "s"));
            return false;
        }

        // Every id with a non-zero cooldown has a case here. An id added only to getCooldownMillis
        // returns false here with no message and no cooldown stamp, and one added only here is
        // refused earlier as having no ability.
        boolean success = switch (shieldId) {
            case "stone_shield" -> { stoneBash(player, level); yield true; }
            case "diamond_shield" -> { diamondToughness(player); yield true; }
            case "emerald_shield" -> { luckBoost(player); yield true; }
            case "bone_shield" -> { boneRattle(player, level); yield true; }
            case "spider_shield" -> { webSlam(player, level); yield true; }
            case "bee_shield" -> { honeyBuff(player, level); yield true; }
            case "blood_shield" -> { lifeLeech(player, level); yield true; }
            case "ender_shield" -> { enderTeleport(player); yield true; }
            case "wither_shield" -> { witherEffect(player, level); yield true; }
            case "poison_shield" -> { poisonBurst(player, level); yield true; }
            case "flame_shield" -> { fireBurst(player, level); yield true; }
            case "ice_shield" -> { frostWave(player, level); yield true; }
            case "water_shield" -> { tidalPush(player, level); yield true; }
            case "thunder_shield" -> { lightningStrike(player, level); yield true; }
            case "shadow_shield" -> { shadowVeil(player); yield true; }
            case "ghost_shield" -> { phantomForm(player); yield true; }
            case "dragon_shield" -> { dragonFury(player, level); yield true; }
            case "absorption_shield" -> { absoluteAbsorption(player); yield true; }
            case "hero_shield" -> { heroBlessing(player, level); yield true; }
            default -> false;
        };

        if (success) {
            // Only a run ability is stamped, and the stamp is taken after it ran.
            setCooldown(player, shieldId);
            // Passing null as the player leaves no one out, so the user hears the sound too.
            level.playSound(null,
                    player.getX(), player.getY(), player.getZ(),
                    SoundEvents.EXPERIENCE_ORB_PICKUP,
                    SoundSource.PLAYERS, 1.0f, 1.0f);
            player.sendSystemMessage(Component.literal("§a✔ Ability activated!"));
        }

        return success;
    }

    /**
     * Pushes each other living entity within 3 blocks away from the user. The direction is
     * normalised in 3D and scaled to 1.5, with a fixed 0.6 upward: a target 2 blocks due east at
     * the same height gets (1.5, 0.6, 0), while one above or below gets less horizontally.
     */
    private static void stoneBash(ServerPlayer p, ServerLevel l) {
        var origin = p.position();

        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().inflate(3.0))) {
            if (e == p) continue;

            var dir = e.position().subtract(origin).normalize().scale(1.5);
            e.push(dir.x, 0.6, dir.z);
            // Flags the entity so its changed velocity is sent to clients.
            e.hurtMarked = true;
        }

        l.sendParticles(ParticleTypes.EXPLOSION,
                p.getX(), p.getY() + 1.0, p.getZ(),
                10, 1.0, 0.5, 1.0, 0.1);
    }

    /**
     * Resistance III (amplifier 2) for 160 ticks, 8 seconds; the booleans turn ambient off and
     * leave the effect particles visible.
     */
    private static void diamondToughness(ServerPlayer p) {
        p.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 160, 2, false, true));
    }

    /**
     * Luck III for 600 ticks, 30 seconds.
     */
    private static void luckBoost(ServerPlayer p) {
        p.addEffect(new MobEffectInstance(MobEffects.LUCK, 600, 2, false, true));
    }

    /**
     * Weakness II for 100 ticks, 5 seconds, on every other living entity within 4 blocks.
     */
    private static void boneRattle(ServerPlayer p, ServerLevel l) {
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().inflate(4.0))) {
            if (e == p) continue;
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 1));
        }
        l.sendParticles(ParticleTypes.ITEM_SNOWBALL,
                p.getX(), p.getY() + 1.0, p.getZ(),
                30, 2.0, 0.5, 2.0, 0.1);
    }

    /**
     * Slowness III for 5 seconds on every other living entity within 4 blocks.
     */
    private static void webSlam(ServerPlayer p, ServerLevel l) {
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().inflate(4.0))) {
            if (e == p) continue;
            e.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 100, 2));
        }
        l.sendParticles(ParticleTypes.ITEM_COBWEB,
                p.getX(), p.getY() + 1.0, p.getZ(),
                50, 2.0, 0.5, 2.0, 0.1);
    }

    /**
     * There is no self-check: the user is a ServerPlayer inside its own box and is healed too.
     * Players within 8 blocks heal 6 health and mobs get Slowness II for 5 seconds; no entity is
     * both a ServerPlayer and a Mob, and living entities that are neither are left alone.
     */
    private static void honeyBuff(ServerPlayer p, ServerLevel l) {
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().inflate(8.0))) {
            if (e instanceof ServerPlayer) e.heal(6.0f);
            if (e instanceof Mob)
                e.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 100, 1));
        }
        l.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                p.getX(), p.getY() + 1.0, p.getZ(),
                30, 3.0, 1.0, 3.0, 0.1);
    }

    /**
     * Deals 4 damage to each other living entity within 4 blocks and heals the user half the
     * damage attempted: three targets give 12 and a 6-point heal, none give 0. The total counts
     * each hurt call whether or not the target took the damage, since the result of hurt is not
     * checked.
     */
    private static void lifeLeech(ServerPlayer p, ServerLevel l) {
        float totalDamage = 0;
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().inflate(4.0))) {
            if (e == p) continue;
            e.hurt(l.damageSources().playerAttack(p), 4.0f);
            totalDamage += 4.0f;
        }
        p.heal(totalDamage * 0.5f);
        l.sendParticles(ParticleTypes.HEART,
                p.getX(), p.getY() + 1.0, p.getZ(),
                10, 1.0, 0.5, 1.0, 0.1);
    }

    /**
     * Moves the user 8 blocks along the look direction, but only upward look changes height.
     * Looking 30° up adds 4 to Y and about 6.93 horizontally; looking 30° down keeps Y; looking
     * straight down leaves the user in place.
     */
    private static void enderTeleport(ServerPlayer p) {
        var look = p.getLookAngle().normalize().scale(8.0);
        double nx = p.getX() + look.x;
        double ny = p.getY() + Math.max(0, look.y);
        double nz = p.getZ() + look.z;

        p.teleportTo(nx, ny, nz);

        ServerLevel l = p.level();
        l.sendParticles(ParticleTypes.PORTAL,
                nx, ny + 1.0, nz,
                30, 0.5, 0.5, 0.5, 0.2);
    }

    /**
     * Wither II for 160 ticks, 8 seconds, plus 3 immediate damage on every other living entity
     * within 4 blocks.
     */
    private static void witherEffect(ServerPlayer p, ServerLevel l) {
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().inflate(4.0))) {
            if (e == p) continue;
            e.addEffect(new MobEffectInstance(MobEffects.WITHER, 160, 1));
            e.hurt(l.damageSources().playerAttack(p), 3.0f);
        }
        l.sendParticles(ParticleTypes.SOUL,
                p.getX(), p.getY() + 1.0, p.getZ(),
                40, 2.0, 1.0, 2.0, 0.1);
    }

    /**
     * Poison II for 5 seconds on every other living entity within 4 blocks, with no direct damage.
     */
    private static void poisonBurst(ServerPlayer p, ServerLevel l) {
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().inflate(4.0))) {
            if (e == p) continue;
            e.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 1));
        }
        l.sendParticles(ParticleTypes.WITCH,
                p.getX(), p.getY() + 1.0, p.getZ(),
                40, 2.0, 1.0, 2.0, 0.1);
    }

    /**
     * 6 damage and 80 ticks, 4 seconds, of burning on every other living entity within 4 blocks;
     * both particle bursts share one centre.
     */
    private static void fireBurst(ServerPlayer p, ServerLevel l) {
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().inflate(4.0))) {
            if (e == p) continue;
            e.hurt(l.damageSources().playerAttack(p), 6.0f);
            e.setRemainingFireTicks(80);
        }
        l.sendParticles(ParticleTypes.FLAME,
                p.getX(), p.getY() + 1.0, p.getZ(),
                60, 2.0, 1.0, 2.0, 0.2);
        l.sendParticles(ParticleTypes.EXPLOSION,
                p.getX(), p.getY() + 1.0, p.getZ(),
                10, 1.5, 0.5, 1.5, 0.1);
    }

    /**
     * 3 damage and Slowness III for 120 ticks, 6 seconds, on every other living entity within 4
     * blocks.
     */
    private static void frostWave(ServerPlayer p, ServerLevel l) {
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().inflate(4.0))) {
            if (e == p) continue;
            e.hurt(l.damageSources().playerAttack(p), 3.0f);
            e.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 120, 2));
        }
        l.sendParticles(ParticleTypes.SNOWFLAKE,
                p.getX(), p.getY() + 1.0, p.getZ(),
                60, 3.0, 1.0, 3.0, 0.1);
    }

    /**
     * Works like stoneBash with a 5-block reach, 4 damage dealt before the push and a push scaled
     * to 2.0 instead of 1.5.
     */
    private static void tidalPush(ServerPlayer p, ServerLevel l) {
        var origin = p.position();
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().inflate(5.0))) {
            if (e == p) continue;
            e.hurt(l.damageSources().playerAttack(p), 4.0f);
            var dir = e.position().subtract(origin).normalize().scale(2.0);
            e.push(dir.x, 0.6, dir.z);
            e.hurtMarked = true;
        }
        l.sendParticles(ParticleTypes.BUBBLE,
                p.getX(), p.getY() + 1.0, p.getZ(),
                60, 3.0, 1.0, 3.0, 0.1);
    }

    /**
     * Reaches 5 blocks around the user and sends no particles, as the bolts themselves are the
     * visual.
     */
    private static void lightningStrike(ServerPlayer p, ServerLevel l) {
        // One bolt is spawned at each entity in range and strikes only that entity, as a bolt's
        // reach would also take in the user. create can return null, and then that entity gets no
        // bolt.
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().inflate(5.0))) {
            if (e == p) continue;

            LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(l, EntitySpawnReason.MOB_SUMMONED);
            if (bolt != null) {
                bolt.setPos(e.getX(), e.getY(), e.getZ());
                // A visual-only bolt deals no damage and starts no fire by itself, so the hit on
                // the entity comes solely from thunderHit.
                bolt.setVisualOnly(true);
                l.addFreshEntity(bolt);
                e.thunderHit(l, bolt);
            }
        }
    }

    /**
     * Invisibility and Speed II for 200 ticks, 10 seconds; both flags false hide the effect
     * particles that would otherwise show where the invisible user is.
     */
    private static void shadowVeil(ServerPlayer p) {
        p.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 200, 0, false, false));
        p.addEffect(new MobEffectInstance(MobEffects.SPEED, 200, 1, false, false));
    }

    /**
     * Three seconds of invisibility with Resistance V (amplifier 4); at 20% per level that reaches
     * 100%, so damage Resistance covers is fully blocked.
     */
    private static void phantomForm(ServerPlayer p) {
        p.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 60, 0, false, false));
        p.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 60, 4, false, false));
    }

    /**
     * 12 damage and 120 ticks, 6 seconds, of fire on every other living entity within 6 blocks;
     * the growl's volume of 1.5 carries further than the 1.0 used elsewhere.
     */
    private static void dragonFury(ServerPlayer p, ServerLevel l) {
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().inflate(6.0))) {
            if (e == p) continue;
            e.hurt(l.damageSources().playerAttack(p), 12.0f);
            e.setRemainingFireTicks(120);
        }
        l.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                p.getX(), p.getY() + 1.0, p.getZ(),
                100, 4.0, 1.0, 4.0, 0.3);
        l.playSound(null,
                p.getX(), p.getY(), p.getZ(),
                SoundEvents.ENDER_DRAGON_GROWL,
                SoundSource.PLAYERS, 1.5f, 1.0f);
    }

    /**
     * Absorption V (amplifier 4), 20 extra absorption health at 4 per level, plus Resistance II,
     * both for 10 seconds.
     */
    private static void absoluteAbsorption(ServerPlayer p) {
        p.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 200, 4, false, true));
        p.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 200, 1, false, true));
    }

    /**
     * Strength III, Resistance II and Regeneration II for 300 ticks, 15 seconds, go to each player
     * within 10 blocks. The user is a ServerPlayer inside its own box, so the loop covers it and
     * the three calls after it apply the same effects once more.
     */
    private static void heroBlessing(ServerPlayer p, ServerLevel l) {
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class,
                p.getBoundingBox().inflate(10.0))) {
            if (!(e instanceof ServerPlayer)) continue;
            e.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 300, 2, false, true));
            e.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 300, 1, false, true));
            e.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 300, 1, false, true));
        }
        p.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 300, 2, false, true));
        p.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 300, 1, false, true));
        p.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 300, 1, false, true));
        l.sendParticles(ParticleTypes.END_ROD,
                p.getX(), p.getY() + 1.0, p.getZ(),
                80, 5.0, 2.0, 5.0, 0.2);
        l.playSound(null,
                p.getX(), p.getY(), p.getZ(),
                SoundEvents.UI_TOAST_CHALLENGE_COMPLETE,
                SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    /**
     * Most block effects below are small particle bursts at the player's position; hero, blood and
     * absorption raise theirs by 1 block.
     */
    private static void applyBoneShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        // A spread of 0.1 keeps this burst tighter than the others, which use 0.5.
        l.sendParticles(ParticleTypes.ITEM_SNOWBALL,
                p.getX(), p.getY(), p.getZ(), 5, 0.1, 0.1, 0.1, 0.1);
    }

    private static void applySpiderShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        l.sendParticles(ParticleTypes.ITEM_COBWEB,
                p.getX(), p.getY(), p.getZ(), 10, 0.5, 0.5, 0.5, 0.2);
    }

    private static void applyPoisonShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        l.sendParticles(ParticleTypes.WITCH,
                p.getX(), p.getY(), p.getZ(), 8, 0.5, 0.5, 0.5, 0.1);
    }

    private static void applyFlameShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        l.sendParticles(ParticleTypes.FLAME,
                p.getX(), p.getY(), p.getZ(), 15, 0.5, 0.5, 0.5, 0.2);
        // Volume 0.5 keeps the crackle quieter than the ability sounds.
        l.playSound(null,
                p.getX(), p.getY(), p.getZ(),
                SoundEvents.FIRE_AMBIENT,
                SoundSource.PLAYERS, 0.5f, 1.0f);
    }

    private static void applyIceShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        l.sendParticles(ParticleTypes.SNOWFLAKE,
                p.getX(), p.getY(), p.getZ(), 12, 0.5, 0.5, 0.5, 0.2);
    }

    private static void applyWaterShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        l.sendParticles(ParticleTypes.BUBBLE,
                p.getX(), p.getY(), p.getZ(), 10, 0.5, 0.5, 0.5, 0.1);
    }

    private static void applyThunderShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        // 30% chance per block. The bolt lands on the attacker and strikes only it, as a bolt's
        // reach would also take in the defender beside it.
        LivingEntity attacker = p.getLastHurtByMob();
        // getLastHurtByMob is null when no attacker is recorded. The null check comes first, so no
        // random number is drawn without an attacker; nextFloat lies in [0, 1), and values below
        // 0.3 give the 30% chance.
        if (attacker != null && p.getRandom().nextFloat() < 0.3f) {
            LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(l, EntitySpawnReason.MOB_SUMMONED);
            if (bolt != null) {
                bolt.setPos(attacker.getX(), attacker.getY(), attacker.getZ());
                bolt.setVisualOnly(true);
                l.addFreshEntity(bolt);
                attacker.thunderHit(l, bolt);
            }
        }
    }

    private static void applyShadowShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        l.sendParticles(ParticleTypes.SMOKE,
                p.getX(), p.getY(), p.getZ(), 15, 0.5, 0.5, 0.5, 0.2);
    }

    private static void applyWitherShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        l.sendParticles(ParticleTypes.SOUL,
                p.getX(), p.getY(), p.getZ(), 12, 0.5, 0.5, 0.5, 0.2);
    }

    private static void applyBeeShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        l.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                p.getX(), p.getY(), p.getZ(), 12, 0.5, 0.5, 0.5, 0.1);
    }

    private static void applyDragonShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        l.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                p.getX(), p.getY(), p.getZ(), 15, 0.5, 0.5, 0.5, 0.1);
    }

    private static void applyHeroShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        l.sendParticles(ParticleTypes.END_ROD,
                p.getX(), p.getY() + 1.0, p.getZ(), 25, 0.5, 0.5, 0.5, 0.2);
    }

    private static void applyBloodShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        l.sendParticles(ParticleTypes.HEART,
                p.getX(), p.getY() + 1.0, p.getZ(), 8, 0.5, 0.5, 0.5, 0.1);
    }

    private static void applyAbsorptionShieldBlockEffect(ServerPlayer p, ServerLevel l) {
        l.sendParticles(ParticleTypes.END_ROD,
                p.getX(), p.getY() + 1.0, p.getZ(), 8, 0.5, 0.5, 0.5, 0.1);
        // Besides particles, this block effect adds 1 through ShieldExperience.addExperience on
        // every block with this shield.
        ShieldExperience.addExperience(p, 1);
    }

    /**
     * Reads without creating entries: a player or shield never stamped falls back to 0, so the
     * elapsed time is the whole epoch time and the check passes. Stamped at 100000 with an 8000 ms
     * cooldown, it counts as expired from 108000 on, since the comparison is >=.
     */
    private static boolean isCooldownExpired(ServerPlayer player, String shieldId) {
        Map<String, Long> map = COOLDOWNS.getOrDefault(player.getUUID(), Map.of());
        long last = map.getOrDefault(shieldId, 0L);
        return System.currentTimeMillis() - last >= getCooldownMillis(shieldId);
    }

    /**
     * Uses the same lookup as isCooldownExpired; the max with 0 keeps the result from going
     * negative once the cooldown has passed.
     */
    private static long getRemainingCooldown(ServerPlayer player, String shieldId) {
        Map<String, Long> map = COOLDOWNS.getOrDefault(player.getUUID(), Map.of());
        long last = map.getOrDefault(shieldId, 0L);
        long elapsed = System.currentTimeMillis() - last;
        return Math.max(0L, getCooldownMillis(shieldId) - elapsed);
    }

    /**
     * Ranges from 3000 ms for ender_shield to 60000 ms for emerald and hero shields; 0 means no
     * active ability, which activateAbility relies on.
     */
    private static long getCooldownMillis(String shieldId) {
        return switch (shieldId) {
            case "stone_shield" -> 5000;
            case "bone_shield" -> 8000;
            case "spider_shield" -> 6000;
            case "emerald_shield" -> 60000;
            case "diamond_shield" -> 25000;
            case "bee_shield" -> 15000;
            case "blood_shield" -> 10000;
            case "ender_shield" -> 3000;
            case "wither_shield" -> 12000;
            case "poison_shield" -> 7000;
            case "flame_shield" -> 10000;
            case "ice_shield" -> 8000;
            case "water_shield" -> 6000;
            case "thunder_shield" -> 15000;
            case "shadow_shield" -> 20000;
            case "ghost_shield" -> 30000;
            case "dragon_shield" -> 30000;
            case "absorption_shield" -> 45000;
            case "hero_shield" -> 60000;
            default -> 0;
        };
    }

    /**
     * computeIfAbsent creates the inner map on a player's first activation, and put overwrites any
     * earlier stamp for the same shield.
     */
    private static void setCooldown(ServerPlayer player, String shieldId) {
        COOLDOWNS.computeIfAbsent(player.getUUID(), k -> new ConcurrentHashMap<>())
                .put(shieldId, System.currentTimeMillis());
    }

    /**
     * Returns the damage left after the shield's fractional reduction: diamond_shield cuts 10 to
     * 7.5, and unlisted ids return it unchanged. The entity is read only for blood_shield.
     */
    public static float applyDamageReduction(LivingEntity player, float damage, String shieldId) {
        float reduction = switch (shieldId) {
            case "wooden_shield" -> 0.05f;
            case "stone_shield" -> 0.10f;
            case "bone_shield" -> 0.08f;
            case "spider_shield" -> 0.06f;
            case "poison_shield" -> 0.07f;
            case "flame_shield" -> 0.09f;
            case "ice_shield" -> 0.08f;
            case "water_shield" -> 0.06f;
            case "thunder_shield" -> 0.10f;
            case "shadow_shield" -> 0.12f;
            case "diamond_shield" -> 0.25f;
            case "emerald_shield" -> 0.10f;
            // Protection grows as health falls: at 4 of 20 health the ratio is 0.2, which fails
            // the 0.10 test and passes 0.25, giving 25%. Bounds are inclusive, so exactly 10 of 20
            // still gets 10%, and above half health gives nothing.
            case "blood_shield" -> {
                double ratio = player.getHealth() / player.getMaxHealth();
                if (ratio <= 0.10) yield 0.40f;
                if (ratio <= 0.25) yield 0.25f;
                if (ratio <= 0.50) yield 0.10f;
                yield 0.0f;
            }
            case "ender_shield" -> 0.15f;
            case "ghost_shield" -> 0.20f;
            case "wither_shield" -> 0.12f;
            case "bee_shield" -> 0.05f;
            case "dragon_shield" -> 0.30f;
            case "absorption_shield" -> 0.10f;
            case "hero_shield" -> 0.15f;
            default -> 0.0f;
        };

        // Every reduction here is below 1, so for non-negative damage the result stays between 0
        // and the input.
        return damage * (1.0f - reduction);
    }
}
