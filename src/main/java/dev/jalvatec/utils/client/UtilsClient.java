/*
 * Client setup run with the mod event bus. It registers the workbench menu's screen factory and a
 * block-entity renderer that draws the recipe output above the table. It then hands off to
 * `Blueprint` to add the recipe-tree button.
 */
package dev.jalvatec.utils.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.jalvatec.utils.DesignerWorkbenchBlock;
import dev.jalvatec.utils.DesignerWorkbenchBlockEntity;
import dev.jalvatec.utils.JalvatecUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client-side wiring for designer workbenches: screen registration, the output item renderer
 * and the blueprint button.
 */
public final class UtilsClient {

    private UtilsClient() {
    }

    /**
     * The two listeners must be added before these mod-bus registration events fire.
     */
    public static void init(IEventBus modBus) {
        modBus.addListener((RegisterMenuScreensEvent event) ->
            event.register(JalvatecUtils.WORKBENCH_MENU.get(),
                (menu, inventory, title) -> new DesignerWorkbenchScreen(menu, inventory, title)));
        // The provider ignores its context and returns `renderOutput` as the renderer for every
        // workbench block entity.
        modBus.addListener((EntityRenderersEvent.RegisterRenderers event) ->
            event.registerBlockEntityRenderer(JalvatecUtils.WORKBENCH_BE.get(), ctx -> UtilsClient::renderOutput));
        // `Blueprint.register` does nothing unless both EMI and AE2 are loaded.
        Blueprint.register();
    }

    /** Renders the recipe result floating above the table, turned to match the block's facing. */
    private static void renderOutput(DesignerWorkbenchBlockEntity be, float partialTick, PoseStack pose,
                                     MultiBufferSource buffers, int light, int overlay) {
        ItemStack output = be.output();
        // Returning before `pushPose` keeps the pose stack balanced when there is nothing to draw.
        if (output.isEmpty()) {
            return;
        }
        pose.pushPose();
        // Moves to the horizontal centre of the block, 1.4 blocks up (0.4 above a full block's
        // top), and draws at half size.
        pose.translate(0.5, 1.4, 0.5);
        pose.scale(0.5f, 0.5f, 0.5f);
        // Turns the item about the vertical axis by facing: east 90°, south 180°, west 270°. North
        // and any other value fall to 0°.
        pose.mulPose(Axis.YP.rotationDegrees(switch (be.getBlockState().getValue(DesignerWorkbenchBlock.FACING)) {
            case EAST -> 90f;
            case SOUTH -> 180f;
            case WEST -> 270f;
            default -> 0f;
        }));
        if (output.getItem() instanceof BlockItem) {
            // Block items use the HEAD transform, other items FIXED; always drawn at full brightness
            Minecraft.getInstance().getItemRenderer().renderStatic(output, ItemDisplayContext.HEAD, LightTexture.FULL_BRIGHT,
                OverlayTexture.NO_OVERLAY, pose, buffers, be.getLevel(), 0);
        } else {
            Minecraft.getInstance().getItemRenderer().renderStatic(output, ItemDisplayContext.FIXED, LightTexture.FULL_BRIGHT,
                OverlayTexture.NO_OVERLAY, pose, buffers, be.getLevel(), 0);
        }
        // Popping undoes this renderer's transforms so they do not affect later rendering.
        pose.popPose();
    }
}
