/*
 * Defines the mod's creative-menu tab and registers it under the key "main" in the mod's
 * namespace, with the shield item as its icon and its only listed entry. The tab object is built
 * when the class is first loaded, and init() adds it to the built-in tab registry and writes a log
 * line.
 */
package evdatro;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class EvdaTroItemGroup {
    public static final ResourceKey<CreativeModeTab> SHIELD_HERO_TAB_KEY = ResourceKey.create(
            BuiltInRegistries.CREATIVE_MODE_TAB.key(),
            Identifier.fromNamespaceAndPath(EvdaTroMod.MOD_ID, "main")
    );

    public static final CreativeModeTab SHIELD_HERO_TAB = FabricCreativeModeTab.builder()
            .icon(() -> new ItemStack(EvdaTroItems.SHIELD_OF_HERO))
            .title(Component.translatable("itemGroup.shield-hero.main"))
            .displayItems((params, output) -> {
                output.accept(EvdaTroItems.SHIELD_OF_HERO);
            })
            .build();

    public static void init() {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, SHIELD_HERO_TAB_KEY, SHIELD_HERO_TAB);
        EvdaTroMod.LOGGER.info("Shield Hero creative tab registered");
    }
}
