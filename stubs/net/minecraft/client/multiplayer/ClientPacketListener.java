// Stand-in for the game's server connection: prints and keeps each command sent to the server.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class ClientPacketListener {
    public final List<String> sent = new ArrayList<>();

    public void sendCommand(String command) {
        sent.add(command);
        System.out.println("server <- /" + command);
    }
}
