// Stand-in for the game's key mapping: the bound key and the presses not yet consumed.
package net.minecraft.client;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final int key;
    private int clickCount;

    /**
     * Name and category are ignored here, while the game's key mapping keeps both.
     */
    public KeyMapping(String name, int key, Category category) {
        this.key = key;
    }

    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** The bound key's name: GLFW's codes for letter keys are their characters. */
    public Component getTranslatedKeyMessage() {
        return Component.literal(Character.toString(key));
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
