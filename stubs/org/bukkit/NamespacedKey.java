// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(JavaPlugin plugin, String key) {
        // Skips Bukkit's check for invalid key characters.
        this(plugin.name.toLowerCase(), key.toLowerCase());
    }

    public String getKey() {
        return key;
    }

    public String toString() {
        return namespace + ":" + key;
    }
}
