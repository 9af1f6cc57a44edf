/*
 * A single container screen serves every workbench variant. Its size, texture, label position and
 * button layout come from the block entity's `Workbench` value. The copy buttons read the grid
 * slots and the output from the block entity. They render each stack as a KubeJS item string and
 * build recipe text with `RecipeCode`, either as a shaped or custom layout or as a merged
 * shapeless list. The text is placed on the clipboard, and a toast reports success or failure.
 */
package dev.jalvatec.utils.client;

import dev.jalvatec.core.client.NotificationToast;
import dev.jalvatec.core.notify.Notification;
import dev.jalvatec.utils.DesignerWorkbenchMenu;
import dev.jalvatec.utils.JalvatecUtils;
import dev.jalvatec.utils.Workbench;
import dev.latvian.mods.kubejs.core.ItemStackKJS;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/** Один экран для всех мастерских: фон по виду из {@link Workbench} и кнопки копирования рецепта. */
public final class DesignerWorkbenchScreen extends AbstractContainerScreen<DesignerWorkbenchMenu> {

    private final Workbench type;
    private final ResourceLocation texture;

    public DesignerWorkbenchScreen(DesignerWorkbenchMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The variant is taken from the client-side block entity the menu holds.
        this.type = menu.be.type();
        this.texture = JalvatecUtils.id("textures/gui/" + type.id() + ".png");
        this.imageWidth = type.width;
        this.imageHeight = type.height;
        this.inventoryLabelX = type.invX;
        // The inventory label sits 12 px above the inventory area.
        this.inventoryLabelY = type.invY - 12;
    }

    @Override
    protected void init() {
        super.init();
        addRenderableWidget(Button.builder(Component.literal("Форменный"), b -> copy(false))
            .bounds(leftPos + type.buttonX, topPos + type.buttonY, 50, 20).build());
        // Only S3 gets a shapeless button, at a fixed x offset of 86 beside the shaped one.
        if (type == Workbench.S3) {
            addRenderableWidget(Button.builder(Component.literal("Бесформенный"), b -> copy(true))
                .bounds(leftPos + 86, topPos + type.buttonY, 80, 20).build());
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        // Drawing tooltips after `super.render` keeps them above the slots and buttons.
        renderTooltip(g, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // The sheet is read as a square of `texSize`, and only its top-left
        // `imageWidth`×`imageHeight` area is drawn.
        g.blit(texture, leftPos, topPos, 0, 0, imageWidth, imageHeight, type.texSize, type.texSize);
    }

    private void copy(boolean shapeless) {
        int size = type.size;
        List<ItemStack> grid = new ArrayList<>();
        // The first size×size slots hold the grid in row order; size 3 gives slots 0–8.
        for (int i = 0; i < size * size; i++) {
            grid.add(menu.be.items.getStackInSlot(i));
        }
        ItemStack output = menu.be.output();
        // Copying fails when there is no output or when every grid cell is empty.
        if (output.isEmpty() || grid.stream().allMatch(ItemStack::isEmpty)) {
            NotificationToast.show(Notification.Kind.ERROR, Component.literal("Не удалось скопировать рецепт"));
            return;
        }
        // The registry-aware NBT ops let item components be written into the item string.
        RegistryOps<Tag> ops = minecraft.level.registryAccess().createSerializationContext(NbtOps.INSTANCE);
        String code;
        if (shapeless) {
            List<ItemStack> merged = new ArrayList<>();
            for (ItemStack stack : grid) {
                if (stack.isEmpty()) continue;
                merged.stream().filter(m -> ItemStack.isSameItemSameComponents(m, stack)).findFirst()
                    .ifPresentOrElse(m -> m.grow(stack.getCount()), () -> merged.add(stack.copy()));
            }
            // Sorting by registry id gives the same order wherever the items sit in the grid.
            merged.sort(Comparator.comparing(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString()));
            code = RecipeCode.shapeless(item(output, ops), merged.stream().map(s -> item(s, ops)).toList());
        } else {
            // Empty cells become null, which is a space in the pattern; every type except S3 gets
            // the custom form.
            code = RecipeCode.shaped(item(output, ops),
                grid.stream().map(s -> s.isEmpty() ? null : item(s, ops)).toList(),
                size, type != Workbench.S3);
        }
        minecraft.keyboardHandler.setClipboard(code);
        NotificationToast.show(Notification.Kind.SUCCESS, Component.literal("Рецепт скопирован в буфер обмена"));
    }

    /**
     * The cast relies on ItemStack implementing ItemStackKJS at runtime.
     */
    private static String item(ItemStack stack, RegistryOps<Tag> ops) {
        // Строка предмета в формате KubeJS.
        return "Item.of(" + ((ItemStackKJS) stack).kjs$toItemString0(ops) + ")";
    }
}
