// Stand-in for WorldEdit's paste builder (only what AuraAPI reaches).
package com.sk89q.worldedit.session;

import java.util.Map;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.function.operation.Operation;
import com.sk89q.worldedit.math.BlockVector3;

import org.bukkit.Material;

public class PasteBuilder {
    private final Clipboard clipboard;
    private final EditSession session;
    private BlockVector3 to = BlockVector3.at(0, 0, 0);
    private boolean ignoreAirBlocks;

    PasteBuilder(Clipboard clipboard, EditSession session) {
        this.clipboard = clipboard;
        this.session = session;
    }

    /** Where the clipboard's origin goes. */
    public PasteBuilder to(BlockVector3 to) {
        this.to = to;
        return this;
    }

    /** Whether the clipboard's air leaves the blocks under it. */
    public PasteBuilder ignoreAirBlocks(boolean ignoreAirBlocks) {
        this.ignoreAirBlocks = ignoreAirBlocks;
        return this;
    }

    /** The paste, done when the operation is completed. */
    public Operation build() {
        return () -> {
            for (Map.Entry<BlockVector3, Material> block : clipboard.getBlocks().entrySet()) {
                if (!ignoreAirBlocks || block.getValue() != Material.AIR) {
                    session.setBlock(to.add(block.getKey()), block.getValue());
                }
            }
        };
    }
}
