/*
 * Holds one player's shield progress (level, XP, selected and last shield, unlocked shield ids and
 * per-shield mastery) and converts it to and from an NBT compound. A new record starts at level 1
 * with 0 XP, and the wooden shield selected and unlocked. fromNbt starts from such a record and
 * overlays whatever the tag holds, so missing fields keep their defaults.
 */
package evdatro;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;

public class ShieldData {
    private int level = 1;
    private long xp = 0;
    private String currentShield = "wooden_shield";
    /**
     * A mutable set that getUnlockedShields returns directly, so callers can change it in place.
     */
    private Set<String> unlockedShields = new HashSet<>(Arrays.asList("wooden_shield"));
    private Map<String, Integer> mastery = new HashMap<>();
    private String lastShield = "";

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getExperience() {
        return this.xp;
    }

    public void setExperience(long xp) {
        this.xp = xp;
    }

    public String getCurrentShield() {
        return this.currentShield;
    }

    public void setCurrentShield(String currentShield) {
        this.currentShield = currentShield;
    }

    public Set<String> getUnlockedShields() {
        return this.unlockedShields;
    }

    public void addUnlockedShield(String shieldId) {
        this.unlockedShields.add(shieldId);
    }

    public boolean isUnlocked(String shieldId) {
        return this.unlockedShields.contains(shieldId);
    }

    public Map<String, Integer> getMastery() {
        return this.mastery;
    }

    /**
     * Shields without an entry report mastery 0.
     */
    public int getMastery(String shieldId) {
        return this.mastery.getOrDefault(shieldId, 0);
    }

    public void setMastery(String shieldId, int level) {
        this.mastery.put(shieldId, level);
    }

    public String getLastShield() {
        return this.lastShield;
    }

    public void setLastShield(String lastShield) {
        this.lastShield = lastShield;
    }

    public CompoundTag toNbt() {
        CompoundTag nbt = new CompoundTag();
        nbt.putInt("level", this.level);
        nbt.putLong("xp", this.xp);
        nbt.putString("currentShield", this.currentShield);
        // Ids are written under the generated keys shield_0, shield_1 and so on, in set iteration
        // order. The keys only keep entries apart, because fromNbt reads every key whatever its
        // name. E.g. {wooden_shield, x} becomes shield_0 and shield_1 in whichever order the
        // HashSet yields them.
        CompoundTag unlockList = new CompoundTag();
        int i = 0;
        for (String s : this.unlockedShields) {
            unlockList.putString("shield_" + i, s);
            i++;
        }
        nbt.put("unlockedShields", unlockList);
        CompoundTag masteryNbt = new CompoundTag();
        // Mastery is stored with the shield id itself as the tag key.
        for (Map.Entry<String, Integer> e : this.mastery.entrySet()) {
            masteryNbt.putInt(e.getKey(), e.getValue());
        }
        nbt.put("mastery", masteryNbt);
        nbt.putString("lastShield", this.lastShield);
        return nbt;
    }

    public static ShieldData fromNbt(CompoundTag nbt) {
        ShieldData data = new ShieldData();
        data.level = nbt.getInt("level").orElse(1);
        data.xp = nbt.getLong("xp").orElse(0L);
        data.currentShield = nbt.getString("currentShield").orElse("wooden_shield");
        // A stored empty string is treated like a missing one.
        if (data.currentShield.isEmpty()) data.currentShield = "wooden_shield";

        CompoundTag unlockList = nbt.getCompound("unlockedShields").orElse(new CompoundTag());
        // Loaded ids are added to the default set, so the wooden shield is always unlocked after
        // loading even if the tag lacked it; entries that are not strings are skipped.
        for (String key : unlockList.keySet()) {
            unlockList.getString(key).ifPresent(data.unlockedShields::add);
        }
        if (data.unlockedShields.isEmpty()) {
            data.unlockedShields.add("wooden_shield");
        }

        CompoundTag masteryNbt = nbt.getCompound("mastery").orElse(new CompoundTag());
        for (String key : masteryNbt.keySet()) {
            // Mastery entries that are not integers are skipped.
            masteryNbt.getInt(key).ifPresent(v -> data.mastery.put(key, v));
        }
        data.lastShield = nbt.getString("lastShield").orElse("");
        return data;
    }
}
