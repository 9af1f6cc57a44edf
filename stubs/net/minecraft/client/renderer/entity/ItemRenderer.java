// Minecraft stand-in.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class ItemRenderer {
    public final List<Rendered> rendered = new ArrayList<>();

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
        MultiBufferSource buffers, Level level, int seed) {
        // Records a copy of the stack and pose instead of drawing it, unlike Minecraft.
        rendered.add(new Rendered(stack.copy(), context, new Matrix4f(poseStack.last().pose())));
    }

    public record Rendered(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {}
}
