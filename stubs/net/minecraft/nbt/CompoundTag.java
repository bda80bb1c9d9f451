// Stand-in for the game (Minecraft 26.2): named values in saved data; a getter is empty for a missing or other-typed value.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public void put(String key, Tag value) { values.put(key, value); }

    public Optional<Integer> getInt(String key) { return get(key, Integer.class); }
    public Optional<Long> getLong(String key) { return get(key, Long.class); }
    public Optional<String> getString(String key) { return get(key, String.class); }
    public Optional<CompoundTag> getCompound(String key) { return get(key, CompoundTag.class); }

    public Set<String> keySet() { return values.keySet(); }

    /**
     * A stored long read with getInt gives empty here, while the game's numeric getters convert
     * between number types.
     */
    private <T> Optional<T> get(String key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
    }
}
