// Minecraft stand-in.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final DirectionProperty HORIZONTAL_FACING = new DirectionProperty();
}
