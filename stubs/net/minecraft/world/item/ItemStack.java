// Stand-in for the game's item stack: the item's name, empty for no item.
package net.minecraft.world.item;

public record ItemStack(String item) {
    public boolean isEmpty() {
        return item.isEmpty();
    }
}
