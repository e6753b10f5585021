/*
 * Checks the crafting plugin end to end through StandInServer, reading results from the static
 * Bukkit.recipes map: the default recipe after enabling, the recipe set after a ccreload, an empty
 * map after onDisable, skipping of bad config entries, and the replies to a refused or failing
 * reload. The test class acts as its own CommandSender, so replies collect in messages and
 * permission follows the permitted flag. Each test gets a fresh temporary server folder. Loading
 * the plugin must come before write, because write needs the plugin's data folder to exist
 * already.
 */
package me.mivavio.customcrafting2;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.*;
import org.bukkit.attribute.*;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import server.StandInServer;

class CustomCrafting2Test implements CommandSender {
    @TempDir
    File serverFolder;
    final List<String> messages = new ArrayList<>();
    boolean permitted = true;

    /**
     * The recipe map is static and outlives each test instance, so emptying it here stops one
     * test's recipes from showing up in the next.
     */
    @AfterEach
    void clearRecipeBook() {
        Bukkit.clearRecipes();
    }

    void write(String recipes) throws Exception {
        // Prefixes the top-level recipes key, so callers pass entries indented two spaces under
        // it.
        Files.writeString(serverFolder.toPath().resolve("plugins/CustomCrafting2/config.yml"), "recipes:\n" + recipes);
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    public boolean hasPermission(String permission) {
        // Grants cc.reload alone, and only while permitted is true; the refusal test turns it off
        // for one call.
        return permitted && permission.equals("cc.reload");
    }

    void reload(JavaPlugin plugin) {
        plugin.getCommand("ccreload").execute(this, "ccreload", new String[0]);
    }

    ShapedRecipe recipe(String name) {
        // Registered keys are namespace:name with the namespace customcrafting2; gives null when
        // no recipe has that name.
        return Bukkit.recipes.get("customcrafting2:" + name);
    }

    @Test
    void enableWritesTheDefaultConfigAndRegistersItsRecipe() throws Exception {
        // The temporary folder starts empty, so the config file and the frost_blade recipe checked
        // below can only come from enabling the plugin.
        StandInServer.load(serverFolder);

        assertTrue(new File(serverFolder, "plugins/CustomCrafting2/config.yml").isFile());
        ShapedRecipe recipe = recipe("frost_blade");
        assertEquals(List.of(" D ", " D ", " S "), recipe.shape());
        assertEquals(Map.of('D', Material.DIAMOND, 'S', Material.STICK), recipe.ingredients());
        assertEquals(Material.DIAMOND_SWORD, recipe.result().type);
        ItemMeta meta = recipe.result().getItemMeta();
        assertEquals(ChatColor.of("#55FFFF") + "Frost " + ChatColor.AQUA + "Blade", meta.displayName);
        assertEquals(List.of(ChatColor.GRAY + "Cold to the " + ChatColor.of("#AAAAFF") + "touch"), meta.lore);
        assertEquals(Map.of(Enchantment.DAMAGE_ALL, 3), meta.enchants);
        assertEquals(1001, meta.customModelData);
        assertEquals(Set.of(ItemFlag.HIDE_ENCHANTS), meta.flags);
        assertTrue(meta.unbreakable);
        AttributeModifier modifier = meta.attributes.get(Attribute.GENERIC_ATTACK_DAMAGE);
        assertEquals(4.5, modifier.amount());
        assertEquals(AttributeModifier.Operation.ADD_NUMBER, modifier.operation());
    }

    @Test
    void reloadRegistersTheEditedRecipes() throws Exception {
        JavaPlugin plugin = StandInServer.load(serverFolder);
        write("  edited:\n    result: BOW\n    shape: [X]\n");

        reload(plugin);

        assertEquals(List.of("Config has been reloaded!"), messages);
        // Only the edited key remains, so a reload has to drop frost_blade rather than add beside
        // it.
        assertEquals(Set.of("customcrafting2:edited"), Bukkit.recipes.keySet());
    }

    @Test
    void disableClearsTheRecipes() throws Exception {
        StandInServer.load(serverFolder).onDisable();

        assertTrue(Bukkit.recipes.isEmpty());
    }

    @Test
    void invalidEntriesAreSkippedAndValidOnesKept() throws Exception {
        JavaPlugin plugin = StandInServer.load(serverFolder);
        // The asserts expect only sword to register. Within sword, lowercase and
        // minecraft:-prefixed names must still match, while names the stub enums lack (SHARPNESS,
        // HIDE_NOTHING, GENERIC_LUCK, NOT_A_MATERIAL) must drop out without losing the rest.
        write("""
          nothing: {result: NOT_A_MATERIAL}
          noresult: {}
          noshape: {result: STICK}
          sword:
            result: minecraft:diamond_sword
            enchantments: {DAMAGE_ALL: 2, SHARPNESS: 1}
            item-flags: [hide_enchants, HIDE_NOTHING]
            attributes: {generic_armor: 2, GENERIC_LUCK: 1}
            shape: [XY]
            ingredients: {X: stick, Y: NOT_A_MATERIAL}
          loose:
            shaped: false
            result: STICK
        """);
        reload(plugin);

        ItemMeta meta = recipe("sword").result().getItemMeta();
        assertEquals(Map.of('X', Material.STICK), recipe("sword").ingredients());
        assertEquals(Set.of(Enchantment.DAMAGE_ALL), meta.enchants.keySet());
        assertEquals(Set.of(ItemFlag.HIDE_ENCHANTS), meta.flags);
        assertEquals(Set.of(Attribute.GENERIC_ARMOR), meta.attributes.keySet());
        assertEquals(Set.of("customcrafting2:sword"), Bukkit.recipes.keySet());
    }

    @Test
    void reloadIsRefusedWithoutPermissionAndReportsAnError() throws Exception {
        JavaPlugin plugin = StandInServer.load(serverFolder);
        // An unclosed flow sequence, so parsing this config throws.
        write("  broken: [");

        permitted = false;
        reload(plugin);
        // The refused reload changed nothing, so the default frost_blade recipe is still the only
        // one.
        assertEquals(Set.of("customcrafting2:frost_blade"), Bukkit.recipes.keySet());
        permitted = true;
        reload(plugin);

        // The refused reload's reply comes first, then the error from the second reload's
        // malformed YAML.
        assertEquals("You don't have permission to use this command.", messages.get(0));
        assertTrue(messages.get(1).startsWith("An error occurred while reloading the config: "));
    }
}
