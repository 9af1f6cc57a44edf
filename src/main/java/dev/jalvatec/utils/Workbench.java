/*
 * Lists the four workbench sizes together with the per-size layout numbers that the block, the
 * block entity and registration read.
 */
package dev.jalvatec.utils;

public enum Workbench {
    /**
     * Arguments follow the constructor order; size is the grid's side length.
     */
    S3(3, 40, 21, 120, 38, 8, 120, 176, 202, 256, 10, 83),
    S5(5, 14, 18, 142, 53, 8, 124, 176, 206, 256, 113, 82),
    S7(7, 8, 18, 172, 71, 20, 160, 200, 242, 256, 140, 98),
    S9(9, 8, 18, 206, 89, 39, 196, 234, 278, 512, 176, 118);

    public final int size;
    public final int gridX;
    public final int gridY;
    public final int outX;
    public final int outY;
    public final int invX;
    public final int invY;
    public final int width;
    public final int height;
    public final int texSize;
    public final int buttonX;
    public final int buttonY;

    Workbench(int size, int gridX, int gridY, int outX, int outY, int invX, int invY, int width, int height,
        int texSize, int buttonX, int buttonY) {
        this.size = size;
        this.gridX = gridX;
        this.gridY = gridY;
        this.outX = outX;
        this.outY = outY;
        this.invX = invX;
        this.invY = invY;
        this.width = width;
        this.height = height;
        this.texSize = texSize;
        this.buttonX = buttonX;
        this.buttonY = buttonY;
    }

    /**
     * Registry path of the block, for example designer_workbench_5x5 for S5.
     */
    public String id() {
        return "designer_workbench_" + size + "x" + size;
    }

    // Grid slots plus one output slot
    public int slots() {
        // S5 gives 5 * 5 + 1 = 26 slots.
        return size * size + 1;
    }
}
