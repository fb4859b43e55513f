// Stand-in for WorldEdit's schematic clipboard format (only what AuraAPI reaches).
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.InputStream;

public class ClipboardFormat {

    public ClipboardReader getReader(InputStream stream) {
        return new ClipboardReader(stream);
    }
}
