// Minecraft stand-in.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    private final Component message;
    private final OnPress onPress;
    private int x;
    private int y;
    private int width;
    private int height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button builder(Component message, OnPress onPress) { return new Button(message, onPress); }

    public Button bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public Button build() { return this; }
    public Component getMessage() { return message; }
    public int getX() { return x; }
    public int getY() { return y; }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only a left click inside the bounds presses it here, unlike Minecraft, which also checks
        // active and visible and plays a click sound.
        boolean hit = button == 0 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        if (hit) onPress.onPress(this);
        return hit;
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
