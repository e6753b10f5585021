// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {
    /**
     * A public map that real Bukkit lacks; it offers recipeIterator instead.
     */
    public static final Map<String, ShapedRecipe> recipes = new LinkedHashMap<>();

    public static boolean addRecipe(ShapedRecipe recipe) {
        recipes.put(recipe.key().toString(), recipe);
        return true;
    }

    public static void clearRecipes() {
        recipes.clear();
    }
}
