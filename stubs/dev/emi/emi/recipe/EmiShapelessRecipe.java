// EMI stand-in.
package dev.emi.emi.recipe;

import dev.emi.emi.api.recipe.EmiCraftingRecipe;

public class EmiShapelessRecipe extends EmiCraftingRecipe {
}
