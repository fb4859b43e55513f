// Stand-in for CraftBukkit's chat text conversion (only what AuraAPI reaches).
package org.bukkit.craftbukkit.v1_16_R3.util;

import net.minecraft.server.v1_16_R3.IChatBaseComponent;

public class CraftChatMessage {

    /** The text as components; colour codes are kept in the text as they are. */
    public static IChatBaseComponent[] fromString(String message) {
        return new IChatBaseComponent[] {() -> message};
    }
}
