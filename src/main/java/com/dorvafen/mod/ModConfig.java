/*
 * Keeps the mod's settings in one shared ConfigData instance, backed by the JSON file
 * ahsellmod.json in the Fabric config directory. load() reads and cleans the file, or writes the
 * current values when the file is absent. apply() replaces the settings with a cleaned copy and
 * saves it. buildCommand() turns the stored format and a price into a command string.
 */
package com.dorvafen.mod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class ModConfig {
    public static final int DEFAULT_PRICE_1 = 30_000;
    public static final int DEFAULT_PRICE_2 = 250_000;
    public static final String DEFAULT_COMMAND = "ah sell {price}";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("ahsellmod.json");
    /**
     * Starts with the field defaults, so get() and buildCommand() work before load() runs.
     */
    private static ConfigData config = new ConfigData();

    private ModConfig() {
    }

    public static final class ConfigData {
        public int price1 = DEFAULT_PRICE_1;
        public int price2 = DEFAULT_PRICE_2;
        public String commandFormat = DEFAULT_COMMAND;

        /** Whether Shift must be held to sell. Off by default. */
        public boolean requireShift = false;

        /** Whether an item must be held in hand to sell. */
        public boolean requireHeldItem = true;

        /** Whether feedback messages are shown. */
        public boolean showFeedback = true;

        public ConfigData copy() {
            ConfigData copy = new ConfigData();
            copy.price1 = this.price1;
            copy.price2 = this.price2;
            copy.commandFormat = this.commandFormat;
            copy.requireShift = this.requireShift;
            copy.requireHeldItem = this.requireHeldItem;
            copy.showFeedback = this.showFeedback;
            return copy;
        }
    }

    public static void load() {
        if (!Files.exists(CONFIG_FILE)) {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            // Gson builds the object through its no-argument constructor, so keys missing from the
            // file keep their field defaults; an empty file yields null.
            ConfigData loaded = GSON.fromJson(reader, ConfigData.class);
            config = sanitize(loaded == null ? new ConfigData() : loaded);
        } catch (IOException | RuntimeException exception) {
            DorvaFenMod.LOGGER.error("Could not load AH Sell Mod config", exception);
            // On a read or parse failure, defaults are used in memory and the bad file is left
            // unwritten.
            config = new ConfigData();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException exception) {
            DorvaFenMod.LOGGER.error("Could not save AH Sell Mod config", exception);
        }
    }

    public static ConfigData get() {
        // Returns the stored instance itself, not a copy.
        return config;
    }

    public static void apply(ConfigData updated) {
        // Copying first keeps sanitize from changing the caller's object, and keeps later edits to
        // that object out of the stored settings.
        config = sanitize(updated.copy());
        save();
    }

    private static ConfigData sanitize(ConfigData data) {
        // Prices below 1, such as 0 or -5, become 1.
        data.price1 = Math.max(1, data.price1);
        data.price2 = Math.max(1, data.price2);
        if (data.commandFormat == null || data.commandFormat.isBlank() || !data.commandFormat.contains("{price}")) {
            data.commandFormat = DEFAULT_COMMAND;
        }
        // For example, "  /ah sell {price} " becomes "ah sell {price}". Only one leading slash is
        // removed.
        data.commandFormat = stripLeadingSlash(data.commandFormat.trim());
        return data;
    }

    /**
     * Builds the command without a leading slash, with {price} replaced. Example: ah sell {price}
     */
    public static String buildCommand(int price) {
        // With the default format, a price of 30000 gives "ah sell 30000", and every "{price}" is
        // replaced.
        return stripLeadingSlash(config.commandFormat.trim()).replace("{price}", Integer.toString(price));
    }

    private static String stripLeadingSlash(String command) {
        return command.startsWith("/") ? command.substring(1) : command;
    }
}
