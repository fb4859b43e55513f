// Stand-in for Minecraft's title packet (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutTitle implements Packet {

    /** AuraAPI takes constant 0 as the title and 1 as the subtitle. */
    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }

    private final EnumTitleAction action;
    private final String text;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        this.action = action;
        this.text = text.getString();
    }

    /** Fade-in, stay and fade-out in ticks. */
    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        this.action = EnumTitleAction.TIMES;
        this.text = fadeIn + "/" + stay + "/" + fadeOut;
    }

    @Override
    public String display() {
        return action.name().toLowerCase() + ": " + text;
    }
}
