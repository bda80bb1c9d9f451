/*
 * Stateless helpers for the shield selection screen. They pick button colours from category and
 * state, filter definitions by a search query and assemble tooltip lines. The private constructor
 * prevents instances.
 */
package evdatro;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ShieldScreenBuilder {

    private ShieldScreenBuilder() {}

    /**
     * Returns {x, y, width, height, color} with a fixed 50 by 50 size. Selected takes precedence
     * over locked, so a selected locked shield still shows green. Only unlocked, unselected
     * buttons get their category colour. All colours are ARGB with full alpha.
     */
    public static int[] createShieldButton(ShieldDefinition def, boolean unlocked, boolean selected, int x, int y) {
        int width = 50;
        int height = 50;
        int color;
        if (selected) {
            color = 0xFF00AA00;
        } else if (!unlocked) {
            color = 0xFF2A2A2A;
        } else {
            color = getCategoryColor(def.getCategory());
        }
        return new int[]{x, y, width, height, color};
    }

    /**
     * A switch expression with no default, so a new category constant needs a case here or this
     * method stops compiling.
     */
    public static int getCategoryColor(ShieldDefinition.ShieldCategory category) {
        return switch (category) {
            case MATERIAL -> 0xFF808080;
            case ELEMENTAL -> 0xFF4488FF;
            case MOB -> 0xFFCC4444;
            case RARE -> 0xFFAA44FF;
            case SPECIAL -> 0xFFFFAA00;
        };
    }

    /**
     * A null or empty query returns a copy of the whole list. Any other query does a
     * case-insensitive substring match on the display name only, so "SHIELD" matches every name
     * ending in "Shield". A query made only of spaces is not treated as empty.
     */
    public static List<ShieldDefinition> buildSearchResults(String query, List<ShieldDefinition> definitions) {
        if (query == null || query.isEmpty()) {
            return new ArrayList<>(definitions);
        }
        String lower = query.toLowerCase();
        return definitions.stream()
                .filter(def -> def.getDisplayName().toLowerCase().contains(lower))
                .collect(Collectors.toList());
    }

    /**
     * Lines always come in this order: name, lock state, category name, required level, then the
     * required item ids (full ids such as minecraft:oak_log) if any, then one line per ability
     * entry.
     */
    public static List<Component> buildTooltip(ShieldDefinition def, boolean unlocked, ShieldData playerData) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.literal(def.getDisplayName()));
        lines.add(Component.literal("Status: " + (unlocked ? "UNLOCKED" : "LOCKED")));
        lines.add(Component.literal("Category: " + def.getCategory().name()));
        lines.add(Component.literal("Required Level: " + def.getRequiredLevel()));

        if (!def.getRequiredItems().isEmpty()) {
            String reqItems = def.getRequiredItems().keySet().stream()
                    .map(Identifier::toString)
                    .collect(Collectors.joining(", "));
            lines.add(Component.literal("Requires: " + reqItems));
        }

        for (String ability : def.getAbilities()) {
            lines.add(Component.literal("Ability: " + ability));
        }

        return lines;
    }

    public static String getCategoryDisplayName(ShieldDefinition.ShieldCategory category) {
        return category.name();
    }

    /**
     * A level equal to the requirement is enough; this is the same comparison the screen handler
     * makes before unlocking.
     */
    public static boolean canUnlock(ShieldDefinition def, int playerLevel) {
        return playerLevel >= def.getRequiredLevel();
    }
}
