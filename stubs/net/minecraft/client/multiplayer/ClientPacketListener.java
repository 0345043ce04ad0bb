// Stand-in for the game's server connection: prints each command sent to the server.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    public void sendCommand(String command) {
        System.out.println("server <- /" + command);
    }
}
