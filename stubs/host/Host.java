// Host stand-in: loads the mod as the game and NeoForge do; main runs one short session over its jobs.
package host;

import static net.minecraft.world.item.Items.*;

import appeng.core.definitions.AEItems;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.emi.emi.api.recipe.*;
import dev.emi.emi.api.stack.*;
import dev.emi.emi.bom.*;
import dev.emi.emi.recipe.*;
import dev.emi.emi.screen.BoMScreen;
import dev.jalvatec.utils.*;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Host {
    public static final Minecraft MINECRAFT = Minecraft.getInstance();
    public static Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> renderers;
    public static List<ItemStack> functionalBlocks;
    public static final Item[] PICKAXE_GRID = {IRON_INGOT, IRON_INGOT, IRON_INGOT, null, STICK, null, null, STICK, null,
        IRON_PICKAXE};
    public static Level level;
    public static ServerPlayer player;

    // Loads the mod once, posting the events in the game's order.
    public static synchronized void boot() {
        if (level != null) return;
        ModList.of("emi", "ae2", "kubejs", "appmek");
        IEventBus modBus = BusBuilder.builder().build();
        new JalvatecUtils(modBus);
        // RegisterEvent is posted here for only these four registries, while NeoForge posts one
        // for every registry.
        List.of(new RegisterEvent(Registries.BLOCK, BuiltInRegistries.BLOCK), new RegisterEvent(Registries.ITEM,
                BuiltInRegistries.ITEM), new RegisterEvent(Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE),
            new RegisterEvent(Registries.MENU, BuiltInRegistries.MENU), new RegisterPayloadHandlersEvent(),
            new RegisterMenuScreensEvent()).forEach(modBus::post);
        renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers()).providers;
        functionalBlocks = modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)).entries;
        level = new Level();
        player = new ServerPlayer(level);
        MINECRAFT.level = level;
        MINECRAFT.player = player;
    }

    public static DesignerWorkbenchBlockEntity place(Workbench type, BlockPos pos, Direction looking) {
        level.setBlock(pos, JalvatecUtils.WORKBENCHES.get(type.ordinal()).get()
            .getStateForPlacement(new BlockPlaceContext(looking)), 3);
        return (DesignerWorkbenchBlockEntity) level.getBlockEntity(pos);
    }

    public static void use(BlockPos pos) {
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(pos));
    }

    // One frame: the open screen, its post-render event, then the given block entities.
    @SuppressWarnings("unchecked")
    public static GuiGraphics frame(int mouseX, int mouseY, BlockEntity... blockEntities) {
        GuiGraphics graphics = new GuiGraphics();
        if (MINECRAFT.screen != null) {
            // Only the post render event follows. NeoForge also posts ScreenEvent.Render.Pre
            // before the screen draws, and the game passes a real partial tick instead of 0.
            MINECRAFT.screen.render(graphics, mouseX, mouseY, 0);
            NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(MINECRAFT.screen, graphics, mouseX, mouseY));
        }
        // Each renderer is built with a null context and drawn with no buffer source, zero light
        // and zero overlay, where the game passes a real context, buffers and light.
        for (BlockEntity be : blockEntities) {
            ((BlockEntityRenderer<BlockEntity>) renderers.get(be.getType()).create(null)).render(be, 0, new PoseStack(),
                null, 0, 0);
        }
        return graphics;
    }

    // A left click reaches the screen unless its pre event is cancelled.
    public static void click(double mouseX, double mouseY) {
        // Only the pre event is posted, always with button 0; NeoForge also posts
        // MouseButtonPressed.Post after the screen handles the click.
        if (!NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(MINECRAFT.screen, mouseX, mouseY, 0))
            .isCanceled()) {
            MINECRAFT.screen.mouseClicked(mouseX, mouseY, 0);
        }
    }

    // Opens a workbench holding these items (null for none), presses a button, gives the clipboard.
    public static String copy(Workbench type, String button, Item... items) {
        DesignerWorkbenchBlockEntity be = place(type, new BlockPos(type.ordinal(), 90, 0), Direction.NORTH);
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) be.items.setStackInSlot(slot, new ItemStack(items[slot]));
        }
        use(be.getBlockPos());
        MINECRAFT.keyboardHandler.setClipboard("before");
        MINECRAFT.screen.children().stream().filter(b -> b.getMessage().getString().equals(button)).findFirst()
            .ifPresent(b -> click(b.getX(), b.getY()));
        return MINECRAFT.keyboardHandler.getClipboard();
    }

    public static void clickTree(MaterialTree tree) {
        BoM.tree = tree;
        MINECRAFT.setScreen(new BoMScreen());
        click(370, 290);
    }

    public static EmiStack stack(Item item) {
        return new ItemEmiStack(new ItemStack(item), 1);
    }

    public static MaterialNode node(EmiStack stack, EmiRecipe recipe, MaterialNode... children) {
        MaterialNode node = new MaterialNode(stack);
        node.amount = stack.getAmount();
        node.recipe = recipe;
        node.children = List.of(children);
        return node;
    }

    public static <R extends BasicEmiRecipe> R recipe(R recipe, Recipe<?> backing, EmiStack output, EmiIngredient... inputs) {
        recipe.recipe = new RecipeHolder<>(null, backing);
        recipe.inputs = List.of(inputs);
        recipe.outputs = List.of(output);
        return recipe;
    }

    // A pickaxe shaped from iron ingots and sticks, the sticks shapeless from planks, the ingots processed.
    public static MaterialTree pickaxeTree() {
        EmiStack ingot = stack(IRON_INGOT);
        EmiStack stick = stack(STICK);
        EmiStack none = EmiStack.EMPTY;
        MaterialTree tree = new MaterialTree();
        tree.goal = node(stack(IRON_PICKAXE), recipe(new EmiShapedRecipe(), new CraftingRecipe() {}, stack(IRON_PICKAXE),
                ingot, ingot, ingot, none, stick, none, none, stick, none),
            node(ingot, recipe(new BasicEmiRecipe(), null, ingot), node(stack(RAW_IRON), null)),
            node(stick, recipe(new EmiShapelessRecipe(), new CraftingRecipe() {}, stick), node(stack(OAK_PLANKS), null)));
        return tree;
    }

    public static void main(String[] args) {
        boot();
        System.out.println("Load: " + functionalBlocks + ", " + BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet() + " for "
            + JalvatecUtils.WORKBENCH_BE.get().validBlocks() + ", " + BuiltInRegistries.MENU.keySet() + ", payloads "
            + PayloadRegistrar.VERSIONS + ", screens " + MenuScreens.SCREENS.size() + ", renderers " + renderers.size());
        for (Workbench type : Workbench.values()) {
            DesignerWorkbenchBlockEntity be = place(type, new BlockPos(type.ordinal(), 64, 0), Direction.EAST);
            be.items.setStackInSlot(type.slots() - 1, new ItemStack(type == Workbench.S3 ? IRON_PICKAXE
                : be.getBlockState().getBlock()));
            use(be.getBlockPos());
            System.out.println("Workbench: " + type.id() + " faces " + be.getBlockState().getValue(DesignerWorkbenchBlock.FACING)
                + ", " + player.containerMenu.slots.size() + " slots, " + frame(0, 0, be).drawn);
        }
        MINECRAFT.getItemRenderer().rendered.forEach(drawn -> System.out.println("Render: " + drawn));
        for (String button : List.of("Форменный", "Бесформенный")) {
            System.out.println("Copy: " + copy(Workbench.S3, button, PICKAXE_GRID));
        }
        player.getInventory().getItems().set(0, new ItemStack(AEItems.BLANK_PATTERN, 5));
        MINECRAFT.setScreen(new BoMScreen());
        BoM.tree = pickaxeTree();
        System.out.println("Tree: " + frame(370, 290).drawn);
        clickTree(pickaxeTree());
        System.out.println("Patterns: " + MINECRAFT.screen + ", " + player.getInventory().getItems().subList(0, 4));
    }
}
