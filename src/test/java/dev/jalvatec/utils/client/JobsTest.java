/*
 * Drives the mod through the host and checks each feature: registration, placing and opening every
 * workbench size, saving items, drawing the output above the table, copying grids as script code,
 * and trading blank patterns for AE2 patterns from an EMI recipe tree. All tests share one level,
 * player, inventory and toast list. Each test therefore places blocks at its own height and reads
 * only the newest toast. Every tree click goes through send's 40-tick wait, and the mod-list test
 * puts appmek back for the tests after it.
 */
package dev.jalvatec.utils.client;

import static appeng.core.definitions.AEItems.*;
import static dev.jalvatec.utils.JalvatecUtils.*;
import static dev.jalvatec.utils.Workbench.*;
import static host.Host.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.stack.*;
import dev.emi.emi.bom.*;
import dev.emi.emi.recipe.*;
import dev.emi.emi.screen.BoMScreen;
import dev.jalvatec.core.client.NotificationToast;
import dev.jalvatec.utils.*;

import java.util.*;
import java.util.stream.Stream;

import mekanism.client.recipe_viewer.emi.ChemicalEmiStack;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.joml.Matrix4f;
import org.junit.jupiter.api.*;

class JobsTest {
    @BeforeAll
    static void start() {
        // boot returns early once the level exists, so the mod loads only once for the whole
        // class.
        boot();
    }

    static String toast() {
        // Gives the newest toast; if none has been shown yet, index -1 throws.
        return NotificationToast.SHOWN.get(NotificationToast.SHOWN.size() - 1);
    }

    @Test
    void loadRegistersBlocksItemsTypesPayloadTabAndRenderer() {
        List<String> ids = Stream.of(Workbench.values()).map(type -> "jalvatec_utils:" + type.id()).toList();
        // Compares the whole block registry, so the workbenches must be the only blocks and must
        // be registered in enum order.
        assertEquals(ids.toString(), BuiltInRegistries.BLOCK.keySet().toString());
        assertEquals(ids, functionalBlocks.stream().map(stack -> stack.getItem().toString()).toList());
        assertEquals(4, WORKBENCH_BE.get().validBlocks().size());
        assertEquals("[jalvatec_utils:designer_workbench]", BuiltInRegistries.MENU.keySet().toString());
        assertEquals("1", PayloadRegistrar.VERSIONS.get(BlueprintPayload.TYPE));
        assertTrue(renderers.containsKey(WORKBENCH_BE.get()));
    }

    @Test
    void workbenchFacesPlayerOpensOnBothSidesAndKeepsItsItems() {
        for (Workbench type : Workbench.values()) {
            // x = ordinal gives each size its own block.
            BlockPos pos = new BlockPos(type.ordinal(), 70, 0);
            DesignerWorkbenchBlockEntity be = place(type, pos, Direction.EAST);
            use(pos);
            DesignerWorkbenchMenu server = (DesignerWorkbenchMenu) player.containerMenu;
            DesignerWorkbenchMenu client = ((DesignerWorkbenchScreen) MINECRAFT.screen).getMenu();
            // The menus are distinct objects, yet the client one reached the same entity through
            // the written position.
            assertTrue(server != client && client.be == be);
            var slots = client.slots;
            // For size 3: last = 9, the menu has 9 + 1 + 36 = 46 slots, and end = 36 puts the last
            // grid slot two steps from the origin.
            int last = type.size * type.size;
            int end = type.size * 18 - 18;
            // Slot last + 36 is menu i = 35, hotbar 8, at invX + 8 × 18 = 144 and invY + 58.
            assertEquals(List.of(Direction.WEST, last + 37, type.gridX + end, type.gridY + end, type.outX, type.outY,
                type.invX + 144, type.invY + 58), List.of(be.getBlockState().getValue(DesignerWorkbenchBlock.FACING),
                slots.size(), slots.get(last - 1).x, slots.get(last - 1).y, slots.get(last).x, slots.get(last).y,
                slots.get(last + 36).x, slots.get(last + 36).y));
            // The first draw of the screen is its background, named by the type id.
            assertTrue(frame(0, 0).drawn.get(0).startsWith("blit jalvatec_utils:textures/gui/" + type.id() + ".png"));
            ItemStack held = new ItemStack(STICK);
            player.getInventory().getItems().set(0, held);
            // Slot last + 28 is menu i = 27, which wraps to inventory 0, so it shows the very
            // stack set there.
            assertSame(held, slots.get(last + 28).getItem());

            int updates = level.sentUpdates.size();
            server.slots.get(0).set(new ItemStack(STICK, 2));
            // Setting one grid slot on the server must send exactly one block update.
            assertEquals(updates + 1, level.sentUpdates.size());
            DesignerWorkbenchBlockEntity loaded = WORKBENCH_BE.get().create(pos, be.getBlockState());
            // A saved and reloaded entity must keep the grid contents.
            loaded.loadWithComponents(be.saveCustomOnly(level.registryAccess()), level.registryAccess());
            assertEquals("2 minecraft:stick", loaded.items.getStackInSlot(0).toString());
        }
    }

    @Test
    void outputIsDrawnAboveTheTableTurnedByFacingAndNotWhenEmpty() {
        // A player looking SOUTH gives a table facing NORTH and a turn of 0°; each later entry
        // adds 90°.
        Direction[] looking = {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST};
        var rendered = MINECRAFT.getItemRenderer().rendered;
        for (int i = 0; i < 4; i++) {
            DesignerWorkbenchBlockEntity be = place(S3, new BlockPos(i, 80, 0), looking[i]);
            // Clearing the render list first shows that the frame with an empty output draws
            // nothing, so exactly one render remains after the second frame.
            rendered.clear();
            frame(0, 0, be);
            // Slot 9 is the 3×3 output. A workbench block item is drawn in the HEAD context, a
            // stick in the FIXED context.
            be.items.setStackInSlot(9, new ItemStack(i == 0 ? WORKBENCHES.get(0).get() : STICK));
            frame(0, 0, be);
            assertEquals(i == 0 ? ItemDisplayContext.HEAD : ItemDisplayContext.FIXED, rendered.get(0).context());
            assertTrue(new Matrix4f().translate(0.5f, 1.4f, 0.5f).scale(0.5f).rotateY((float) Math.toRadians(90 * i))
                .equals(rendered.get(0).pose(), 1e-5f));
            assertEquals(1, rendered.size());
        }
    }

    @Test
    void shapedCopiesTheGridAsScriptCode() {
        // Letters follow first appearance in reading order, empty cells become spaces, and
        // PICKAXE_GRID's tenth item (index 9) is the output.
        assertEquals("""
            shaped(
                Item.of('minecraft:iron_pickaxe'),
                [
                    'AAA',
                    ' B ',
                    ' B '
                ],
                {
                    A: Item.of('minecraft:iron_ingot'),
                    B: Item.of('minecraft:stick')
                }
            )""", copy(S3, "Форменный", PICKAXE_GRID));
        assertEquals("SUCCESS: Рецепт скопирован в буфер обмена", toast());
        // 26 items cover the 25-cell 5×5 grid plus output index 25. Index 6 is row 1, column 1,
        // which gives the row ' A   '.
        Item[] items = new Item[26];
        items[6] = STICK;
        items[25] = IRON_PICKAXE;
        String custom = copy(S5, "Форменный", items);
        assertTrue(custom.startsWith("custom(") && custom.contains("'     ',\n        ' A   ',")
            && custom.endsWith("'A': Item.of('minecraft:stick')\n    },\n)"));
        // The 5×5 screen offers only one button.
        assertEquals(1, MINECRAFT.screen.children().size());
    }

    @Test
    void shapelessMergesEqualStacksSortedByIdAndNothingIsCopiedWithoutAnOutput() {
        // The four scattered ingots merge into 4x, and sorting by id puts iron_ingot before the
        // stick from slot 0. The pickaxe at index 9 is the output.
        assertTrue(copy(S3, "Бесформенный", STICK, IRON_INGOT, null, IRON_INGOT, null, null, IRON_INGOT, null, IRON_INGOT,
            IRON_PICKAXE).endsWith("[\n        Item.of('4x minecraft:iron_ingot'),\n        Item.of('minecraft:stick')\n    ]\n)"));
        // With no output the clipboard keeps "before" and an error toast appears.
        assertEquals("before", copy(S3, "Форменный", STICK));
        assertEquals("ERROR: Не удалось скопировать рецепт", toast());
        // Keys run through 52 single letters A to Z and a to z, then two letters in base 52: 52
        // gives AA and 104 gives BA.
        assertEquals(List.of("A", "z", "AA", "AB", "BA"), Stream.of(0, 51, 52, 53, 104).map(RecipeCode::key).toList());
    }

    // Clicks the tree's button with this many blank patterns after the cooldown; gives the inventory's items.
    static List<Item> send(MaterialTree tree, int blanks) {
        // The blanks go in slot 35 so that created patterns fill earlier slots and come first in
        // the returned list.
        player.getInventory().getItems().replaceAll(stack -> ItemStack.EMPTY);
        player.getInventory().getItems().set(35, new ItemStack(BLANK_PATTERN, blanks));
        // Forty ticks pass the button's cooldown before every click.
        for (int i = 0; i < 40; i++) {
            level.tick();
        }
        clickTree(tree);
        // Lists item types in slot order, so a stack of blanks appears once.
        return player.getInventory().getItems().stream().filter(stack -> !stack.isEmpty()).map(ItemStack::getItem)
            .toList();
    }

    @Test
    void treeButtonSendsPatternsAndTheServerTradesBlanksForThem() {
        BoM.tree = pickaxeTree();
        MINECRAFT.setScreen(new BoMScreen());
        // The button is drawn at 360,282, and its tooltip appears while the mouse is at 370,290.
        assertEquals(List.of("blit jalvatec_utils:textures/gui/blueprint.png at 360,282 size 16x16",
            "tooltip Создать шаблоны AE2 по дереву рецептов at 370,290"), frame(370, 290).drawn);
        click(376, 290);
        assertNotNull(MINECRAFT.screen);

        // pickaxeTree holds three recipes: shaped pickaxe, processed ingot and shapeless stick.
        // That makes two crafting patterns and one processing pattern, and two of the five blanks
        // are left.
        assertEquals(List.of(CRAFTING_PATTERN, PROCESSING_PATTERN, CRAFTING_PATTERN, BLANK_PATTERN), send(pickaxeTree(), 5));
        assertEquals("SUCCESS: Создано шаблонов: 3", toast());
        // With two blanks only the first two patterns are made.
        assertEquals(List.of(CRAFTING_PATTERN, PROCESSING_PATTERN), send(pickaxeTree(), 2));
        assertEquals("SUCCESS: Создано шаблонов: 2 из 3 — не хватило пустых шаблонов", toast());
        assertEquals(List.of(), send(pickaxeTree(), 0));
        assertEquals("ERROR: Нужны пустые шаблоны: 3 шт.", toast());
        // A click without the tick wait falls inside the cooldown and shows no toast.
        int shown = NotificationToast.SHOWN.size();
        clickTree(pickaxeTree());
        assertEquals(shown, NotificationToast.SHOWN.size());
    }

    @Test
    void eachRecipeKindGivesItsPatternAndChemicalsNeedAppliedMekanistics() {
        EmiStack[] stacks = Stream.of(STICK, IRON_INGOT, OAK_PLANKS, IRON_PICKAXE, RAW_IRON).map(host.Host::stack)
            .toArray(EmiStack[]::new);
        MaterialTree tree = new MaterialTree();
        tree.goal = node(stacks[3], recipe(new EmiSmithingRecipe(), new SmithingRecipe() {}, stacks[3], stacks[0],
                stacks[1], stacks[2]), node(stacks[0], null),
            node(stacks[1], recipe(new EmiStonecuttingRecipe(), new StonecutterRecipe(), stacks[1], stacks[4]),
                node(stacks[4], null)),
            node(stacks[2], recipe(new BasicEmiRecipe(), null, stacks[2]), node(new FluidEmiStack(new Fluid(), 1000), null),
                node(new ChemicalEmiStack(new Object(), 250), null)));
        // Smithing, stonecutting and the fluid-and-chemical recipe give one pattern each; leaves
        // without a recipe give none.
        assertEquals(List.of(SMITHING_TABLE_PATTERN, STONECUTTING_PATTERN, PROCESSING_PATTERN, BLANK_PATTERN),
            send(tree, 4));
        ModList.of("emi", "ae2", "kubejs");
        // Without appmek the chemical recipe is skipped, so only two patterns are made.
        assertEquals(List.of(SMITHING_TABLE_PATTERN, STONECUTTING_PATTERN, BLANK_PATTERN), send(tree, 3));
        ModList.of("emi", "ae2", "kubejs", "appmek");
    }

    @Test
    void badTreesAndStacksGiveErrorsAndAtMost256PatternsGo() {
        // A tree with no goal gives the tree-not-created error.
        send(new MaterialTree(), 1);
        assertEquals("ERROR: Дерево рецептов не создано", toast());
        MaterialTree tree = new MaterialTree();
        tree.goal = node(new FluidEmiStack(new Fluid(), 1), null);
        send(tree, 1);
        assertEquals("ERROR: Произошла ошибка при построении рецептов", toast());
        // 257 nested fluid recipes with 300 blanks still create only 256 patterns.
        for (int i = 0; i < 257; i++) {
            EmiStack fluid = new FluidEmiStack(new Fluid(), 1);
            tree.goal = node(fluid, recipe(new BasicEmiRecipe(), null, fluid), tree.goal);
        }
        send(tree, 300);
        assertEquals("SUCCESS: Создано шаблонов: 256", toast());
        // Clears the inventory and waits out the cooldown before the hand-made payloads.
        send(new MaterialTree(), 0);
        // A payload with a plain stick and an unencoded pattern is refused with an error toast.
        PacketDistributor.sendToServer(new BlueprintPayload(List.of(new ItemStack(STICK), new ItemStack(CRAFTING_PATTERN))));
        assertEquals("ERROR: Не удалось создать шаблоны по этому дереву рецептов", toast());
        // A payload of 257 stacks is refused by throwing IllegalStateException.
        assertThrows(IllegalStateException.class, () -> PacketDistributor.sendToServer(new BlueprintPayload(Collections
            .nCopies(257, ItemStack.EMPTY))));
    }
}
