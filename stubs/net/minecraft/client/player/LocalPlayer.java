// Stand-in for the game's player: the item in the main hand, and overlay messages printed.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    public ItemStack mainHand = new ItemStack("");

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("overlay: " + message.getString());
    }
}
