/*
 * Defines the workbench block. Each instance carries one Workbench constant, keeps a horizontal
 * facing turned toward whoever places it, and creates the block entity type that all sizes share.
 * An empty-handed use on the server opens that entity's menu and writes the block position, which
 * the client menu reads to find the same entity.
 */
package dev.jalvatec.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

/** A workbench of one size: it faces the player who placed it and opens its menu on right-click. */
public final class DesignerWorkbenchBlock extends Block implements EntityBlock {
    /**
     * Holds only the four horizontal directions.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public final Workbench type;

    public DesignerWorkbenchBlock(Workbench type) {
        super(Properties.of());
        this.type = type;
        // NORTH is the default until getStateForPlacement chooses a facing.
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // getHorizontalDirection is the way the placer looks, so its opposite turns the front back
        // toward them: a player looking EAST gets a block facing WEST.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every workbench size gets its entity from this one shared type.
        return JalvatecUtils.WORKBENCH_BE.get().create(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
        BlockHitResult hitResult) {
        // Only the server opens the menu, and the client receives it over the network. SUCCESS is
        // returned on both sides, and also when no workbench entity is found at pos.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof DesignerWorkbenchBlockEntity be) {
            player.openMenu(be, pos);
        }
        return InteractionResult.SUCCESS;
    }
}
