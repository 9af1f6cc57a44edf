/*
 * Adds a button to the EMI recipe-tree (BoM) screen that turns the current tree into AE2 pattern
 * items and sends them to the server in one payload. The static listeners draw the icon and handle
 * clicks, and both use the same on-screen rectangle from `hovered`. A click closes the screen and
 * calls `send`, which makes a fresh instance and walks the tree from its goal node. The walk
 * encodes one pattern per recipe node as a crafting, stonecutting, smithing or processing pattern.
 * The instance's `patterns` map and `visited` set hold that walk's state, and any failure ends in
 * an error toast.
 */
package dev.jalvatec.utils.client;

import appeng.api.crafting.PatternDetailsHelper;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.GenericStack;

import dev.emi.emi.api.recipe.EmiCraftingRecipe;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiResolutionRecipe;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.stack.FluidEmiStack;
import dev.emi.emi.api.stack.ItemEmiStack;
import dev.emi.emi.bom.BoM;
import dev.emi.emi.bom.MaterialNode;
import dev.emi.emi.recipe.EmiShapedRecipe;
import dev.emi.emi.recipe.EmiShapelessRecipe;
import dev.emi.emi.recipe.EmiSmithingRecipe;
import dev.emi.emi.recipe.EmiStonecuttingRecipe;
import dev.emi.emi.screen.BoMScreen;
import dev.jalvatec.core.client.NotificationToast;
import dev.jalvatec.core.notify.Notification;
import dev.jalvatec.utils.BlueprintPayload;
import dev.jalvatec.utils.JalvatecUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.ramidzkh.mekae2.ae2.MekanismKey;

import mekanism.client.recipe_viewer.emi.ChemicalEmiStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.StonecutterRecipe;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Кнопка в окне дерева рецептов EMI (BoM): собирает из дерева шаблоны AE2 и отправляет
 * их на сервер. Находится прямо в окне дерева, в правом нижнем углу.
 */
public final class Blueprint {

    private static final ResourceLocation ICON = JalvatecUtils.id("textures/gui/blueprint.png");
    private static final int SIZE = 16;

    /** Готовые шаблоны, в порядке добавления, по ключу выхода рецепта. */
    private final Map<EmiIngredient, ItemStack> patterns = new LinkedHashMap<>();
    /** Уже разобранные узлы, чтобы не закольцеваться и не разбирать общие ветки повторно. */
    private final Set<EmiIngredient> visited = new HashSet<>();

    /**
     * Only `send` creates instances, one per click, so `patterns` and `visited` always start empty
     * for each walk.
     */
    private Blueprint() {
    }

    /**
     * Registers on the game event bus, not the mod bus, because screen events are fired there.
     */
    static void register() {
        // BoM — экран EMI: кнопка есть только при загруженных EMI и AE2.
        if (!ModList.get().isLoaded("emi") || !ModList.get().isLoaded("ae2")) {
            return;
        }
        // The Post phase draws the icon after the screen has drawn itself, so the icon sits on
        // top.
        NeoForge.EVENT_BUS.addListener(Blueprint::render);
        // The Pre phase lets `click` cancel the press before the BoM screen handles the same
        // click.
        NeoForge.EVENT_BUS.addListener(Blueprint::click);
    }

    private static boolean active(Screen screen) {
        // `BoM.tree` is EMI's static tree, and the button is neither drawn nor clickable while no
        // tree exists.
        return screen instanceof BoMScreen && BoM.tree != null;
    }

    private static boolean hovered(Screen screen, double mouseX, double mouseY) {
        // The button sits 24 px from the right edge and 2 px from the bottom; on a 480×270 screen
        // x = 440 and y = 252, so the hit area is 440–455 by 252–267, with the upper bounds
        // exclusive.
        int x = screen.width - SIZE - 24;
        int y = screen.height - SIZE - 2;
        return mouseX >= x && mouseX < x + SIZE && mouseY >= y && mouseY < y + SIZE;
    }

    private static void render(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        if (!active(screen)) {
            return;
        }
        GuiGraphics graphics = event.getGuiGraphics();
        // Passing SIZE as the texture size draws the whole 16×16 texture once, at the same spot
        // that `hovered` tests.
        graphics.blit(ICON, screen.width - SIZE - 24, screen.height - SIZE - 2, 0, 0, SIZE, SIZE, SIZE, SIZE);
        if (hovered(screen, event.getMouseX(), event.getMouseY())) {
            graphics.renderTooltip(Minecraft.getInstance().font,
                Component.literal("Создать шаблоны AE2 по дереву рецептов"), event.getMouseX(), event.getMouseY());
        }
    }

    private static void click(ScreenEvent.MouseButtonPressed.Pre event) {
        Screen screen = event.getScreen();
        // Only button 0, the left mouse button, triggers the export.
        if (event.getButton() != 0 || !active(screen) || !hovered(screen, event.getMouseX(), event.getMouseY())) {
            return;
        }
        // Cancelling stops the click from reaching whatever the BoM screen shows under the icon.
        event.setCanceled(true);
        // Экран дерева закрывается перед отправкой.
        Minecraft.getInstance().setScreen(null);
        // `BoM.tree` is static, so the tree is still readable after the screen is closed.
        send();
    }

    private static void send() {
        if (BoM.tree == null || BoM.tree.goal == null) {
            NotificationToast.show(Notification.Kind.ERROR, Component.literal("Дерево рецептов не создано"));
            return;
        }
        List<ItemStack> patterns;
        try {
            Blueprint blueprint = new Blueprint();
            blueprint.walk(BoM.tree.goal);
            // The LinkedHashMap keeps the order of the walk, so a parent's pattern comes before
            // those of its children and the goal recipe comes first.
            patterns = new ArrayList<>(blueprint.patterns.values());
        } catch (RuntimeException e) {
            // Сбой разбора дерева сводится к сообщению об ошибке ниже.
            patterns = List.of();
        }
        // The list is empty when no node could be encoded or when the walk threw.
        if (patterns.isEmpty()) {
            NotificationToast.show(Notification.Kind.ERROR,
                Component.literal("Произошла ошибка при построении рецептов"));
            return;
        }
        // `subList` keeps the earliest entries, so the patterns closest to the goal are the ones
        // sent.
        if (patterns.size() > BlueprintPayload.MAX) {
            // Отправляется не больше 256 шаблонов.
            patterns = patterns.subList(0, BlueprintPayload.MAX);
        }
        PacketDistributor.sendToServer(new BlueprintPayload(patterns));
    }

    /**
     * A pre-order recursive walk. `visited.add` returns false for an ingredient already seen,
     * which stops cycles and encodes a shared sub-branch once. Leaf nodes have no recipe, and they
     * are recorded in `visited` and then skipped.
     */
    private void walk(MaterialNode node) {
        EmiIngredient output = node.ingredient;
        EmiRecipe recipe = node.recipe;
        if (output == null || !visited.add(output) || recipe == null || node.children == null) {
            return; // конечный ресурс (нет рецепта) или уже разобран
        }
        List<EmiStack> recipeOutputs = recipe.getOutputs();
        // Picks the recipe output equal to the node's ingredient, for example the by-product when
        // the node is for the by-product. Otherwise it takes the first output, or null when the
        // recipe has no outputs.
        EmiStack product = recipeOutputs.stream().filter(output::equals).findFirst()
            .orElse(recipeOutputs.isEmpty() ? null : recipeOutputs.get(0));
        if (product == null) {
            return;
        }

        List<Input> inputs = new ArrayList<>();
        for (MaterialNode child : node.children) {
            // Для узла разрешения берётся выбранный им стек, иначе сам ингредиент.
            EmiIngredient ingredient = resolved(child);
            if (ingredient != null) {
                // The child's own `amount` becomes the input quantity, while the output quantity
                // below comes from the recipe's stack.
                inputs.add(new Input(ingredient, child.amount));
            }
        }
        // When no child yields an ingredient, no pattern is added and the children are not walked
        // either.
        if (inputs.isEmpty()) {
            return;
        }
        addPattern(recipe, new Input(product, product.getAmount()), inputs);

        // The recursion runs after `addPattern`, which gives the parent-first order of `patterns`.
        for (MaterialNode child : node.children) {
            if (child.recipe instanceof EmiResolutionRecipe) {
                // У узла разрешения спускаемся в его первый дочерний узел.
                if (child.children != null && !child.children.isEmpty()) {
                    walk(child.children.get(0));
                }
            } else {
                walk(child);
            }
        }
    }

    /**
     * For a resolution node with children, this returns the stack the tree chose. Otherwise it
     * returns the node's own ingredient, which may be a multi-stack ingredient. Such an ingredient
     * fails `itemKey` and `generic`, so stonecutting, smithing and processing encoders then return
     * null.
     */
    private static EmiIngredient resolved(MaterialNode node) {
        return node.recipe instanceof EmiResolutionRecipe resolution && node.children != null
            ? resolution.stack : node.ingredient;
    }

    /**
     * Dispatches on the EMI recipe class, and every unlisted class is encoded as a processing
     * pattern. An exception only drops that one recipe, so the rest of the tree is still exported.
     * The map key is the product stack.
     */
    private void addPattern(EmiRecipe recipe, Input output, List<Input> inputs) {
        ItemStack pattern;
        try {
            if (recipe instanceof EmiStonecuttingRecipe) {
                pattern = stonecutting(recipe, output, inputs);
            } else if (recipe instanceof EmiSmithingRecipe) {
                pattern = smithing(recipe, output, inputs);
            } else if (recipe instanceof EmiShapedRecipe || recipe instanceof EmiShapelessRecipe) {
                pattern = crafting(recipe, output, inputs);
            } else {
                pattern = processing(output, inputs);
            }
        } catch (RuntimeException e) {
            pattern = null; // рецепт, который не удалось закодировать, пропускается
        }
        if (pattern != null) {
            patterns.put(output.ingredient(), pattern);
        }
    }

    private static ItemStack crafting(EmiRecipe recipe, Input output, List<Input> inputs) {
        RecipeHolder<CraftingRecipe> holder = backing(recipe, CraftingRecipe.class);
        // A non-stack output gives EMPTY, and the recipe is then skipped.
        ItemStack out = output.ingredient() instanceof EmiStack stack ? stack.getItemStack() : ItemStack.EMPTY;
        // The `EmiCraftingRecipe` pattern match is what gives `grid` access to the recipe's slot
        // list.
        if (holder == null || out.isEmpty() || !(recipe instanceof EmiCraftingRecipe crafting)) {
            return null;
        }
        ItemStack[] grid = grid(crafting, inputs);
        // The two `true` arguments are AE2's item and fluid substitution flags for crafting
        // patterns.
        return grid == null ? null : PatternDetailsHelper.encodeCraftingPattern(holder, grid, out, true, true);
    }

    /// Раскладывает компоненты BoM по слотам сетки рецепта: для каждого слота берётся вариант,
    /// совпавший с одним из компонентов, иначе первый вариант слота.
    /// Возвращает `null`, если слотов больше девяти или у какого-то слота нет вариантов.
    private static ItemStack[] grid(EmiCraftingRecipe recipe, List<Input> inputs) {
        List<EmiIngredient> slots = recipe.getInputs();
        if (slots.size() > 9) {
            return null;
        }
        List<EmiIngredient> available = inputs.stream().map(Input::ingredient).toList();
        ItemStack[] grid = new ItemStack[9];
        Arrays.fill(grid, ItemStack.EMPTY);
        for (int i = 0; i < slots.size(); i++) {
            List<EmiStack> options = slots.get(i).getEmiStacks();
            // `contains` compares the tree's chosen stacks with the slot's options. If a slot
            // accepts any plank and the tree chose oak planks, oak planks go in; if nothing
            // matches, the slot's first option is used.
            EmiStack used = options.stream().filter(available::contains).findFirst()
                .orElse(options.isEmpty() ? null : options.get(0));
            if (used == null) {
                return null; // у слота нет вариантов
            }
            // The slot index is used as the grid index, so grid positions follow the order of
            // `recipe.getInputs()`.
            grid[i] = used.getItemStack();
        }
        return grid;
    }

    private static ItemStack stonecutting(EmiRecipe recipe, Input output, List<Input> inputs) {
        RecipeHolder<StonecutterRecipe> holder = backing(recipe, StonecutterRecipe.class);
        // A stonecutting pattern needs exactly one child input, and it must be a plain item.
        if (holder == null || inputs.size() != 1) {
            return null;
        }
        AEItemKey in = itemKey(inputs.get(0).ingredient());
        AEItemKey out = itemKey(output.ingredient());
        return in == null || out == null ? null : PatternDetailsHelper.encodeStonecuttingPattern(holder, in, out, true);
    }

    private static ItemStack smithing(EmiRecipe recipe, Input output, List<Input> inputs) {
        RecipeHolder<SmithingRecipe> holder = backing(recipe, SmithingRecipe.class);
        if (holder == null || inputs.size() != 3) {
            return null;
        }
        // The inputs are read as template, base and addition in the order of the tree's children.
        AEItemKey template = itemKey(inputs.get(0).ingredient());
        AEItemKey base = itemKey(inputs.get(1).ingredient());
        AEItemKey addition = itemKey(inputs.get(2).ingredient());
        AEItemKey out = itemKey(output.ingredient());
        return template == null || base == null || addition == null || out == null ? null
            : PatternDetailsHelper.encodeSmithingTablePattern(holder, template, base, addition, out, true);
    }

    /**
     * All-or-nothing: one input that cannot become a GenericStack drops the whole pattern.
     */
    private static ItemStack processing(Input output, List<Input> inputs) {
        GenericStack out = generic(output);
        if (out == null) {
            return null;
        }
        List<GenericStack> in = new ArrayList<>();
        for (Input input : inputs) {
            GenericStack stack = generic(input);
            if (stack == null) {
                return null;
            }
            in.add(stack);
        }
        return PatternDetailsHelper.encodeProcessingPattern(in, List.of(out));
    }

    /** Исходный рецепт из {@link EmiRecipe#getBackingRecipe}, если он нужного типа, иначе {@code null}. */
    @SuppressWarnings("unchecked")
    private static <T extends Recipe<?>> RecipeHolder<T> backing(EmiRecipe recipe, Class<T> type) {
        RecipeHolder<?> holder = recipe.getBackingRecipe();
        // The unchecked cast is covered by the `isInstance` check on the holder's value.
        return holder != null && type.isInstance(holder.value()) ? (RecipeHolder<T>) holder : null;
    }

    private static AEItemKey itemKey(EmiIngredient ingredient) {
        // Only non-empty item stacks give a key; fluids, chemicals and multi-stack ingredients
        // give null.
        return ingredient instanceof ItemEmiStack stack && !stack.isEmpty()
            ? AEItemKey.of(stack.getItemStack()) : null;
    }

    private static GenericStack generic(Input input) {
        EmiIngredient ingredient = input.ingredient();
        if (ingredient instanceof ItemEmiStack stack && !stack.isEmpty()) {
            AEItemKey key = AEItemKey.of(stack.getItemStack());
            return key == null ? null : new GenericStack(key, input.amount());
        }
        // The fluid branch also requires the stack's key to be a `Fluid` before building an AE2
        // fluid key.
        if (ingredient instanceof FluidEmiStack fluid && !fluid.isEmpty() && fluid.getKey() instanceof Fluid fl) {
            return new GenericStack(AEFluidKey.of(fl), input.amount());
        }
        // Химикаты Mekanism — только при загруженном appmek; классы Mekanism вынесены в Chemicals.
        return ModList.get().isLoaded("appmek") ? Chemicals.generic(ingredient, input.amount()) : null;
    }

    /**
     * The JVM resolves this nested class only when `generic` reaches it, so the Mekanism and
     * appmek types in it stay unloaded when appmek is absent.
     */
    private static final class Chemicals {
        static GenericStack generic(EmiIngredient ingredient, long amount) {
            if (ingredient instanceof ChemicalEmiStack chem && !chem.isEmpty()) {
                MekanismKey key = MekanismKey.of(chem.getStack());
                return key == null ? null : new GenericStack(key, amount);
            }
            return null;
        }
    }

    /**
     * Pairs an ingredient with a quantity, and the quantity is passed unchanged into the AE2
     * GenericStack.
     */
    private record Input(EmiIngredient ingredient, long amount) {
    }
}
