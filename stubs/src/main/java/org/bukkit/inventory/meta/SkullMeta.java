// Stand-in for Bukkit's SkullMeta (only what AuraAPI calls).
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    /** The owner's name, or null. */
    String getOwner();

    /** A profile with that name and no id or texture. */
    @Deprecated
    boolean setOwner(String owner);
}
