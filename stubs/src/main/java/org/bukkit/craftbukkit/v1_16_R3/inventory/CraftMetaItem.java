// Stand-in for CraftBukkit's CraftMetaItem (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.v1_16_R3.NBTBase;
import net.minecraft.server.v1_16_R3.NBTTagCompound;
import net.minecraft.server.v1_16_R3.NBTTagList;
import net.minecraft.server.v1_16_R3.NBTTagString;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Name, lore, enchantments and flags, read from and written to an item's tag. Tag keys it does not handle are
 * kept as they are, so they survive the trip to a server stack and back.
 */
public class CraftMetaItem implements ItemMeta {
    /**
     * The name and lore go into the tag as the plain text given, while CraftBukkit stores them as
     * JSON text components. "Damage" is dropped from the meta and carried by CraftItemStack
     * instead, while CraftBukkit keeps it in the meta as Damageable's damage.
     */
    private static final List<String> KEYS = Arrays.asList("display", "Enchantments", "HideFlags", "Damage");

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private Map<String, NBTBase> unhandled = new LinkedHashMap<>();

    /** Reads the item's tag; null gives an empty meta. "Damage" belongs to the stack, not the meta. */
    CraftMetaItem(NBTTagCompound tag) {
        if (tag == null) {
            return;
        }
        NBTTagCompound display = tag.getCompound("display");
        if (display.hasKey("Name")) {
            displayName = display.getString("Name");
        }
        if (display.get("Lore") instanceof NBTTagList) {
            NBTTagList lines = (NBTTagList) display.get("Lore");
            lore = new ArrayList<>();
            for (int i = 0; i < lines.size(); i++) {
                lore.add(((NBTTagString) lines.get(i)).asString());
            }
        }
        if (tag.get("Enchantments") instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag.get("Enchantments");
            for (int i = 0; i < list.size(); i++) {
                NBTTagCompound entry = (NBTTagCompound) list.get(i);
                Enchantment enchantment = Enchantment.getByName(entry.getString("id"));
                if (enchantment != null) {
                    enchants.put(enchantment, (int) entry.getShort("lvl"));
                }
            }
        }
        int hideFlags = tag.getInt("HideFlags");
        for (ItemFlag flag : ItemFlag.values()) {
            if ((hideFlags & 1 << flag.ordinal()) != 0) {
                flags.add(flag);
            }
        }
        for (String key : tag.getKeys()) {
            if (!isOwnKey(key)) {
                unhandled.put(key, tag.get(key));
            }
        }
    }

    /** The meta class for the material: skulls get a CraftMetaSkull. */
    public static CraftMetaItem create(Material type, NBTTagCompound tag) {
        if (type == Material.PLAYER_HEAD || type == Material.LEGACY_SKULL_ITEM) {
            return new CraftMetaSkull(tag);
        }
        return new CraftMetaItem(tag);
    }

    /** Writes this meta into an item's tag. */
    void applyToItem(NBTTagCompound tag) {
        for (Map.Entry<String, NBTBase> entry : unhandled.entrySet()) {
            tag.set(entry.getKey(), entry.getValue());
        }
        if (displayName != null || lore != null) {
            NBTTagCompound display = new NBTTagCompound();
            if (displayName != null) {
                display.setString("Name", displayName);
            }
            if (lore != null) {
                NBTTagList lines = new NBTTagList();
                for (String line : lore) {
                    lines.add(new NBTTagString(line));
                }
                display.set("Lore", lines);
            }
            tag.set("display", display);
        }
        if (!enchants.isEmpty()) {
            NBTTagList list = new NBTTagList();
            for (Map.Entry<Enchantment, Integer> entry : enchants.entrySet()) {
                NBTTagCompound compound = new NBTTagCompound();
                compound.setString("id", entry.getKey().getName());
                compound.setShort("lvl", entry.getValue().shortValue());
                list.add(compound);
            }
            tag.set("Enchantments", list);
        }
        if (!flags.isEmpty()) {
            int hideFlags = 0;
            for (ItemFlag flag : flags) {
                hideFlags |= 1 << flag.ordinal();
            }
            tag.setInt("HideFlags", hideFlags);
        }
    }

    /** Whether the key is read into a field rather than kept as it is. */
    boolean isOwnKey(String key) {
        return KEYS.contains(key);
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        // This is a mutable copy. CraftBukkit returns an immutable map, so a change that throws
        // there passes silently here.
        return new LinkedHashMap<>(enchants);
    }

    @Override
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // This stub ignores ignoreLevelRestriction and stores any level. CraftBukkit stores only
        // levels within the enchantment's start and maximum unless that flag is true, and
        // otherwise returns false.
        Integer old = enchants.put(enchantment, level);
        return old == null || old != level;
    }

    @Override
    public boolean removeEnchant(Enchantment enchantment) {
        return enchants.remove(enchantment) != null;
    }

    @Override
    public Set<ItemFlag> getItemFlags() {
        return EnumSet.copyOf(flags);
    }

    @Override
    public void addItemFlags(ItemFlag... flags) {
        this.flags.addAll(Arrays.asList(flags));
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem clone = (CraftMetaItem) super.clone();
            clone.lore = lore == null ? null : new ArrayList<>(lore);
            clone.enchants = new LinkedHashMap<>(enchants);
            clone.flags = EnumSet.copyOf(flags);
            clone.unhandled = new LinkedHashMap<>(unhandled);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
