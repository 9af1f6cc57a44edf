/*
 * Block entity for a designer workbench that holds a grid of item slots plus one output slot,
 * sized from the Workbench variant of its block. Every inventory change marks the entity dirty
 * and, on the server, pushes a block update so clients receive the inventory through the update
 * tag. The same inventory is written to and read from the "inventory" save key and handed to
 * DesignerWorkbenchMenu when a menu opens.
 */
package dev.jalvatec.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public final class DesignerWorkbenchBlockEntity extends BlockEntity implements MenuProvider {
    public final ItemStackHandler items;

    public DesignerWorkbenchBlockEntity(BlockPos pos, BlockState state) {
        super(JalvatecUtils.WORKBENCH_BE.get(), pos, state);
        // The slot count comes from the block's Workbench, so the block here must be a
        // DesignerWorkbenchBlock; S3 gives 10 slots.
        items = new ItemStackHandler(((DesignerWorkbenchBlock) state.getBlock()).type.slots()) {
            @Override
            protected void onContentsChanged(int slot) {
                setChanged();
                // Changes made on the client skip this step, since only the server sends block
                // updates to clients.
                if (level != null && !level.isClientSide()) {
                    level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
                }
            }
        };
    }

    public Workbench type() {
        return ((DesignerWorkbenchBlock) getBlockState().getBlock()).type;
    }

    // The last slot holds the output, the rest are the grid
    public ItemStack output() {
        // For S3 the output is slot 9, after grid slots 0 to 8.
        return items.getStackInSlot(items.getSlots() - 1);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("inventory", items.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A tag without the key leaves the inventory empty.
        if (tag.contains("inventory")) items.deserializeNBT(registries, tag.getCompound("inventory"));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends the same custom data that saveAdditional writes, so clients get the full
        // inventory.
        return saveCustomOnly(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public Component getDisplayName() {
        return Component.empty();
    }

    @Override
    public DesignerWorkbenchMenu createMenu(int id, Inventory inventory, Player player) {
        return new DesignerWorkbenchMenu(id, inventory, this);
    }
}
