// Minecraft stand-in.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Matrix4f()); }
    public void pushPose() { poses.push(new Matrix4f(poses.peek())); }
    public void popPose() { poses.pop(); }
    public Pose last() { return new Pose(poses.peek()); }
    public void translate(double x, double y, double z) { poses.peek().translate((float) x, (float) y, (float) z); }
    public void scale(float x, float y, float z) { poses.peek().scale(x, y, z); }
    public void mulPose(Quaternionf rotation) { poses.peek().rotate(rotation); }
    /**
     * This Pose holds no normal matrix, unlike Minecraft's.
     */
    public record Pose(Matrix4f pose) {}
}
