// Stand-in for Minecraft's player network connection (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

/** Prints what the player would see, one line each: "[<player>] <text>". */
public class PlayerConnection {
    private final String playerName;

    public PlayerConnection(String playerName) {
        this.playerName = playerName;
    }

    public void sendPacket(Packet packet) {
        System.out.println("[" + playerName + "] " + packet.display());
    }
}
