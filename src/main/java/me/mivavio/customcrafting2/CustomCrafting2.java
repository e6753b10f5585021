package me.mivavio.customcrafting2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomCrafting2 extends JavaPlugin implements CommandExecutor {

    private FileConfiguration config;

    @Override
    public void onEnable() {

        saveDefaultConfig();
        config = getConfig();

        registerCustomRecipes();
        getCommand("ccreload").setExecutor(this);
    }

    @Override
    public void onDisable() {
        // This removes every recipe on the server, not only the ones added here.
        Bukkit.clearRecipes();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // This compares the alias that was typed. Returning true stops Bukkit from printing the
        // usage text.
        if (label.equalsIgnoreCase("ccreload")) {
            if (sender.hasPermission("cc.reload")) {
                reloadConfig(sender);
            } else {
                sender.sendMessage("You don't have permission to use this command.");
            }
            return true;
        }
        return false;
    }

    private void reloadConfig(CommandSender sender) {
        try {
            // Recipes are cleared before the config is re-read, so the same keys can be registered
            // again.
            Bukkit.clearRecipes();
            reloadConfig();
            // reloadConfig() replaces the configuration object, so refresh the cached reference
            config = getConfig();
            registerCustomRecipes();
            sender.sendMessage("Config has been reloaded!");
        } catch (Exception e) {
            sender.sendMessage("An error occurred while reloading the config: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void registerCustomRecipes() {
        if (config.isConfigurationSection("recipes")) {
            ConfigurationSection recipesSection = config.getConfigurationSection("recipes");
            if (recipesSection != null) {
                for (String recipeName : recipesSection.getKeys(false)) {
                    ConfigurationSection recipeConfig = recipesSection.getConfigurationSection(recipeName);
                    if (recipeConfig != null) {
                        boolean isShaped = recipeConfig.getBoolean("shaped", true); // Default to true

                        ItemStack resultItem = createItemStack(recipeConfig);
                        // The recipe name becomes the key under this plugin's namespace.
                        NamespacedKey key = new NamespacedKey(this, recipeName);

                        if (isShaped) {
                            // An IllegalArgumentException only skips this recipe; the remaining
                            // recipes are still registered.
                            try {
                                registerShapedRecipe(key, resultItem, recipeConfig);
                            } catch (IllegalArgumentException e) {
                                getLogger().warning("Invalid recipe '" + recipeName + "': " + e.getMessage());
                            }
                        } else {
                            getLogger().warning("Shapeless recipes are not supported yet!");
                        }
                    }
                }
            }
        }
    }

    private void registerShapedRecipe(NamespacedKey key, ItemStack resultItem, ConfigurationSection recipeConfig) {
        ShapedRecipe recipe = new ShapedRecipe(key, resultItem);
        // The shape must be set before the ingredients, because Bukkit rejects a symbol that does
        // not appear in the shape. A bad row count or width throws IllegalArgumentException, which
        // the caller logs for this recipe.
        recipe.shape(recipeConfig.getStringList("shape").toArray(new String[0]));

        ConfigurationSection ingredientsConfig = recipeConfig.getConfigurationSection("ingredients");
        if (ingredientsConfig != null) {
            for (String ingredientKey : ingredientsConfig.getKeys(false)) {
                String ingredientString = ingredientsConfig.getString(ingredientKey);
                Material ingredientMaterial = Material.matchMaterial(ingredientString);
                if (ingredientMaterial != null) {
                    // Only the first character of the key is used, so "A" and "Apple" both map to
                    // 'A', and a later key overwrites an earlier one.
                    char ingredientChar = ingredientKey.charAt(0);
                    recipe.setIngredient(ingredientChar, ingredientMaterial);
                } else {
                    getLogger().warning("Invalid material '" + ingredientString + "' in recipe '" + key.getKey() + "'");
                }
            }
        }

        Bukkit.addRecipe(recipe);
    }

    private ItemStack createItemStack(ConfigurationSection recipeConfig) {
        String resultString = recipeConfig.getString("result");
        Material material = resultString == null ? null : Material.matchMaterial(resultString);
        if (material == null) {
            getLogger().warning("Invalid material '" + resultString + "'");
            // An invalid or missing result still yields an AIR stack, which is passed on to recipe
            // registration.
            return new ItemStack(Material.AIR);
        }

        ItemStack resultItem = new ItemStack(material);
        ItemMeta itemMeta = resultItem.getItemMeta();
        if (itemMeta != null) {
            setItemMetaAttributes(recipeConfig, itemMeta);
            // getItemMeta returns a copy, so the changes only take effect once they are written
            // back here.
            resultItem.setItemMeta(itemMeta);
        }
        return resultItem;
    }

    private void setItemMetaAttributes(ConfigurationSection recipeConfig, ItemMeta itemMeta) {
        setDisplayName(recipeConfig, itemMeta);
        setLore(recipeConfig, itemMeta);
        applyEnchantments(recipeConfig, itemMeta);
        setCustomModelData(recipeConfig, itemMeta);
        applyItemFlags(recipeConfig, itemMeta);
        setUnbreakable(recipeConfig, itemMeta); // Set the unbreakable flag
        applyCustomAttributes(recipeConfig, itemMeta); // Set custom attributes
    }

    private void setDisplayName(ConfigurationSection recipeConfig, ItemMeta itemMeta) {
        if (recipeConfig.contains("name")) {
            String displayName = processColorCodes(recipeConfig.getString("name"));
            itemMeta.setDisplayName(displayName);
        }
    }

    private void setLore(ConfigurationSection recipeConfig, ItemMeta itemMeta) {
        if (recipeConfig.contains("lore")) {
            List<String> loreList = recipeConfig.getStringList("lore");
            List<String> coloredLore = new ArrayList<>();
            for (String lore : loreList) {
                coloredLore.add(processColorCodes(lore));
            }
            itemMeta.setLore(coloredLore);
        }
    }

    private void applyEnchantments(ConfigurationSection recipeConfig, ItemMeta itemMeta) {
        if (recipeConfig.contains("enchantments")) {
            ConfigurationSection enchantmentsConfig = recipeConfig.getConfigurationSection("enchantments");
            if (enchantmentsConfig != null) {
                for (String enchantmentKey : enchantmentsConfig.getKeys(false)) {
                    Enchantment enchantment = Enchantment.getByName(enchantmentKey);
                    if (enchantment != null) {
                        // A missing level reads as 0. Passing true lets levels above the
                        // enchantment's normal maximum through.
                        int level = enchantmentsConfig.getInt(enchantmentKey);
                        itemMeta.addEnchant(enchantment, level, true);
                    } else {
                        getLogger().warning("Invalid enchantment '" + enchantmentKey + "'");
                    }
                }
            }
        }
    }

    private void setCustomModelData(ConfigurationSection recipeConfig, ItemMeta itemMeta) {
        if (recipeConfig.contains("custom-model-data")) {
            // A non-integer value reads as 0.
            int customModelData = recipeConfig.getInt("custom-model-data");
            itemMeta.setCustomModelData(customModelData);
        }
    }

    private void applyItemFlags(ConfigurationSection recipeConfig, ItemMeta itemMeta) {
        if (recipeConfig.contains("item-flags")) {
            List<String> itemFlags = recipeConfig.getStringList("item-flags");
            for (String flag : itemFlags) {
                try {
                    // Upper-casing lets the config list flags in any case.
                    ItemFlag itemFlag = ItemFlag.valueOf(flag.toUpperCase());
                    itemMeta.addItemFlags(itemFlag);
                } catch (IllegalArgumentException ignored) {
                    getLogger().warning("Invalid item flag '" + flag + "'");
                }
            }
        }
    }

    private void setUnbreakable(ConfigurationSection recipeConfig, ItemMeta itemMeta) {
        if (recipeConfig.contains("unbreakable")) {
            boolean unbreakable = recipeConfig.getBoolean("unbreakable");
            itemMeta.setUnbreakable(unbreakable);
        }
    }
    private void applyCustomAttributes(ConfigurationSection recipeConfig, ItemMeta itemMeta) {
        if (recipeConfig.contains("attributes")) {
            ConfigurationSection attributesConfig = recipeConfig.getConfigurationSection("attributes");
            if (attributesConfig != null) {
                for (String attributeKey : attributesConfig.getKeys(false)) {
                    double value = attributesConfig.getDouble(attributeKey);
                    Attribute attribute;
                    try {
                        // Keys must match Attribute constant names, so "generic_attack_damage"
                        // works in any case.
                        attribute = Attribute.valueOf(attributeKey.toUpperCase());
                    } catch (IllegalArgumentException e) {
                        attribute = null;
                    }
                    if (attribute != null) {
                        // A new random UUID is made on every registration, so modifiers differ
                        // after each reload. ADD_NUMBER adds the value directly; for example, a
                        // value of 5 adds 5 to the attribute.
                        itemMeta.addAttributeModifier(attribute, new AttributeModifier(UUID.randomUUID(), attributeKey, value, AttributeModifier.Operation.ADD_NUMBER));
                    } else {
                        getLogger().warning("Invalid attribute '" + attributeKey + "'");
                    }
                }
            }
        }
    }


    private String processColorCodes(String input) {
        // Process hex color codes
        Matcher matcher = Pattern.compile("(?i)(&#[0-9A-Fa-f]{6})").matcher(input);
        // The matcher scans the original text while input is rewritten; each replacement contains
        // no "&#", so every replaceFirst hits the next unconverted code in the same order as
        // find(). For example, "&#FF0000A&#00FF00B" is converted left to right, one code per pass.
        while (matcher.find()) {
            String hexColor = matcher.group().replace("&#", "#");
            ChatColor color = ChatColor.of(hexColor);
            input = input.replaceFirst("(?i)(&#[0-9A-Fa-f]{6})", color.toString());
        }
        // Process legacy color codes
        return ChatColor.translateAlternateColorCodes('&', input);
    }
}
