// Stand-in for the Bukkit API.
package org.bukkit.attribute;

/**
 * Only two constants; Bukkit also has GENERIC_LUCK and others.
 */
public enum Attribute {
    GENERIC_ATTACK_DAMAGE, GENERIC_ARMOR
}
