/*
 * Lets the player edit the mod's settings on a screen whose widgets work on `draft`, taken from
 * `ModConfig.get().copy()` in the constructor. `init` builds the fields and buttons from `draft`,
 * and each toggle button flips one flag in `draft` and relabels itself. Only the Done button calls
 * `ModConfig.apply`: `saveAndClose` first parses and checks the three text fields, then writes
 * them into `draft`. Bad input keeps the screen open and sets an error line that
 * `extractRenderState` draws below the buttons. Reset swaps in a default `draft` and refreshes
 * every widget from it.
 */
package com.dorvafen.mod;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ConfigScreen extends Screen {
    /**
     * Column width for the text fields and the feedback button. Each pair of half buttons is 106 +
     * 8 gap + 106 = 220, so they fill the same column.
     */
    private static final int FIELD_WIDTH = 220;

    private final Screen parent;
    /**
     * Not final because `resetDefaults` replaces it. The toggle lambdas read this field on every
     * click, so after a reset they flip the new object.
     */
    private ModConfig.ConfigData draft;
    private EditBox price1Field;
    private EditBox price2Field;
    private EditBox commandField;
    private Button shiftButton;
    private Button itemButton;
    private Button feedbackButton;
    /**
     * Null means there is nothing to show. A failed save sets it and a reset clears it.
     */
    private Component errorText;

    public ConfigScreen(Screen parent) {
        super(Component.translatable("screen.ahsellmod.title"));
        this.parent = parent;
        this.draft = ModConfig.get().copy();
    }

    @Override
    protected void init() {
        // Centres the 220-wide column. `top` sits 112 above the middle but never above 28, which
        // leaves room for the title drawn 18 above it. For example, height 480 gives 128, and
        // height 200 gives -12, which is raised to 28.
        int left = width / 2 - FIELD_WIDTH / 2;
        int top = Math.max(28, height / 2 - 112);

        // The price fields sit 42 apart. `extractRenderState` draws each field's label 12 pixels
        // above it.
        price1Field = numberField(left, top + 16, draft.price1);
        price2Field = numberField(left, top + 58, draft.price2);

        commandField = new EditBox(font, left, top + 100, FIELD_WIDTH, 20, Component.empty());
        commandField.setMaxLength(128);
        commandField.setValue(draft.commandFormat);
        addRenderableWidget(commandField);

        shiftButton = addRenderableWidget(Button
            .builder(shiftText(), button -> {
                draft.requireShift = !draft.requireShift;
                button.setMessage(shiftText());
            })
            .bounds(left, top + 130, 106, 20)
            .build());
        itemButton = addRenderableWidget(Button
            .builder(itemText(), button -> {
                draft.requireHeldItem = !draft.requireHeldItem;
                button.setMessage(itemText());
            })
            .bounds(left + 114, top + 130, 106, 20)
            .build());

        feedbackButton = addRenderableWidget(Button
            .builder(feedbackText(), button -> {
                draft.showFeedback = !draft.showFeedback;
                button.setMessage(feedbackText());
            })
            .bounds(left, top + 156, FIELD_WIDTH, 20)
            .build());

        addRenderableWidget(Button
            .builder(Component.translatable("screen.ahsellmod.reset"), button -> resetDefaults())
            .bounds(left, top + 186, 106, 20)
            .build());

        addRenderableWidget(Button
            .builder(Component.translatable("gui.done"), button -> saveAndClose())
            .bounds(left + 114, top + 186, 106, 20)
            .build());
    }

    /**
     * The 10-character limit still admits values above `Integer.MAX_VALUE`, such as 9999999999.
     * `parseInt` rejects them in `saveAndClose`.
     */
    private EditBox numberField(int x, int y, int value) {
        EditBox field = new EditBox(font, x, y, FIELD_WIDTH, 20, Component.empty());
        field.setMaxLength(10);
        field.setValue(Integer.toString(value));
        addRenderableWidget(field);
        return field;
    }

    private Component shiftText() {
        return Component.translatable(draft.requireShift ? "screen.ahsellmod.require_shift.on" : "screen.ahsellmod.require_shift.off");
    }

    private Component itemText() {
        return Component.translatable(draft.requireHeldItem ? "screen.ahsellmod.require_item.on" : "screen.ahsellmod.require_item.off");
    }

    private Component feedbackText() {
        return Component.translatable(draft.showFeedback ? "screen.ahsellmod.feedback.on" : "screen.ahsellmod.feedback.off");
    }

    /**
     * Nothing is saved here. The widgets keep their own text and labels, so each one has to be
     * refreshed from the new `draft`.
     */
    private void resetDefaults() {
        draft = new ModConfig.ConfigData();
        price1Field.setValue(Integer.toString(draft.price1));
        price2Field.setValue(Integer.toString(draft.price2));
        commandField.setValue(draft.commandFormat);
        shiftButton.setMessage(shiftText());
        itemButton.setMessage(itemText());
        feedbackButton.setMessage(feedbackText());
        errorText = null;
    }

    /**
     * `NumberFormatException` is a subclass of `IllegalArgumentException`, so empty, non-numeric
     * and overflowing prices reach the same catch as the explicit throw. For example, "abc", "0",
     * or a command without {price} all show the error and keep the screen open.
     */
    private void saveAndClose() {
        try {
            int price1 = Integer.parseInt(price1Field.getValue());
            int price2 = Integer.parseInt(price2Field.getValue());
            String command = commandField.getValue().trim();
            if (price1 <= 0 || price2 <= 0 || !command.contains("{price}")) {
                throw new IllegalArgumentException();
            }

            // Prices and the command reach `draft` only after every check passes, so a failed
            // attempt leaves them unchanged. Toggle states are already in `draft` from the button
            // clicks.
            draft.price1 = price1;
            draft.price2 = price2;
            draft.commandFormat = command;
            // `apply` must run before `onClose`, because `onClose` only switches screens and saves
            // nothing.
            ModConfig.apply(draft);
            onClose();
        } catch (IllegalArgumentException exception) {
            errorText = Component.translatable("screen.ahsellmod.invalid");
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        extractBackground(graphics, mouseX, mouseY, delta);
        // Same formula as in `init`, so the labels line up with the widgets. The two must change
        // together.
        int left = width / 2 - FIELD_WIDTH / 2;
        int top = Math.max(28, height / 2 - 112);

        graphics.centeredText(font, title, width / 2, top - 18, 0xffffffff);
        // The label shows the key currently bound to that preset, or "?" if the binding does not
        // exist yet.
        graphics.text(font, Component.translatable("screen.ahsellmod.price1", DorvaFenMod.getSellKeyName(1)), left, top + 4, 0xffc8c8c8);
        graphics.text(font, Component.translatable("screen.ahsellmod.price2", DorvaFenMod.getSellKeyName(2)), left, top + 46, 0xffc8c8c8);
        graphics.text(font, Component.translatable("screen.ahsellmod.command"), left, top + 88, 0xffc8c8c8);
        if (errorText != null) {
            // Drawn at top + 212, just under the bottom button row, which spans top + 186 to 206.
            graphics.centeredText(font, errorText, width / 2, top + 212, 0xffff6b6b);
        }

        // The superclass draws the widgets, after the labels above.
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    @Override
    public void onClose() {
        // Escape also lands here without `apply`, so any unsaved edits in `draft` are dropped.
        minecraft.gui.setScreen(parent);
    }
}
