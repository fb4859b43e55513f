// Stand-in for Minecraft's NBT tag base (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public abstract class NBTBase {

    /** Minecraft's tag type number (BYTE 1 ... INT_ARRAY 11). */
    public abstract byte getTypeId();

    /** The tag's Java value: a box, an array, a String, or the tag itself for lists and compounds. */
    abstract Object value();

    /** What the tag compares by: its value; lists and compounds give their contents. */
    Object contents() {
        return value();
    }

    /** Tags are equal by value, as a server's are. */
    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Objects.deepEquals(contents(), ((NBTBase) other).contents());
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(new Object[] {contents()});
    }

    /** Writes the tag's payload (no type, no name) in Minecraft's binary format. */
    abstract void write(DataOutput out) throws IOException;
}
