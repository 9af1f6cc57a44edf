// AE2 stand-in.
package appeng.api.crafting;

import static appeng.api.ids.AEComponents.*;

import appeng.api.stacks.*;
import appeng.core.definitions.AEItems;

import java.util.*;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;

public final class PatternDetailsHelper {
    private static final Map<Item, DataComponentType<List<?>>> KINDS = Map.of(
        AEItems.CRAFTING_PATTERN, ENCODED_CRAFTING_PATTERN, AEItems.PROCESSING_PATTERN, ENCODED_PROCESSING_PATTERN,
        AEItems.SMITHING_TABLE_PATTERN, ENCODED_SMITHING_TABLE_PATTERN, AEItems.STONECUTTING_PATTERN,
        ENCODED_STONECUTTING_PATTERN);

    /**
     * These encoders drop the substitution flags, while AE2 stores them in the encoded pattern.
     */
    public static ItemStack encodeCraftingPattern(RecipeHolder<CraftingRecipe> recipe, ItemStack[] sparseInputs,
        ItemStack output, boolean allowSubstitutes, boolean allowFluidSubstitutes) {
        return encoded(AEItems.CRAFTING_PATTERN, recipe.id(), List.of(sparseInputs), output);
    }

    public static ItemStack encodeStonecuttingPattern(RecipeHolder<StonecutterRecipe> recipe, AEItemKey input,
        AEItemKey output, boolean allowSubstitution) {
        return encoded(AEItems.STONECUTTING_PATTERN, recipe.id(), input, output);
    }

    public static ItemStack encodeSmithingTablePattern(RecipeHolder<SmithingRecipe> recipe, AEItemKey template,
        AEItemKey base, AEItemKey addition, AEItemKey output, boolean allowSubstitution) {
        return encoded(AEItems.SMITHING_TABLE_PATTERN, recipe.id(), template, base, addition, output);
    }

    public static ItemStack encodeProcessingPattern(List<GenericStack> sparseInputs, List<GenericStack> sparseOutputs) {
        return encoded(AEItems.PROCESSING_PATTERN, sparseInputs, sparseOutputs);
    }

    public static IPatternDetails decodePattern(ItemStack stack, Level level) {
        DataComponentType<List<?>> kind = KINDS.get(stack.getItem());
        // Any stack carrying its kind's component decodes here; AE2 also checks the recipe and
        // gives null when it is missing.
        return kind == null || stack.get(kind) == null ? null : new IPatternDetails() {};
    }

    private static ItemStack encoded(Item item, Object... values) {
        ItemStack stack = new ItemStack(item);
        stack.set(KINDS.get(item), Arrays.asList(values));
        return stack;
    }
}
