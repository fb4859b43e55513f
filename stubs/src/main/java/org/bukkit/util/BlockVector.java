// Stand-in for Bukkit's BlockVector (only what AuraAPI calls).
package org.bukkit.util;

public class BlockVector extends Vector {

    public BlockVector(int x, int y, int z) {
        super(x, y, z);
    }
}
