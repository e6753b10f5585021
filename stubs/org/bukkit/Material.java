// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Objects;

public enum Material {
    /**
     * Just five materials, far fewer than Bukkit's.
     */
    AIR, STICK, DIAMOND, DIAMOND_SWORD, BOW;

    public static Material matchMaterial(String name) {
        try {
            return valueOf(Objects.requireNonNull(name, "Name cannot be null").toUpperCase().replaceFirst("^MINECRAFT:", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
