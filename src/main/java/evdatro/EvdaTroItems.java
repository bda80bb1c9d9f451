package evdatro;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class EvdaTroItems {
    private static final ResourceKey<Item> SHIELD_OF_HERO_KEY = ResourceKey.create(Registries.ITEM, EvdaTroMod.id("shield_of_hero"));

    /**
     * Raised like the vanilla shield: it carries the shield's blocks_attacks component, so
     * player.isBlocking() is true while it is held up.
     */
    public static final Item SHIELD_OF_HERO = Registry.register(BuiltInRegistries.ITEM, SHIELD_OF_HERO_KEY,
            new Item(new Item.Properties().setId(SHIELD_OF_HERO_KEY)
                    .component(DataComponents.BLOCKS_ATTACKS, Items.SHIELD.components().get(DataComponents.BLOCKS_ATTACKS))));

    /**
     * Calling this loads the class, which registers the item above before the log line.
     */
    public static void init() {
        EvdaTroMod.LOGGER.info("Shield Hero items registered");
    }
}
