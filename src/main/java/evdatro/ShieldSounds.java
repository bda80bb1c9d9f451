/*
 * Registers five shield sound events in the sound registry as the class loads, each under the
 * identifier EvdaTroMod.id returns for its name. init only logs, but calling it forces the class
 * to load, so the registrations happen by the time it returns.
 */
package evdatro;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class ShieldSounds {

    public static final SoundEvent SHIELD_UNLOCK = register("shield_unlock");
    public static final SoundEvent SHIELD_LEVEL_UP = register("shield_level_up");
    public static final SoundEvent SHIELD_SWITCH = register("shield_switch");
    public static final SoundEvent SHIELD_ABSORB = register("shield_absorb");
    public static final SoundEvent SHIELD_ABILITY = register("shield_ability");

    private ShieldSounds() {}

    public static void init() {
        EvdaTroMod.LOGGER.info("Shield sounds registered");
    }

    private static SoundEvent register(String name) {
        Identifier id = EvdaTroMod.id(name);
        // Variable-range events have a hearing range that scales with playback volume.
        SoundEvent event = SoundEvent.createVariableRangeEvent(id);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, event);
    }
}
