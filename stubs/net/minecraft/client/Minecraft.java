// Minecraft stand-in.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    public Level level;
    public Player player;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Every screen always gets a fixed 400 by 300 size here, unlike Minecraft, which passes
        // the window's scaled GUI size.
        if (screen != null) screen.init(this, 400, 300);
    }
}
