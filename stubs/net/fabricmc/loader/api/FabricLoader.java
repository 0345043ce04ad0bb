// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path and creates its entrypoints' classes.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final List<JsonObject> mods = new ArrayList<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The folder config under the game's working folder. */
    public Path getConfigDir() {
        return Path.of("config");
    }

    /** Each loaded mod's fabric.mod.json. */
    public List<JsonObject> getAllMods() {
        return mods;
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonArray classes = mod.getAsJsonObject("entrypoints").getAsJsonArray(key);
            for (JsonElement name : classes == null ? new JsonArray() : classes) {
                try {
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                } catch (ReflectiveOperationException exception) {
                    // Fabric Loader reports a failed entrypoint as its own EntrypointException,
                    // not IllegalStateException.
                    throw new IllegalStateException(exception);
                }
            }
        }
        return entrypoints;
    }
}
