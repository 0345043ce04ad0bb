/*
 * Registers two sell key bindings, K and L by default. At the end of every client tick it drains
 * the queued presses of each binding and tries a sell at that binding's configured price.
 * `trySell` stops, usually with an overlay message, when the player is shift-less or empty-handed
 * while the config requires those, or when the last sent command was under 500 ms ago. Otherwise
 * it sends the built command.
 */
package com.dorvafen.mod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DorvaFenMod implements ClientModInitializer {
    public static final String MOD_ID = "ahsellmod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * One `lastSellTime` serves both keys, so this cooldown is shared between the two presets.
     */
    private static final long SELL_COOLDOWN_MS = 500L;
    private static final KeyMapping.Category MOD_CATEGORY = KeyMapping.Category.register(
        Identifier.fromNamespaceAndPath(MOD_ID, "keys")
    );

    private static KeyMapping sellKey1;
    private static KeyMapping sellKey2;
    /**
     * Starts at 0, so the first press always passes the cooldown. It is set only when a command is
     * actually sent.
     */
    private long lastSellTime;

    @Override
    public void onInitializeClient() {
        // Loaded before the tick handler is registered, so `ModConfig.get()` returns the saved
        // values on the first tick.
        ModConfig.load();
        sellKey1 = register("key.ahsellmod.sell1", GLFW.GLFW_KEY_K);
        sellKey2 = register("key.ahsellmod.sell2", GLFW.GLFW_KEY_L);

        ClientTickEvents.END_CLIENT_TICK.register(minecraft -> {
            // The loop drains every queued click. Two presses handled in the same tick share one
            // timestamp, so the second one hits the cooldown.
            while (sellKey1.consumeClick()) {
                trySell(minecraft, ModConfig.get().price1);
            }
            while (sellKey2.consumeClick()) {
                trySell(minecraft, ModConfig.get().price2);
            }
        });
    }

    private KeyMapping register(String translationKey, int defaultKey) {
        return KeyMappingHelper.registerKeyMapping(new KeyMapping(translationKey, defaultKey, MOD_CATEGORY));
    }

    /**
     * Preset 1 selects the first key, and any other value selects the second.
     */
    public static Component getSellKeyName(int preset) {
        KeyMapping key = preset == 1 ? sellKey1 : sellKey2;
        return key == null ? Component.literal("?") : key.getTranslatedKeyMessage();
    }

    private void trySell(Minecraft minecraft, int price) {
        // Presses outside a connected world are dropped without any message.
        if (minecraft.player == null || minecraft.getConnection() == null) return;

        ModConfig.ConfigData config = ModConfig.get();
        if (config.requireShift && !minecraft.hasShiftDown()) {
            minecraft.player.sendOverlayMessage(Component.translatable("message.ahsellmod.shift"));
            return;
        }
        if (config.requireHeldItem && minecraft.player.getMainHandItem().isEmpty()) {
            minecraft.player.sendOverlayMessage(Component.translatable("message.ahsellmod.empty_hand"));
            return;
        }

        // The cooldown is checked after the shift and item checks, and a blocked press does not
        // restart it. For example, after a send at t=1000, a press at 1300 gives 300 < 500 and
        // shows the cooldown message, while a press at 1500 sends.
        long now = System.currentTimeMillis();
        if (now - lastSellTime < SELL_COOLDOWN_MS) {
            minecraft.player.sendOverlayMessage(Component.translatable("message.ahsellmod.cooldown"));
            return;
        }

        String command = ModConfig.buildCommand(price);
        minecraft.getConnection().sendCommand(command);
        lastSellTime = now;
        if (config.showFeedback) {
            minecraft.player.sendOverlayMessage(Component.translatable("message.ahsellmod.sent", command));
        }
    }
}
