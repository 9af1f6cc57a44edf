// EMI stand-in.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.*;

import java.util.List;

import net.minecraft.world.item.crafting.RecipeHolder;

public interface EmiRecipe {
    List<EmiIngredient> getInputs();

    List<EmiStack> getOutputs();

    RecipeHolder<?> getBackingRecipe();
}
