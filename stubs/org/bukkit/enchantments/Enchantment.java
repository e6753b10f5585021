// Stand-in for the Bukkit API.
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL;

    public static Enchantment getByName(String name) {
        try {
            // A null name throws here; Bukkit's getByName returns null.
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
