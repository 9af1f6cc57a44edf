// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final List<Packet<?>> sentUpdates = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final HolderLookup.Provider registryAccess = new HolderLookup.Provider() {};
    private long gameTime;

    /**
     * Always false here, so client-side branches never run, unlike Minecraft, where each level has
     * its own side.
     */
    public boolean isClientSide() { return false; }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        states.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock block) {
            BlockEntity blockEntity = block.newBlockEntity(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public BlockState getBlockState(BlockPos pos) { return states.get(pos); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // Records the block entity's update packet instead of sending it, unlike Minecraft, which
        // marks the position for its chunk to resend; a position without a block entity throws
        // here.
        sentUpdates.add(getBlockEntity(pos).getUpdatePacket());
    }

    public long getGameTime() { return gameTime; }
    public void tick() { gameTime++; }
    public HolderLookup.Provider registryAccess() { return registryAccess; }
}
