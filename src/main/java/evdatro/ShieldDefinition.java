/*
 * Value holder describing one shield type: id, display text, category, texture, the items and
 * level needed for it, a mastery cap, ability names and descriptions, and its place in a tree
 * given by x/y coordinates and a parent id. The constructor only stores values. It turns null item
 * maps and ability arrays into empty ones, so callers can iterate over them without null checks.
 */
package evdatro;

import java.util.Collections;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class ShieldDefinition {

    public enum ShieldCategory {
        MATERIAL, ELEMENTAL, MOB, RARE, SPECIAL
    }

    private final String id;
    private final String displayName;
    private final String description;
    private final ShieldCategory category;
    private final String texture;
    private final Map<Identifier, Integer> requiredItems;
    private final int requiredLevel;
    private final int masteryMax;
    private final String[] abilities;
    private final String[] abilityDescriptions;
    private final int treeX;
    private final int treeY;
    private final String parentId;

    public ShieldDefinition(
        String id,
        String displayName,
        String description,
        ShieldCategory category,
        String texture,
        Map<Identifier, Integer> requiredItems,
        int requiredLevel,
        int masteryMax,
        String[] abilities,
        String[] abilityDescriptions,
        int treeX,
        int treeY,
        String parentId
    ) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        this.category = category;
        this.texture = texture;
        // A null map becomes the shared empty map, which rejects changes.
        this.requiredItems = requiredItems != null ? requiredItems : Collections.emptyMap();
        this.requiredLevel = requiredLevel;
        this.masteryMax = masteryMax;
        // Null arrays become zero-length ones. Non-null arrays are kept as passed, and the getters
        // return that same array.
        this.abilities = abilities != null ? abilities : new String[0];
        this.abilityDescriptions = abilityDescriptions != null ? abilityDescriptions : new String[0];
        this.treeX = treeX;
        this.treeY = treeY;
        // parentId and the string fields get no defaults and stay null when passed null.
        this.parentId = parentId;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getDescription() { return description; }
    public ShieldCategory getCategory() { return category; }
    public String getTexture() { return texture; }
    public Map<Identifier, Integer> getRequiredItems() { return requiredItems; }
    public int getRequiredLevel() { return requiredLevel; }
    public int getMasteryMax() { return masteryMax; }
    public String[] getAbilities() { return abilities; }
    public String[] getAbilityDescriptions() { return abilityDescriptions; }
    public int getTreeX() { return treeX; }
    public int getTreeY() { return treeY; }
    public String getParentId() { return parentId; }

    @Override
    public String toString() {
        // Only the id, display name and category appear in the text.
        return "ShieldDefinition{id='" + id + "', displayName='" + displayName + "', category=" + category + "}";
    }
}
