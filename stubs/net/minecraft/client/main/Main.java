// Stand-in for the game client's start: loads the mods, then plays one action a line from standard input.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Scanner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public final class Main {
    public static void main(String[] args) throws InterruptedException {
        run(new Scanner(System.in));
    }

    /** Starts the game afresh, as a new process would, and plays the actions. */
    public static void run(Scanner input) throws InterruptedException {
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        KeyMappingHelper.KEY_MAPPINGS.clear();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        Minecraft minecraft = new Minecraft();
        LocalPlayer player = new LocalPlayer();
        while (input.hasNextLine()) {
            String line = input.nextLine();
            System.out.println("> " + line);
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            Screen screen = minecraft.gui.screen;
            switch (words[0]) {
                case "join" -> {
                    minecraft.player = player;
                    minecraft.connection = new ClientPacketListener();
                }
                case "leave" -> {
                    minecraft.player = null;
                    minecraft.connection = null;
                }
                case "hold" -> player.mainHand = new ItemStack(rest);
                case "shift" -> minecraft.shiftDown = !minecraft.shiftDown;
                case "press" -> {
                    for (String key : rest.split(" ")) {
                        // Presses reach a mapping by matching its key's printed name here, unlike
                        // the game, which matches key codes from its input handling.
                        KeyMappingHelper.KEY_MAPPINGS.stream().filter(mapping -> mapping.getTranslatedKeyMessage().getString().equals(key)).forEach(mapping -> mapping.click());
                    }
                    // A client tick, and with it every END_CLIENT_TICK listener, runs once only
                    // after a press action here, unlike the game, which ticks about twenty times a
                    // second on its own.
                    ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(minecraft));
                }
                case "wait" -> Thread.sleep(Long.parseLong(rest));
                case "menu" -> FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                    .forEach(api -> minecraft.gui.setScreen(api.getModConfigScreenFactory().create(minecraft.gui.screen)));
                case "type" -> {
                    String[] field = rest.split(" ", 2);
                    ((EditBox) screen.widgets.get(Integer.parseInt(field[0]))).setValue(field.length > 1 ? field[1] : "");
                }
                case "click" -> ((Button) screen.widgets.get(Integer.parseInt(rest))).onPress();
                case "esc" -> screen.onClose();
                default -> System.out.println("unknown action");
            }
            if (words[0].matches("menu|type|click|esc")) {
                if (minecraft.gui.screen == null) System.out.println("  no screen is open");
                else minecraft.gui.screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
            }
        }
    }
}
