// Minecraft stand-in.
package net.minecraft.core;

/**
 * Only the four horizontal directions exist here, in pairs that ordinal ^ 1 flips, unlike
 * Minecraft, which also has DOWN and UP.
 */
public enum Direction {
    NORTH, SOUTH, WEST, EAST;

    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
}
