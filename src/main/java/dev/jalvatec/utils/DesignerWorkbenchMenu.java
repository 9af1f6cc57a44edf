/*
 * Builds the container for one workbench. It adds size² grid slots and one output slot, both
 * backed by the block entity's item handler and placed by its Workbench constant, then the
 * player's 36 inventory slots. The server passes the entity directly, while the client constructor
 * finds it from the position the server wrote. The menu stays valid only while that same entity
 * object remains at its position, and shift-clicking moves nothing.
 */
package dev.jalvatec.utils;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

/** The workbench's grid and output, placed by its Workbench constant, then the player's inventory. */
public final class DesignerWorkbenchMenu extends AbstractContainerMenu {
    public final DesignerWorkbenchBlockEntity be;

    public DesignerWorkbenchMenu(int id, Inventory inventory, DesignerWorkbenchBlockEntity be) {
        super(JalvatecUtils.WORKBENCH_MENU.get(), id);
        this.be = be;
        Workbench type = be.type();
        int grid = type.size * type.size;
        for (int i = 0; i < grid; i++) {
            // Handler index i goes to column i % size and row i / size, 18 px apart: with size 3,
            // index 5 is column 2, row 1, at gridX + 36, gridY + 18.
            addSlot(new SlotItemHandler(be.items, i, type.gridX + i % type.size * 18, type.gridY + i / type.size * 18));
        }
        // The output is handler index size² (9 for size 3) and menu slot size², right after the
        // grid.
        addSlot(new SlotItemHandler(be.items, grid, type.outX, type.outY));
        // Inventory slots 9 to 35 in three rows, then the hotbar 58 px down.
        for (int i = 0; i < 36; i++) {
            // Menu i 0 to 26 map to inventory 9 to 35, and i 27 to 35 wrap to 0 to 8. For example,
            // i = 27 is inventory 0 at invX, invY + 58.
            addSlot(new Slot(inventory, (i + 9) % 36, type.invX + i % 9 * 18, type.invY + (i < 27 ? i / 9 * 18 : 58)));
        }
    }

    /** The client's menu, over the block entity at the position the server wrote. */
    static DesignerWorkbenchMenu client(int id, Inventory inventory, RegistryFriendlyByteBuf buf) {
        // The position must be read here, in the order openMenu wrote it, and a
        // DesignerWorkbenchBlockEntity must stand there for the constructor's be.type() call.
        return new DesignerWorkbenchMenu(id, inventory,
            (DesignerWorkbenchBlockEntity) inventory.player.level().getBlockEntity(buf.readBlockPos()));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Compares by identity, so breaking or replacing the block ends the menu.
        return player.level().getBlockEntity(be.getBlockPos()) == be;
    }
}
