// Stand-in for WorldEdit's world (only what AuraAPI and the stand-in paste reach).
package com.sk89q.worldedit.world;

import com.sk89q.worldedit.math.BlockVector3;

import org.bukkit.Material;

public interface World {
    void setBlock(BlockVector3 position, Material type);
}
