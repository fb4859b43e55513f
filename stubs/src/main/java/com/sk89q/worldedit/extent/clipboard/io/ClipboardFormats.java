// Stand-in for WorldEdit's clipboard format lookup (only what AuraAPI reaches).
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.File;

public class ClipboardFormats {
    private static final ClipboardFormat SCHEMATIC = new ClipboardFormat();

    /** The format of a ".schematic" file, or null for any other file. */
    public static ClipboardFormat findByFile(File file) {
        return file.getName().endsWith(".schematic") ? SCHEMATIC : null;
    }
}
