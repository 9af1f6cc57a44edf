// EMI stand-in.
package dev.emi.emi.screen;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BoMScreen extends Screen {
    public BoMScreen() { super(Component.empty()); }
}
