// Minecraft stand-in: a queue of values.
package net.minecraft.network;

import java.util.ArrayDeque;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf extends ArrayDeque<Object> {
    public void writeBlockPos(BlockPos pos) { add(pos); }
    public BlockPos readBlockPos() { return (BlockPos) remove(); }
}
