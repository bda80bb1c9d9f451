/*
 * Defines the custom payloads that the client and server exchange for shields, and registers each
 * payload's type and byte codec with Fabric. Five serverbound payloads carry player requests:
 * activate, unlock, select, feed with an item, and buy a level. Three clientbound payloads carry
 * full shield state, a level-up and a newly unlocked shield. Each payload class pairs a unique
 * Type id with a StreamCodec, and the codec's write order is the wire format, so its reader must
 * consume fields in exactly that order. registerPayloads must run before any of these payloads is
 * sent or received.
 */
package evdatro;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Todos los payloads de red entre cliente y servidor.
 */
public class ShieldPackets {

    // ================================================================
    // REGISTRO
    // ================================================================

    public static void registerPayloads() {
        // C2S
        PayloadTypeRegistry.serverboundPlay().register(
                ShieldUnlockC2SPacket.TYPE, ShieldUnlockC2SPacket.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(
                ShieldSelectC2SPacket.TYPE, ShieldSelectC2SPacket.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(
                ShieldFeedC2SPacket.TYPE, ShieldFeedC2SPacket.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(
                ShieldBuyLevelC2SPacket.TYPE, ShieldBuyLevelC2SPacket.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(
                ShieldActivateC2SPacket.TYPE, ShieldActivateC2SPacket.CODEC);

        // S2C
        PayloadTypeRegistry.clientboundPlay().register(
                ShieldDataSyncS2CPacket.TYPE, ShieldDataSyncS2CPacket.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(
                ShieldLevelUpS2CPacket.TYPE, ShieldLevelUpS2CPacket.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(
                ShieldUnlockS2CPacket.TYPE, ShieldUnlockS2CPacket.CODEC);
    }

    // ================================================================
    // C2S: Usar la Shield activamente
    // ================================================================

    public static class ShieldActivateC2SPacket implements CustomPacketPayload {
        /**
         * A shared instance with no fields, because the unit codec below writes no bytes and
         * decodes every packet as this same object.
         */
        public static final ShieldActivateC2SPacket INSTANCE = new ShieldActivateC2SPacket();
        /**
         * The id is built from the path "shield_activate_c2s", and each payload uses a distinct
         * path so the registry can tell them apart.
         */
        public static final Type<ShieldActivateC2SPacket> TYPE =
                new Type<>(EvdaTroMod.id("shield_activate_c2s"));
        /**
         * StreamCodec.unit encodes nothing and checks that the value being sent equals INSTANCE.
         * This class keeps Object identity equality, so senders must pass INSTANCE rather than a
         * new object.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShieldActivateC2SPacket> CODEC =
                StreamCodec.unit(INSTANCE);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    // ================================================================
    // C2S: Desbloquear Shield
    // ================================================================

    public static class ShieldUnlockC2SPacket implements CustomPacketPayload {

        public static final Type<ShieldUnlockC2SPacket> TYPE =
                new Type<>(EvdaTroMod.id("shield_unlock_c2s"));

        /**
         * Sends the shield id as a single length-prefixed UTF-8 string and rebuilds the packet
         * from that string on read.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShieldUnlockC2SPacket> CODEC =
                StreamCodec.ofMember((p, b) -> b.writeUtf(p.shieldId),
                        b -> new ShieldUnlockC2SPacket(b.readUtf()));

        public final String shieldId;

        public ShieldUnlockC2SPacket(String shieldId) {
            this.shieldId = shieldId;
        }

        /**
         * Reads the same single string that CODEC writes, so if the codec's layout changes this
         * constructor must change with it.
         */
        public ShieldUnlockC2SPacket(RegistryFriendlyByteBuf buf) {
            this.shieldId = buf.readUtf();
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    // ================================================================
    // C2S: Seleccionar Shield activa
    // ================================================================

    public static class ShieldSelectC2SPacket implements CustomPacketPayload {

        public static final Type<ShieldSelectC2SPacket> TYPE =
                new Type<>(EvdaTroMod.id("shield_select_c2s"));

        /**
         * Uses the same one-string layout as the unlock request but its own Type, so the two
         * requests are told apart only by id.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShieldSelectC2SPacket> CODEC =
                StreamCodec.ofMember((p, b) -> b.writeUtf(p.shieldId),
                        b -> new ShieldSelectC2SPacket(b.readUtf()));

        public final String shieldId;

        public ShieldSelectC2SPacket(String shieldId) {
            this.shieldId = shieldId;
        }

        public ShieldSelectC2SPacket(RegistryFriendlyByteBuf buf) {
            this.shieldId = buf.readUtf();
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    // ================================================================
    // C2S: Alimentar Shield con un item
    // ================================================================

    public static class ShieldFeedC2SPacket implements CustomPacketPayload {

        public static final Type<ShieldFeedC2SPacket> TYPE =
                new Type<>(EvdaTroMod.id("shield_feed_c2s"));

        /**
         * Writes shieldId and then itemId as two strings. Java evaluates the reader's two readUtf
         * arguments left to right, so the first string becomes shieldId and the second becomes
         * itemId, which matches the write order. Swapping the two writes would silently exchange
         * the fields.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShieldFeedC2SPacket> CODEC =
                StreamCodec.ofMember((p, b) -> {
                    b.writeUtf(p.shieldId);
                    b.writeUtf(p.itemId);
                }, b -> new ShieldFeedC2SPacket(b.readUtf(), b.readUtf()));

        public final String shieldId;
        public final String itemId;

        public ShieldFeedC2SPacket(String shieldId, String itemId) {
            this.shieldId = shieldId;
            this.itemId = itemId;
        }

        /**
         * Reads shieldId before itemId, the same order the codec writes them.
         */
        public ShieldFeedC2SPacket(RegistryFriendlyByteBuf buf) {
            this.shieldId = buf.readUtf();
            this.itemId = buf.readUtf();
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    // ================================================================
    // C2S: Comprar nivel
    // ================================================================

    public static class ShieldBuyLevelC2SPacket implements CustomPacketPayload {

        /**
         * Follows the same unit-codec pattern as the activate request: no payload bytes and one
         * shared instance that must be the one sent.
         */
        public static final ShieldBuyLevelC2SPacket INSTANCE = new ShieldBuyLevelC2SPacket();

        public static final Type<ShieldBuyLevelC2SPacket> TYPE =
                new Type<>(EvdaTroMod.id("shield_buy_level_c2s"));

        public static final StreamCodec<RegistryFriendlyByteBuf, ShieldBuyLevelC2SPacket> CODEC =
                StreamCodec.unit(INSTANCE);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    // ================================================================
    // S2C: Sincronizar datos completos de Shield al cliente
    // ================================================================

    public static class ShieldDataSyncS2CPacket implements CustomPacketPayload {

        public static final Type<ShieldDataSyncS2CPacket> TYPE =
                new Type<>(EvdaTroMod.id("shield_data_sync_s2c"));

        /**
         * The layout is level as a fixed 4-byte int, xp as a fixed 8-byte long, the current shield
         * id, a VarInt count, and then that many shield ids. For level 3, xp 150, current "a" and
         * unlocked {"a","b"}, the stream is int 3, long 150, "a", VarInt 2, "a", "b". The reader
         * below rebuilds the same values in that order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShieldDataSyncS2CPacket> CODEC =
                StreamCodec.ofMember(
                        (p, b) -> {
                            b.writeInt(p.level);
                            b.writeLong(p.xp);
                            b.writeUtf(p.currentShield);
                            // The count must come before the strings so the reader knows how many
                            // to read. An empty array writes count 0 and no strings.
                            b.writeVarInt(p.unlockedShields.length);
                            for (String s : p.unlockedShields) b.writeUtf(s);
                        },
                        b -> {
                            int lv = b.readInt();
                            long xp = b.readLong();
                            String cur = b.readUtf();
                            int len = b.readVarInt();
                            // The array is sized from the received count, so a count of 0 gives
                            // the packet an empty array rather than null.
                            String[] arr = new String[len];
                            for (int i = 0; i < len; i++) arr[i] = b.readUtf();
                            return new ShieldDataSyncS2CPacket(lv, xp, cur, arr);
                        });

        public final int level;
        public final long xp;
        public final String currentShield;
        public final String[] unlockedShields;

        public ShieldDataSyncS2CPacket(int level, long xp, String currentShield, String[] unlockedShields) {
            this.level = level;
            this.xp = xp;
            this.currentShield = currentShield;
            this.unlockedShields = unlockedShields;
        }

        /**
         * Mirrors the codec's read order field by field, so keep the two in step when the layout
         * changes.
         */
        public ShieldDataSyncS2CPacket(RegistryFriendlyByteBuf buf) {
            this.level = buf.readInt();
            this.xp = buf.readLong();
            this.currentShield = buf.readUtf();
            int len = buf.readVarInt();
            this.unlockedShields = new String[len];
            for (int i = 0; i < len; i++) this.unlockedShields[i] = buf.readUtf();
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    // ================================================================
    // S2C: Notificar subida de nivel
    // ================================================================

    public static class ShieldLevelUpS2CPacket implements CustomPacketPayload {

        public static final Type<ShieldLevelUpS2CPacket> TYPE =
                new Type<>(EvdaTroMod.id("shield_level_up_s2c"));

        /**
         * Carries only the new level, written as a fixed 4-byte int.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShieldLevelUpS2CPacket> CODEC =
                StreamCodec.ofMember((p, b) -> b.writeInt(p.newLevel),
                        b -> new ShieldLevelUpS2CPacket(b.readInt()));

        public final int newLevel;

        public ShieldLevelUpS2CPacket(int newLevel) {
            this.newLevel = newLevel;
        }

        public ShieldLevelUpS2CPacket(RegistryFriendlyByteBuf buf) {
            this.newLevel = buf.readInt();
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    // ================================================================
    // S2C: Notificar nueva Shield desbloqueada
    // ================================================================

    public static class ShieldUnlockS2CPacket implements CustomPacketPayload {

        public static final Type<ShieldUnlockS2CPacket> TYPE =
                new Type<>(EvdaTroMod.id("shield_unlock_s2c"));

        /**
         * Uses the same one-string layout as the two shield-id requests, sent in the other
         * direction.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShieldUnlockS2CPacket> CODEC =
                StreamCodec.ofMember((p, b) -> b.writeUtf(p.shieldId),
                        b -> new ShieldUnlockS2CPacket(b.readUtf()));

        public final String shieldId;

        public ShieldUnlockS2CPacket(String shieldId) {
            this.shieldId = shieldId;
        }

        public ShieldUnlockS2CPacket(RegistryFriendlyByteBuf buf) {
            this.shieldId = buf.readUtf();
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
