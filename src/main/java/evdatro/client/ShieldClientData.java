/*
 * Client-side cache of the player's shield progress, plus fixed per-shield damage and cooldown
 * tables keyed by shield id string.
 */
package evdatro.client;

import evdatro.ShieldData;

public class ShieldClientData {
    /**
     * Starts as a default ShieldData, with synced false, until the first server sync arrives.
     */
    public static ShieldData currentData = new ShieldData();
    public static boolean synced = false;

    /**
     * Builds a new ShieldData and only then assigns it to currentData, so code holding the old
     * reference never sees a half-filled object. A null unlocked array throws in the for-each
     * before currentData or synced change.
     */
    public static void update(int level, long xp, String currentShield, String[] unlocked) {
        ShieldData data = new ShieldData();
        data.setLevel(level);
        data.setExperience(xp);
        data.setCurrentShield(currentShield);
        data.getUnlockedShields().clear();
        for (String s : unlocked) {
            data.getUnlockedShields().add(s);
        }
        currentData = data;
        synced = true;
    }

    /**
     * Unknown ids fall through to the default of 0.0. A null id throws NullPointerException, as
     * any switch on a String does.
     */
    public static float getDamage(String shieldId) {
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

    /**
     * Covers a different set of ids than getDamage. For example, wooden_shield has damage 2.0 but
     * no case here, so its cooldown is 0, the same as for any unknown id.
     */
    public static int getCooldown(String shieldId) {
        return switch (shieldId) {
            case "stone_shield" -> 5;
            case "diamond_shield" -> 25;
            case "emerald_shield" -> 60;
            case "bone_shield" -> 8;
            case "spider_shield" -> 6;
            case "bee_shield" -> 15;
            case "blood_shield" -> 10;
            case "ender_shield" -> 3;
            case "wither_shield" -> 12;
            case "poison_shield" -> 7;
            case "flame_shield" -> 10;
            case "ice_shield" -> 8;
            case "water_shield" -> 6;
            case "thunder_shield" -> 15;
            case "shadow_shield" -> 20;
            case "ghost_shield" -> 30;
            case "dragon_shield" -> 30;
            case "absorption_shield" -> 45;
            case "hero_shield" -> 60;
            default -> 0;
        };
    }
}
