// Stand-in for Minecraft's network packet (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

public interface Packet {

    /** What the player sees when this packet arrives, as one line of text. */
    String display();
}
