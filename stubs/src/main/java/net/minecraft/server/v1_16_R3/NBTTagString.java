// Stand-in for Minecraft's NBT string tag (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Stores any string, null included, unlike Minecraft's constructor, which rejects null.
 */
public class NBTTagString extends NBTBase {
    private final String data;

    public NBTTagString(String data) {
        this.data = data;
    }

    @Override
    public byte getTypeId() {
        return 8;
    }

    public String asString() {
        return data;
    }

    @Override
    Object value() {
        return data;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeUTF(data);
    }
}
