// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    public String displayName;
    public List<String> lore;
    public final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    public Integer customModelData;
    public final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    public boolean unbreakable;
    public final Map<Attribute, AttributeModifier> attributes = new LinkedHashMap<>();

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // Ignores ignoreLevelRestriction, so levels outside the enchantment's range are kept;
        // Bukkit refuses them when it is false.
        enchants.put(enchantment, level);
    }

    public void setCustomModelData(Integer customModelData) {
        this.customModelData = customModelData;
    }

    public void addItemFlags(ItemFlag... flags) {
        this.flags.addAll(List.of(flags));
    }

    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    public void addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
        // Keeps one modifier per attribute; Bukkit stores several.
        attributes.put(attribute, modifier);
    }

    public String toString() {
        return "name=" + displayName + " lore=" + lore + " enchants=" + enchants + " model=" + customModelData
                + " flags=" + flags + " unbreakable=" + unbreakable + " attributes=" + attributes;
    }
}
