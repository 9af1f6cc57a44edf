// Minecraft stand-in.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record BlockEntityType<T extends BlockEntity>(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }
    /**
     * Returns itself unchanged; in Minecraft, build belongs to BlockEntityType.Builder and creates
     * the type.
     */
    public BlockEntityType<T> build(Object dataType) { return this; }

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    // The type is its own builder.
    public static class Builder {
        public static <T extends BlockEntity> BlockEntityType<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new BlockEntityType<>(factory, Set.of(blocks));
        }
    }
}
