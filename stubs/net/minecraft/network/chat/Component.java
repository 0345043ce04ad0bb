// Stand-in for the game's text: a literal, or a key looked up in the loaded mods' en_us.json with its %s filled in.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class Component {
    private static final Map<String, String> LANGUAGE = loadLanguage();
    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component empty() {
        return literal("");
    }

    public String getString() {
        if (args == null) return text;
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
        return String.format(LANGUAGE.getOrDefault(text, text), values);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> loadLanguage() {
        // Only gui.done and the loaded mods' en_us.json entries are known here, unlike the game,
        // which also loads its own language files.
        Map<String, String> language = new HashMap<>(Map.of("gui.done", "Done"));
        for (JsonObject mod : FabricLoader.getInstance().getAllMods()) {
            InputStream in = Component.class.getResourceAsStream("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (in != null) language.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
        }
        return language;
    }
}
