// Minecraft stand-in, with NeoForge's openMenu.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.Level;

public class Player {
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory(this);
    private final Level level;
    private final UUID uuid = UUID.randomUUID();

    public Player(Level level) { this.level = level; }
    public Inventory getInventory() { return inventory; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }

    // The server opens the menu; the client opens its own from the position, in its registered screen.
    @SuppressWarnings("unchecked")
    public void openMenu(MenuProvider provider, BlockPos pos) {
        // The container id is always 1 and the client screen opens within this call here, unlike
        // NeoForge, which numbers menus and opens the screen from a network packet; a menu type
        // with no registered screen fails with a NullPointerException.
        containerMenu = provider.createMenu(1, inventory, this);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        buffer.writeBlockPos(pos);
        MenuType<?> type = containerMenu.getType();
        var screen = (MenuScreens.ScreenConstructor<AbstractContainerMenu, ?>) MenuScreens.SCREENS.get(type);
        Minecraft.getInstance().setScreen(screen.create(type.create(1, inventory, buffer), inventory, provider.getDisplayName()));
    }
}
