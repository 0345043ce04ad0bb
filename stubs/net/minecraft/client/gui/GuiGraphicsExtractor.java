// Stand-in for the game's renderer: prints each text drawn, one a line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public void text(Font font, Component text, int x, int y, int color) {
        System.out.println("  " + text.getString());
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x, y, color);
    }
}
