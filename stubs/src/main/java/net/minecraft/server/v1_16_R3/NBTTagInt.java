// Stand-in for Minecraft's NBT int tag (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTBase {
    private final int data;

    /**
     * Public here; Minecraft's constructor is private, with NBTTagInt.a(int) as factory.
     */
    public NBTTagInt(int data) {
        this.data = data;
    }

    public int asInt() {
        return data;
    }

    @Override
    public byte getTypeId() {
        return 3;
    }

    @Override
    Object value() {
        return data;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeInt(data);
    }
}
