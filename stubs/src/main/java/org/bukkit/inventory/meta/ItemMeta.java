// Stand-in for Bukkit's ItemMeta (only what AuraAPI calls).
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
    /** The display name, or null. */
    String getDisplayName();

    void setDisplayName(String name);

    /** The lore lines, or null. */
    List<String> getLore();

    void setLore(List<String> lore);

    Map<Enchantment, Integer> getEnchants();

    /** Levels are not checked here, whatever ignoreLevelRestriction says. */
    boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

    boolean removeEnchant(Enchantment enchantment);

    Set<ItemFlag> getItemFlags();

    void addItemFlags(ItemFlag... flags);

    ItemMeta clone();
}
