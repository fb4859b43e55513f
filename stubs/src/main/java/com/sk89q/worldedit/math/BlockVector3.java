// Stand-in for WorldEdit's block position (only what AuraAPI and the stand-in paste reach).
package com.sk89q.worldedit.math;

public record BlockVector3(int x, int y, int z) {

    public static BlockVector3 at(int x, int y, int z) {
        return new BlockVector3(x, y, z);
    }

    public BlockVector3 add(BlockVector3 other) {
        return new BlockVector3(x + other.x, y + other.y, z + other.z);
    }
}
