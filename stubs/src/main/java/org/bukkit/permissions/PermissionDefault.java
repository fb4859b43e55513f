// Stand-in for Bukkit's PermissionDefault.
package org.bukkit.permissions;

public enum PermissionDefault {
    TRUE, FALSE, OP, NOT_OP;

    public boolean getValue(boolean op) {
        return this == TRUE || (this == OP && op) || (this == NOT_OP && !op);
    }

    /** The plugin.yml spelling: true, false, op or not op. */
    public static PermissionDefault getByName(String name) {
        return valueOf(name.toUpperCase().replace(' ', '_').replace("NOTOP", "NOT_OP"));
    }
}
