// NeoForge stand-in.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.*;

public abstract class ScreenEvent extends Event {
    private final Screen screen;
    protected final double mouseX;
    protected final double mouseY;

    protected ScreenEvent(Screen screen, double mouseX, double mouseY) {
        this.screen = screen;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    public Screen getScreen() { return screen; }

    public static class Render {
        public static class Post extends ScreenEvent {
            private final GuiGraphics guiGraphics;

            public Post(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY) {
                super(screen, mouseX, mouseY);
                this.guiGraphics = guiGraphics;
            }

            public GuiGraphics getGuiGraphics() { return guiGraphics; }
            public int getMouseX() { return (int) mouseX; }
            public int getMouseY() { return (int) mouseY; }
        }
    }

    public static class MouseButtonPressed {
        public static class Pre extends ScreenEvent implements ICancellableEvent {
            private final int button;

            public Pre(Screen screen, double mouseX, double mouseY, int button) {
                super(screen, mouseX, mouseY);
                this.button = button;
            }

            public double getMouseX() { return mouseX; }
            public double getMouseY() { return mouseY; }
            public int getButton() { return button; }
        }
    }
}
