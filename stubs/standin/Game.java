// Stand-in start: boots the mod from fabric.mod.json as the game and Fabric Loader do, then plays one player from standard input.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.invoke.MethodHandles;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class Game {
    /** Every line printed since the last new player. */
    public static final List<String> printed = new ArrayList<>();
    private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    private static final List<Mob> mobs = new ArrayList<>();
    public static MinecraftServer server;
    public static ServerLevel level;
    public static ServerPlayer player;
    private static int mouseX;
    private static int mouseY;

    private Game() {}

    public static void main(String[] args) throws Exception {
        boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) run(line);
        }
    }

    /** Prints a line as the game shows it, without its colour codes. */
    public static void print(String line) {
        line = line.replaceAll("§.", "");
        printed.add(line);
        OUT.println(line);
    }

    public static String pos(double x, double y, double z) {
        return String.format(Locale.ROOT, "%.1f %.1f %.1f", x, y, z);
    }

    /**
     * The game's part, once: vanilla content, the main entrypoints, the server, the client entrypoints,
     * then one player in the level.
     */
    public static void boot() throws ReflectiveOperationException {
        if (server != null) return;
        for (Class<?> content : List.of(Items.class, EntityTypes.class, ParticleTypes.class)) {
            MethodHandles.lookup().ensureInitialized(content);
        }
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(
                Game.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        String modId = mod.get("id").getAsString();
        Language.getInstance().load(modId);
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (Object main : create(entrypoints, "main")) ((ModInitializer) main).onInitialize();
        server = new MinecraftServer();
        level = new ServerLevel(server);
        // Client entrypoints run here after the server and level exist; in the game the client
        // initializes at startup, before any world or server is made.
        for (Object client : create(entrypoints, "client")) ((ClientModInitializer) client).onInitializeClient();
        list(modId);
        newPlayer();
    }

    /**
     * Each entry is taken as a plain class name and built with its no-argument constructor; Fabric
     * Loader also accepts method and field references and language adapters, which this does not.
     */
    private static List<Object> create(JsonObject entrypoints, String side) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        for (JsonElement name : entrypoints.getAsJsonArray(side)) {
            created.add(Class.forName(name.getAsString()).getConstructor().newInstance());
        }
        return created;
    }

    private static void list(String namespace) {
        for (Registry<?> registry : List.of(BuiltInRegistries.ITEM, BuiltInRegistries.CREATIVE_MODE_TAB,
                BuiltInRegistries.PARTICLE_TYPE, BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.MENU)) {
            for (Identifier id : registry.keySet()) {
                if (!id.getNamespace().equals(namespace)) continue;
                Object value = registry.getValue(id);
                String about = value instanceof Item item ? " \"" + item.getName().getString() + "\""
                        : value instanceof CreativeModeTab tab ? " \"" + tab.getDisplayName().getString() + "\" icon "
                        + tab.getIconItem().getItem() + " holds " + tab.getDisplayItems() : "";
                print("[registry] " + registry.key().location().getPath() + " " + id + about);
            }
        }
        for (Identifier id : PayloadTypeRegistry.serverboundPlay().getIds()) {
            print("[payload] serverbound " + id + (ServerPlayNetworking.getGlobalReceivers().contains(id) ? " with receiver" : ""));
        }
        for (Identifier id : PayloadTypeRegistry.clientboundPlay().getIds()) print("[payload] clientbound " + id);
        for (String usage : server.getCommands().getDispatcher().getAllUsage()) print("[command] /" + usage);
        for (KeyMapping key : KeyMapping.ALL) {
            print("[key] " + (char) key.getKey() + " " + Component.translatable(key.getName()).getString()
                    + " (" + key.getCategory().label().getString() + ")");
        }
    }

    /** A new player at 0 64 0 with empty hands, alone in the level, and a closed screen. */
    public static ServerPlayer newPlayer() {
        if (player != null) player.remove();
        mobs.forEach(Mob::remove);
        mobs.clear();
        Minecraft client = Minecraft.getInstance();
        if (client.screen != null) client.setScreenAndShow(null);
        printed.clear();
        player = new ServerPlayer(level);
        player.setPos(0, 64, 0);
        level.addFreshEntity(player);
        client.player = new LocalPlayer(player);
        return player;
    }

    /** One line of play; then server tasks run and one client tick. */
    public static void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (line.startsWith("/")) {
                // The player owns this world with cheats on, as in single player: permission level 4.
                server.getCommands().performPrefixedCommand(new CommandSourceStack(player, 4), line);
            } else {
                play(words);
            }
        } catch (RuntimeException e) {
            print("[error] " + e.getMessage());
        }
        tick();
    }

    private static void play(String[] words) {
        switch (words[0]) {
            case "give" -> player.getInventory().add(new ItemStack(item(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1));
            case "offhand" -> player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(item(words[1])));
            case "spawn" -> spawn(words[1]);
            case "attack" -> attack(Integer.parseInt(words[1]));
            case "hurt" -> hurt(Float.parseFloat(words[1]), words.length > 2 && words[2].equals("block"));
            case "key" -> KeyMapping.click(Character.toUpperCase(words[1].charAt(0)));
            case "render" -> {
                if (words.length > 2) moveMouse(words[1], words[2]);
                screen().extractRenderState(new GuiGraphicsExtractor(), mouseX, mouseY, 0);
            }
            case "click" -> {
                moveMouse(words[1], words[2]);
                Screen screen = screen();
                screen.mouseClicked(leftButton(mouseX, mouseY), false);
                screen.mouseReleased(leftButton(mouseX, mouseY));
            }
            case "drag" -> {
                moveMouse(words[1], words[2]);
                int dx = Integer.parseInt(words[3]);
                int dy = Integer.parseInt(words[4]);
                Screen screen = screen();
                screen.mouseClicked(leftButton(mouseX, mouseY), false);
                mouseX += dx;
                mouseY += dy;
                screen.mouseDragged(leftButton(mouseX, mouseY), dx, dy);
                screen.mouseReleased(leftButton(mouseX, mouseY));
            }
            case "scroll" -> screen().mouseScrolled(mouseX, mouseY, 0, Double.parseDouble(words[1]));
            default -> throw new IllegalArgumentException("Unknown line: " + String.join(" ", words));
        }
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
        if (item == null) throw new IllegalArgumentException("Unknown item: " + id);
        return item;
    }

    private static void spawn(String id) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(id));
        if (type == null || !(type.create(level, EntitySpawnReason.COMMAND) instanceof Mob mob)) {
            throw new IllegalArgumentException("Unknown mob: " + id);
        }
        mob.setPos(player.getX() + 2, player.getY(), player.getZ());
        mobs.add(mob);
        level.addFreshEntity(mob);
        print("[mob] " + mobs.size() + " is " + type);
    }

    /** AttackEntityCallback first; the plain hit of 1 follows unless a listener took the attack. */
    private static void attack(int number) {
        if (number < 1 || number > mobs.size() || mobs.get(number - 1).isRemoved()) {
            throw new IllegalArgumentException("No mob " + number + " is here");
        }
        Mob target = mobs.get(number - 1);
        InteractionResult result = AttackEntityCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, target, null);
        // The plain hit always deals a flat 1, where the game's player attack uses the attack
        // damage attribute among other things.
        if (result == InteractionResult.PASS) target.hurt(level.damageSources().playerAttack(player), 1);
    }

    /** A mob's hit; with block, the player first raises whichever hand's item blocks attacks. */
    private static void hurt(float amount, boolean block) {
        if (block) {
            for (InteractionHand hand : InteractionHand.values()) {
                player.startUsingItem(hand);
                if (player.isBlocking()) break;
                player.stopUsingItem();
            }
        }
        player.hurt(new DamageSource(mobs.isEmpty() ? null : mobs.get(mobs.size() - 1)), amount);
        player.stopUsingItem();
    }

    private static void moveMouse(String x, String y) {
        mouseX = Integer.parseInt(x);
        mouseY = Integer.parseInt(y);
    }

    private static MouseButtonEvent leftButton(int x, int y) {
        return new MouseButtonEvent(x, y, new MouseButtonInfo(0, 0));
    }

    private static Screen screen() {
        Screen screen = Minecraft.getInstance().screen;
        if (screen == null) throw new IllegalStateException("No screen is open");
        return screen;
    }

    /** Server tasks, one client tick, the tasks that it queued, then the level's second. */
    public static void tick() {
        runTasks();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance());
        runTasks();
        level.tick();
    }

    private static void runTasks() {
        while (server.runAllTasks() | Minecraft.getInstance().runAllTasks()) {
            // until neither side has work left
        }
    }
}
