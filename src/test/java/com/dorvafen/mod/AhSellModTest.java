package com.dorvafen.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each test starts the stand-in game, which loads the mod from fabric.mod.json, and plays actions in it. */
class AhSellModTest {
    private static final Path FILE = Path.of("config", "ahsellmod.json");

    @BeforeEach
    void resetConfig() {
        // Resets the in-memory values so a price changed by an earlier test can't reach the next
        // one.
        ModConfig.apply(new ModConfig.ConfigData());
    }

    private static String play(String actions) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush sends every printed line to out, including the game's echoed > actions; the
        // finally block restores the console even when a run fails.
        System.setOut(new PrintStream(out, true));
        try {
            Main.run(new Scanner(actions));
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    private static String start(String json, String actions) throws Exception {
        Files.writeString(FILE, json);
        return play(actions);
    }

    private static JsonElement tree(ModConfig.ConfigData config) {
        return new Gson().toJsonTree(config);
    }

    private static void assertConfig(ModConfig.ConfigData expected) throws Exception {
        assertEquals(tree(expected), tree(ModConfig.get()));
        assertEquals(tree(expected), JsonParser.parseString(Files.readString(FILE)));
    }

    @Test
    void startWritesMissingConfigWithDefaultsAndBindsSellKeys() throws Exception {
        Files.delete(FILE);
        // Deleting the file first shows that a missing config is recreated with defaults, under
        // which K sells at 30000.
        assertTrue(play("join\nhold dirt\npress K").contains("server <- /ah sell 30000"));
        assertConfig(new ModConfig.ConfigData());
    }

    @Test
    void eachPressInATickTriesASellWithFeedback() throws Exception {
        // K K L queues three presses before a single tick: the first K sells, and the second K and
        // the L hit the cooldown. After 500 ms, L sells at 250000.
        String out = play("join\nhold dirt\npress K K L\nwait 500\npress L");
        assertTrue(out.contains("""
            server <- /ah sell 30000
            overlay: Sent: /ah sell 30000
            overlay: Wait a moment before selling again
            overlay: Wait a moment before selling again
            > wait 500
            > press L
            server <- /ah sell 250000
            """));
    }

    @Test
    void refusedPressesSendNothingAndLeaveTheCooldown() throws Exception {
        // Nothing prints before join. Refusals still show with showFeedback false, but the Sent
        // line does not. Refused presses start no cooldown, so the last K sells at once.
        String out = start("{\"requireShift\": true, \"showFeedback\": false}", "press K\njoin\npress K\nshift\npress K\nhold dirt\npress K");
        assertEquals("""
            > press K
            > join
            > press K
            overlay: Hold Shift to sell
            > shift
            > press K
            overlay: Hold an item to sell
            > hold dirt
            > press K
            server <- /ah sell 30000
            """, out);
    }

    @Test
    void editedConfigFileKeepsDefaultsForMissingFields() throws Exception {
        start("{\"price1\": 12, \"requireHeldItem\": false}", "");
        ModConfig.ConfigData expected = new ModConfig.ConfigData();
        expected.price1 = 12;
        expected.requireHeldItem = false;
        assertEquals(tree(expected), tree(ModConfig.get()));
    }

    @Test
    void configFileIsSanitized() throws Exception {
        // Prices of 0 and -5 are raised to 1, and the format is trimmed with its leading slashes
        // cut to one.
        start("{\"price1\": 0, \"price2\": -5, \"commandFormat\": \" //sell {price}\"}", "");
        assertEquals(1, ModConfig.get().price1);
        assertEquals(1, ModConfig.get().price2);
        assertEquals("/sell {price}", ModConfig.get().commandFormat);
    }

    @Test
    void unusableConfigFilesGiveDefaults() throws Exception {
        for (String json : new String[] {"", "{", "{\"commandFormat\": \"sell now\"}"}) {
            // Setting 7 first makes a value left over from the previous pass show up if a bad file
            // didn't bring back the defaults.
            ModConfig.get().price1 = 7;
            start(json, "");
            assertEquals(tree(new ModConfig.ConfigData()), tree(ModConfig.get()), json);
        }
    }

    @Test
    void doneSavesTheScreenAndCloses() throws Exception {
        // 13 characters plus 120 make 133, which the text field cuts to its first 128; click 3
        // turns requireShift on.
        String command = "sell {price} " + "x".repeat(120);
        String out = play("menu\ntype 0 1234\ntype 2 " + command + "\nclick 3\nclick 7");
        assertTrue(out.contains("Price for K") && out.contains("Price for L") && out.endsWith("no screen is open\n"));
        ModConfig.ConfigData expected = new ModConfig.ConfigData();
        expected.price1 = 1234;
        expected.commandFormat = command.substring(0, 128);
        expected.requireShift = true;
        assertConfig(expected);
    }

    @Test
    void rejectedDoneShowsTheErrorAndKeepsTheConfig() throws Exception {
        // An empty price, 0, and 2147483648 (one past int's maximum) are each refused, and then
        // price 5 with format sell is refused too; the screen stays open and nothing is saved.
        String out = play("menu\ntype 0 \nclick 7\ntype 0 0\nclick 7\ntype 0 2147483648\nclick 7\ntype 0 5\ntype 2 sell\nclick 7");
        assertTrue(out.contains("Prices must be 1 to 2147483647"));
        assertFalse(out.contains("no screen is open"));
        assertConfig(new ModConfig.ConfigData());
    }

    @Test
    void resetPutsBackTheDefaults() throws Exception {
        play("menu\ntype 0 9\ntype 2 x {price}\nclick 3\nclick 4\nclick 5\nclick 6\nclick 7");
        assertConfig(new ModConfig.ConfigData());
    }

    @Test
    void closingWithoutDoneDiscardsChangesAndReturnsToTheParent() throws Exception {
        // The second menu opens over the first, so one esc goes back to the first menu and the
        // next closes it, dropping the typed price.
        assertTrue(play("menu\nmenu\ntype 0 9\nclick 3\nesc\nesc").endsWith("no screen is open\n"));
        assertConfig(new ModConfig.ConfigData());
    }
}
