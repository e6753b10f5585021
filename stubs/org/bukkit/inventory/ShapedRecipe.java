// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public record ShapedRecipe(NamespacedKey key, ItemStack result, List<String> shape, Map<Character, Material> ingredients) {
    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this(key, result, new ArrayList<>(), new LinkedHashMap<>());
        if (result.type == Material.AIR) {
            throw new IllegalArgumentException("Result cannot be air");
        }
    }

    public ShapedRecipe shape(String... rows) {
        if (rows.length == 0) {
            throw new IllegalArgumentException("Shape cannot be empty");
        }
        // Appends; Bukkit replaces the shape and checks row sizes.
        shape.addAll(List.of(rows));
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        // Accepts keys absent from the shape; Bukkit throws.
        ingredients.put(key, ingredient);
        return this;
    }
}
