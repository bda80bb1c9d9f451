// Stand-in for the game (Minecraft 26.2): a loaded advancement, its title and its criteria.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id, String title, Set<String> criteria) {}
