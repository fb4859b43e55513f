// Stand-in for Minecraft's chat packet (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutChat implements Packet {
    private final IChatBaseComponent text;
    private final ChatMessageType type;

    /**
     * Minecraft's constructor also takes the sender's UUID.
     */
    public PacketPlayOutChat(IChatBaseComponent text, ChatMessageType type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public String display() {
        return (type == ChatMessageType.GAME_INFO ? "action bar: " : "") + text.getString();
    }
}
