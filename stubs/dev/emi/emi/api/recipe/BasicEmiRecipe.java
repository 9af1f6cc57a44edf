// EMI stand-in.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.*;

import java.util.List;

import net.minecraft.world.item.crafting.RecipeHolder;

public class BasicEmiRecipe implements EmiRecipe {
    public RecipeHolder<?> recipe;
    public List<EmiIngredient> inputs = List.of();
    public List<EmiStack> outputs = List.of();

    @Override
    public List<EmiIngredient> getInputs() { return inputs; }
    @Override
    public List<EmiStack> getOutputs() { return outputs; }
    @Override
    public RecipeHolder<?> getBackingRecipe() { return recipe; }
}
