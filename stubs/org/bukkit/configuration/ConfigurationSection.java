// Stand-in for the Bukkit API.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public ConfigurationSection(Map<?, ?> map) {
        map.forEach((key, value) -> this.map.put(String.valueOf(key), value));
    }

    /**
     * Ignores deep; Bukkit also lists nested paths when it is true.
     */
    public Set<String> getKeys(boolean deep) {
        return map.keySet();
    }

    /**
     * Top-level keys only; Bukkit also resolves dotted paths.
     */
    public boolean contains(String path) {
        return map.containsKey(path);
    }

    public boolean isConfigurationSection(String path) {
        return map.get(path) instanceof Map;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return map.get(path) instanceof Map<?, ?> section ? new ConfigurationSection(section) : null;
    }

    public String getString(String path) {
        return Objects.toString(map.get(path), null);
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        return map.get(path) instanceof Boolean value ? value : def;
    }

    public int getInt(String path) {
        return map.get(path) instanceof Number value ? value.intValue() : 0;
    }

    public double getDouble(String path) {
        return map.get(path) instanceof Number value ? value.doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        return map.get(path) instanceof List<?> values ? values.stream().map(String::valueOf).toList() : List.of();
    }
}
