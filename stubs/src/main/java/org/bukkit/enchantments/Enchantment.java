// Stand-in for Bukkit's Enchantment API (only what AuraAPI calls).
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public abstract class Enchantment {

    private static final Map<String, Enchantment> byName = new HashMap<>();
    private static boolean acceptingNew = true;

    /**
     * These register themselves as the class loads, so getByName finds them without a server. In
     * Bukkit these fields are wrappers, and the server registers the real enchantments.
     */
    public static final Enchantment DAMAGE_ALL = standard("DAMAGE_ALL");
    public static final Enchantment DURABILITY = standard("DURABILITY");

    public abstract String getName();

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Enchantment && getName().equals(((Enchantment) obj).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    /** A server enchantment, registered as the class loads. */
    private static Enchantment standard(String name) {
        Enchantment enchantment = new Enchantment() {
            @Override
            public String getName() {
                return name;
            }
        };
        registerEnchantment(enchantment);
        return enchantment;
    }

    public static Enchantment getByName(String name) {
        return byName.get(name);
    }

    public static void registerEnchantment(Enchantment enchantment) {
        if (byName.containsKey(enchantment.getName()))
            throw new IllegalArgumentException("Cannot set already-set enchantment");
        if (!acceptingNew)
            throw new IllegalStateException("No longer accepting new enchantments (can only be done by the server implementation)");
        byName.put(enchantment.getName(), enchantment);
    }

    public static boolean isAcceptingRegistrations() {
        return acceptingNew;
    }

    /** The server calls this once it has started. */
    public static void stopAcceptingRegistrations() {
        acceptingNew = false;
    }
}
