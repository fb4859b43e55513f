// Stand-in for Minecraft's math helpers (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

import java.util.Random;
import java.util.UUID;

public class MathHelper {

    /** A random version-4 UUID drawn from the given Random. */
    public static UUID a(Random random) {
        long most = random.nextLong() & ~0xF000L | 0x4000L;
        long least = random.nextLong() & 0x3FFFFFFFFFFFFFFFL | 0x8000000000000000L;
        return new UUID(most, least);
    }
}
