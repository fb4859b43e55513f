// Stand-in for Minecraft's NBT long tag (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagLong extends NBTBase {
    private final long data;

    public NBTTagLong(long data) {
        this.data = data;
    }

    @Override
    public byte getTypeId() {
        return 4;
    }

    @Override
    Object value() {
        return data;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeLong(data);
    }
}
