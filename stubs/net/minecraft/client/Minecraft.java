// Stand-in for the game client: the player and server connection in a world, Shift, the font and the GUI.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    public LocalPlayer player;
    public ClientPacketListener connection;
    public boolean shiftDown;
    public final Font font = new Font();
    public final Gui gui = new Gui(this);

    public ClientPacketListener getConnection() {
        return connection;
    }

    public boolean hasShiftDown() {
        return shiftDown;
    }
}
