// Stand-in for the Bukkit API.
package org.bukkit.attribute;

import java.util.UUID;

public record AttributeModifier(UUID uuid, String name, double amount, Operation operation) {
    /**
     * Bukkit also has ADD_SCALAR and MULTIPLY_SCALAR_1.
     */
    public enum Operation {
        ADD_NUMBER
    }
}
