// Minecraft stand-in.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public int width;
    public int height;
    protected Minecraft minecraft;
    private final List<Button> children = new ArrayList<>();

    /**
     * The title is dropped here, unlike Minecraft, which keeps it for getTitle.
     */
    protected Screen(Component title) {}

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {}
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    protected <T extends Button> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<Button> children() { return children; }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return children.stream().anyMatch(child -> child.mouseClicked(mouseX, mouseY, button));
    }
}
