/*
 * Gives Mod Menu the `ConfigScreen` constructor as its factory, so the screen's parent is whatever
 * screen opened it.
 */
package com.dorvafen.mod;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreen::new;
    }
}
