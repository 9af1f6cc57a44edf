// Minecraft stand-in: records what it draws; a texture missing from the classpath fails.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void blit(ResourceLocation atlas, int x, int y, float u, float v, int width, int height, int textureWidth,
        int textureHeight) {
        // Minecraft instead logs the error and draws its missing-texture pattern.
        if (GuiGraphics.class.getResource("/assets/" + atlas.namespace() + "/" + atlas.path()) == null) {
            throw new IllegalStateException("Missing texture " + atlas);
        }
        drawn.add("blit " + atlas + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public void renderTooltip(Font font, Component text, int x, int y) {
        drawn.add("tooltip " + text.getString() + " at " + x + "," + y);
    }
}
