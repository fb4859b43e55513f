// Stand-in for Minecraft's chat position (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

/** The third constant (GAME_INFO) is the action bar. */
public enum ChatMessageType {
    CHAT, SYSTEM, GAME_INFO
}
