/*
 * A client screen that draws every registered shield definition as a node in a tree the player can
 * drag, and colors each node and its incoming line by the local unlock and selection state in
 * ShieldClientData.currentData. init rebuilds the node map and the parent-to-child links from
 * ShieldRegistry, centers the tree and sends a select packet with an empty id. The render pass
 * translates by the shared offsetX/offsetY before drawing lines and nodes, and hit testing adds
 * the same offset, so drawing and clicking stay aligned. Clicking a node sends a select or unlock
 * packet, and the Buy Level button sends a level purchase packet.
 */
package evdatro.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import evdatro.ShieldDefinition;
import evdatro.EvdaTroItems;
import evdatro.ShieldPackets;
import evdatro.ShieldRegistry;

public class ShieldScreen extends Screen {
    /**
     * Side length of each square node in pixels; each node is centered on its definition's tree
     * coordinates, so it reaches NODE_SIZE / 2 on every side.
     */
    private static final int NODE_SIZE = 32;
    private static final int LINE_COLOR_LOCKED = 0xFF555555;
    private static final int LINE_COLOR_UNLOCKED = 0xFFAA6600;
    private static final int LINE_COLOR_SELECTED = 0xFF00CC00;
    private static final int LINE_COLOR_BLOCKED = 0xFF222222;
    private static final int BG_COLOR = 0xFF1A1A1A;

    /**
     * Screen-space position of the tree origin, added to every tree coordinate; it is changed by
     * centering, dragging and scrolling.
     */
    private double offsetX = 0;
    private double offsetY = 0;
    /**
     * True only while a left press that did not land on a node is held; mouseDragged pans only
     * while it is set.
     */
    private boolean dragging = false;
    private double lastMouseX, lastMouseY;

    /**
     * Keyed by shield id; LinkedHashMap keeps registry order, which sets the draw order and which
     * node wins when hit areas overlap.
     */
    private final Map<String, ShieldDefinition> definitions = new LinkedHashMap<>();
    private final List<Connection> connections = new ArrayList<>();

    /**
     * One parent-to-child edge; the child's state alone picks the line color.
     */
    private record Connection(ShieldDefinition from, ShieldDefinition to) {}

    public ShieldScreen() {
        super(Component.literal("Shield Tree"));
    }

    @Override
    protected void init() {
        super.init();

        // init also runs again when the window is resized, so clearing first keeps nodes and links
        // from being added twice.
        definitions.clear();
        connections.clear();

        // A link is added only when the parent id resolves in the registry; a child with an
        // unknown parent gets no line but still gets a node.
        for (ShieldDefinition def : ShieldRegistry.getAll()) {
            definitions.put(def.getId(), def);
            if (def.getParentId() != null) {
                ShieldDefinition parent = ShieldRegistry.getDefinition(def.getParentId());
                if (parent != null) {
                    connections.add(new Connection(parent, def));
                }
            }
        }

        // Centering must follow the map fill, because an empty map leaves the offsets unchanged.
        centerTree();
        ClientPlayNetworking.send(new ShieldPackets.ShieldSelectC2SPacket(""));

        // Both buttons are placed relative to the current width and height, which is why they are
        // rebuilt on every init.
        this.addRenderableWidget(Button.builder(Component.literal("§6Buy Level"), b -> {
            ClientPlayNetworking.send(ShieldPackets.ShieldBuyLevelC2SPacket.INSTANCE);
        }).bounds(this.width - 150, 10, 140, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Close"), b -> this.onClose())
            .bounds(this.width / 2 - 50, this.height - 30, 100, 20).build());
    }

    /**
     * Finds the bounding box of all tree coordinates and moves its middle to the screen center,
     * e.g. x from -100 to 100 on a 400-wide screen gives offsetX = 200 - 0 = 200.
     */
    private void centerTree() {
        if (definitions.isEmpty()) return;

        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;

        for (ShieldDefinition def : definitions.values()) {
            minX = Math.min(minX, def.getTreeX());
            maxX = Math.max(maxX, def.getTreeX());
            minY = Math.min(minY, def.getTreeY());
            maxY = Math.max(maxY, def.getTreeY());
        }

        // (minX + maxX) / 2 is integer division and truncates toward zero, e.g. 0 and 5 give 2,
        // not 2.5.
        offsetX = this.width / 2.0 - (minX + maxX) / 2;
        offsetY = this.height / 2.0 - (minY + maxY) / 2;
    }

    /**
     * A root node (no parent id) is always available; otherwise availability depends only on the
     * parent being unlocked, even if that parent id is not in the registry.
     */
    private boolean isAvailable(ShieldDefinition def) {
        String parentId = def.getParentId();
        if (parentId == null) return true;
        return ShieldClientData.currentData.isUnlocked(parentId);
    }

    /**
     * Comparing with current first handles a client with no shield selected, which then matches no
     * node.
     */
    private boolean isSelected(ShieldDefinition def) {
        String current = ShieldClientData.currentData.getCurrentShield();
        return current != null && current.equals(def.getId());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Background
        graphics.fill(0, 0, this.width, this.height, BG_COLOR);

        // Only the lines and nodes are drawn inside the translated pose, so they can use raw tree
        // coordinates while the title and stats below stay fixed after popMatrix.
        graphics.pose().pushMatrix();
        graphics.pose().translate((float) offsetX, (float) offsetY);

        // Lines are drawn before nodes so each node's fill covers the line ends at its center.
        for (Connection conn : connections) {
            drawConnection(graphics, conn);
        }

        for (ShieldDefinition def : definitions.values()) {
            drawNode(graphics, def, mouseX, mouseY);
        }

        graphics.pose().popMatrix();

        // Title (centered)
        graphics.centeredText(this.font, this.title, this.width / 2, 15, 0xFFFFFFFF);
        // Right side stats
        int lvl = ShieldClientData.currentData.getLevel();
        long xp = ShieldClientData.currentData.getExperience();
        // Level price is 100 + (level - 1) * 10, e.g. level 5 costs 140; with 120 XP the line
        // shows "Need XP: 20", with 140 or more it shows the cost as ready.
        long cost = 100L + (lvl - 1) * 10L;
        int infoX = this.width - 145;
        int infoY = 35;
        graphics.text(this.font, Component.literal("§7Level: §a" + lvl), infoX, infoY, 0xFFFFFFFF, true);
        graphics.text(this.font, Component.literal("§7XP: §a" + xp), infoX, infoY + 12, 0xFFFFFFFF, true);
        // Cost display
        String costLine = (xp >= cost) ? "§7Cost: §a" + cost + " XP §7(ready)" : "§cNeed XP: §e" + (cost - xp);
        graphics.text(this.font, Component.literal(costLine), infoX, infoY + 24, 0xFFFFFFFF, true);
        String currentShieldId = ShieldClientData.currentData.getCurrentShield();
        // The stored shield id may not match any definition, in which case no Active line is
        // drawn.
        ShieldDefinition currentDef = ShieldRegistry.getDefinition(currentShieldId);
        if (currentDef != null) {
            graphics.text(this.font, Component.literal("§7Active: §a" + currentDef.getDisplayName()), infoX, infoY + 36, 0xFFFFFFFF, true);
        }

        // Hit testing uses the untranslated mouse position because isMouseOverNode adds the offset
        // itself.
        ShieldDefinition hovered = getHoveredNode(mouseX, mouseY);
        if (hovered != null) {
            // Tooltip for the hovered node
            List<Component> tooltip = buildTooltip(hovered);
            graphics.setTooltipForNextFrame(this.font, tooltip.stream().map(Component::getVisualOrderText).toList(), mouseX, mouseY);
        }

        // Calling super last draws the buttons over the tree and the stats.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    private void drawConnection(GuiGraphicsExtractor graphics, Connection conn) {
        // Connection lines (orthogonal)
        int x1 = conn.from.getTreeX();
        int y1 = conn.from.getTreeY();
        int x2 = conn.to.getTreeX();
        int y2 = conn.to.getTreeY();

        boolean unlocked = ShieldClientData.currentData.isUnlocked(conn.to.getId());
        boolean available = isAvailable(conn.to);
        boolean selected = isSelected(conn.to);

        // The checks run in order of precedence: selected over unlocked over available, and
        // anything else is blocked.
        int color;
        if (selected) color = LINE_COLOR_SELECTED;
        else if (unlocked) color = LINE_COLOR_UNLOCKED;
        else if (available) color = LINE_COLOR_LOCKED;
        else color = LINE_COLOR_BLOCKED;

        // When parent and child differ on both axes the line is L-shaped: vertical at the parent's
        // x down to the child's y, then horizontal along the child's y.
        if (x1 == x2) {
            graphics.verticalLine(x1, Math.min(y1, y2), Math.max(y1, y2), color);
        } else if (y1 == y2) {
            graphics.horizontalLine(Math.min(x1, x2), Math.max(x1, x2), y1, color);
        } else {
            graphics.verticalLine(x1, Math.min(y1, y2), Math.max(y1, y2), color);
            graphics.horizontalLine(Math.min(x1, x2), Math.max(x1, x2), y2, color);
        }
    }

    private void drawNode(GuiGraphicsExtractor graphics, ShieldDefinition def, int mouseX, int mouseY) {
        // Converts the node center to its top-left corner, e.g. a center at (50, 80) gives (34,
        // 64).
        int x = def.getTreeX() - NODE_SIZE / 2;
        int y = def.getTreeY() - NODE_SIZE / 2;

        boolean unlocked = ShieldClientData.currentData.isUnlocked(def.getId());
        boolean available = isAvailable(def);
        boolean selected = isSelected(def);
        boolean hovered = isMouseOverNode(mouseX, mouseY, def);

        int bgColor, borderColor;
        if (selected) {
            bgColor = hovered ? 0xFF33FF33 : 0xFF00AA00;
            borderColor = 0xFF00FF00;
        } else if (unlocked) {
            bgColor = hovered ? 0xFFFFAA33 : 0xFFAA6600;
            borderColor = 0xFFFF8800;
        } else if (available) {
            bgColor = hovered ? 0xFFAAAAAA : 0xFF2A2A2A;
            borderColor = hovered ? 0xFFCCCCCC : 0xFF555555;
        } else {
            bgColor = 0xFF1A1A1A;
            borderColor = 0xFF333333;
        }

        graphics.fill(x, y, x + NODE_SIZE, y + NODE_SIZE, bgColor);
        graphics.outline(x, y, NODE_SIZE, NODE_SIZE, borderColor);

        ItemStack icon = getIconFor(def.getId());
        // The 8-pixel inset centers a 16-pixel item inside the 32-pixel node.
        graphics.item(icon, x + 8, y + 8);

        // Locked tint
        if (!unlocked && !available) {
            // The half-transparent black overlay is kept one pixel inside so the border stays
            // visible; only blocked nodes (neither unlocked nor available) get it.
            graphics.fill(x + 1, y + 1, x + NODE_SIZE - 1, y + NODE_SIZE - 1, 0xAA000000);
        }

        // Corner mark uses the same precedence as the colors; available nodes get no mark.
        if (selected) {
            graphics.outline(x - 1, y - 1, NODE_SIZE + 2, NODE_SIZE + 2, 0xFF00FF00);
            graphics.text(this.font, Component.literal("★"), x + 22, y + 2, 0xFF00FF00, true);
        } else if (unlocked) {
            graphics.text(this.font, Component.literal("✔"), x + 24, y + 2, 0xFFFFAA00, true);
        } else if (!available) {
            graphics.text(this.font, Component.literal("✖"), x + 24, y + 2, 0xFFFF5555, true);
        }
    }

    /**
     * Maps known shield ids to a vanilla item for the node icon; any other id falls back to the
     * mod's hero shield item, so no node is drawn without an icon.
     */
    private ItemStack getIconFor(String shieldId) {
        return switch (shieldId) {
            case "wooden_shield" -> new ItemStack(Items.OAK_PLANKS);
            case "stone_shield" -> new ItemStack(Items.STONE_BRICKS);
            case "bone_shield" -> new ItemStack(Items.BONE_BLOCK);
            case "spider_shield" -> new ItemStack(Items.COBWEB);
            case "poison_shield" -> new ItemStack(Items.POISONOUS_POTATO);
            case "flame_shield" -> new ItemStack(Items.MAGMA_BLOCK);
            case "ice_shield" -> new ItemStack(Items.PACKED_ICE);
            case "water_shield" -> new ItemStack(Items.PRISMARINE);
            case "thunder_shield" -> new ItemStack(Items.REDSTONE_BLOCK);
            case "shadow_shield" -> new ItemStack(Items.OBSIDIAN);
            case "diamond_shield" -> new ItemStack(Items.DIAMOND_BLOCK);
            case "emerald_shield" -> new ItemStack(Items.EMERALD_BLOCK);
            case "blood_shield" -> new ItemStack(Items.RED_MUSHROOM_BLOCK);
            case "ender_shield" -> new ItemStack(Items.ENDER_PEARL);
            case "ghost_shield" -> new ItemStack(Items.GHAST_TEAR);
            case "wither_shield" -> new ItemStack(Items.WITHER_SKELETON_SKULL);
            case "bee_shield" -> new ItemStack(Items.HONEYCOMB_BLOCK);
            case "dragon_shield" -> new ItemStack(Items.DRAGON_EGG);
            case "absorption_shield" -> new ItemStack(Items.NETHERITE_BLOCK);
            case "hero_shield" -> new ItemStack(Items.NETHER_STAR);
            default -> new ItemStack(EvdaTroItems.SHIELD_OF_HERO);
        };
    }

    /**
     * Bounds are inclusive on all four edges, so two nodes exactly NODE_SIZE apart both claim the
     * shared edge and getHoveredNode returns the earlier one.
     */
    private boolean isMouseOverNode(int mouseX, int mouseY, ShieldDefinition def) {
        double nx = def.getTreeX() + offsetX;
        double ny = def.getTreeY() + offsetY;
        return mouseX >= nx - NODE_SIZE / 2.0 && mouseX <= nx + NODE_SIZE / 2.0
            && mouseY >= ny - NODE_SIZE / 2.0 && mouseY <= ny + NODE_SIZE / 2.0;
    }

    /**
     * Returns the first match in map order, or null when the cursor is over no node.
     */
    private ShieldDefinition getHoveredNode(int mouseX, int mouseY) {
        for (ShieldDefinition def : definitions.values()) {
            if (isMouseOverNode(mouseX, mouseY, def)) return def;
        }
        return null;
    }

    /**
     * Builds the hover text from the same unlocked, available and selected flags as drawNode, so
     * the status line always agrees with the node's color.
     */
    private List<Component> buildTooltip(ShieldDefinition def) {
        List<Component> lines = new ArrayList<>();
        boolean unlocked = ShieldClientData.currentData.isUnlocked(def.getId());
        boolean available = isAvailable(def);
        boolean selected = isSelected(def);

        // Name
        lines.add(Component.literal("§6§l" + def.getDisplayName()));

        // Status
        if (selected) {
            lines.add(Component.literal("§a★ SELECTED"));
        } else if (unlocked) {
            lines.add(Component.literal("§a✔ Unlocked §7(click to select)"));
        } else if (available) {
            lines.add(Component.literal("§e◆ Available §7(click to unlock)"));
        } else {
            lines.add(Component.literal("§c✘ Locked"));
        }

        // Parent info
        if (def.getParentId() != null) {
            ShieldDefinition parent = ShieldRegistry.getDefinition(def.getParentId());
            if (parent != null) {
                boolean pUnlocked = ShieldClientData.currentData.isUnlocked(def.getParentId());
                lines.add(Component.literal("§7Requires: " + (pUnlocked ? "§a" : "§c") + parent.getDisplayName()));
            }
        }

        // Required level
        lines.add(Component.literal("§7Required Level: §e" + def.getRequiredLevel()));

        // Required items
        if (!def.getRequiredItems().isEmpty()) {
            // The header is added in both branches; with no required items the list shows a single
            // None entry instead.
            lines.add(Component.literal("§7─── Requires ───"));
            def.getRequiredItems().forEach((itemId, count) -> {
                lines.add(Component.literal("§f • " + formatName(itemId.getPath()) + " §7x" + count));
            });
        } else {
            lines.add(Component.literal("§7─── Requires ───"));
            lines.add(Component.literal("§f • §7None (special condition)"));
        }

        // Abilities
        String[] abilities = def.getAbilities();
        String[] descriptions = def.getAbilityDescriptions();
        if (abilities.length > 0) {
            lines.add(Component.literal("§7─── Abilities ───"));
            for (int i = 0; i < abilities.length; i++) {
                lines.add(Component.literal("§b • " + formatName(abilities[i])));
                // The descriptions array may be shorter than the abilities array; abilities beyond
                // its length show only their name.
                if (i < descriptions.length) {
                    // desc line with §7 gray, "   " indent prefix (3 spaces)
                    lines.add(Component.literal("§7   " + descriptions[i]));
                }
            }
        }

        // Stats
        lines.add(Component.literal(""));
        // Damage and cooldown come from ShieldClientData by id, not from the definition.
        lines.add(Component.literal("§7Damage: §c" + ShieldClientData.getDamage(def.getId())));
        lines.add(Component.literal("§7Cooldown: §e" + ShieldClientData.getCooldown(def.getId()) + "s"));
        lines.add(Component.literal(""));
        lines.add(Component.literal("§7[§eR§7] to activate ability"));

        return lines;
    }

    /**
     * Turns an underscore id into title case, e.g. "poison_shield" becomes "Poison Shield"; empty
     * pieces from doubled underscores are skipped, the rest of each word keeps its case, and trim
     * drops the final space.
     */
    private String formatName(String id) {
        String[] parts = id.split("_");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (!p.isEmpty()) {
                sb.append(Character.toUpperCase(p.charAt(0)));
                if (p.length() > 1) sb.append(p.substring(1));
                sb.append(' ');
            }
        }
        return sb.toString().trim();
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();

        // Only the left button (0) selects nodes or starts a drag; other buttons go straight to
        // super.
        if (event.buttonInfo().button() == 0) {
            ShieldDefinition hovered = getHoveredNode((int) mouseX, (int) mouseY);
            // A button drawn over a node takes the click, through super below.
            if (hovered != null && getChildAt(mouseX, mouseY).isEmpty()) {
                boolean unlocked = ShieldClientData.currentData.isUnlocked(hovered.getId());
                boolean available = isAvailable(hovered);

                if (unlocked) {
                    ClientPlayNetworking.send(new ShieldPackets.ShieldSelectC2SPacket(hovered.getId()));
                    return true;
                } else if (available) {
                    ClientPlayNetworking.send(new ShieldPackets.ShieldUnlockC2SPacket(hovered.getId()));
                    return true;
                }
                // A blocked node still consumes the click, so no packet is sent and no drag
                // starts.
                return true;
            }

            // Any left press not consumed by a node begins a drag, and the event still reaches
            // super so buttons receive it.
            dragging = true;
            lastMouseX = mouseX;
            lastMouseY = mouseY;
        }

        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Dragging ends only on a left-button release.
        if (event.buttonInfo().button() == 0) dragging = false;
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (dragging) {
            // Adding the drag deltas to the offset moves the tree with the cursor, and hit testing
            // follows because it reads the same offset.
            offsetX += dragX;
            offsetY += dragY;
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        // Scales only the offsets about the screen's top-left corner; node size and spacing are
        // unchanged, e.g. offsetX 200 with one notch up (vertical 1) becomes 220, and one notch
        // down becomes 180.
        double zoom = 1.0 + vertical * 0.1;
        offsetX *= zoom;
        offsetY *= zoom;
        return true;
    }

    /**
     * Returning false keeps a single-player world running while the screen is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
