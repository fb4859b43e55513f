// Stand-in for WorldEdit's clipboard: block types by their position from the clipboard's origin.
package com.sk89q.worldedit.extent.clipboard;

import java.util.LinkedHashMap;
import java.util.Map;

import com.sk89q.worldedit.math.BlockVector3;

import org.bukkit.Material;

public class Clipboard {
    private final Map<BlockVector3, Material> blocks = new LinkedHashMap<>();

    public Map<BlockVector3, Material> getBlocks() {
        return blocks;
    }
}
