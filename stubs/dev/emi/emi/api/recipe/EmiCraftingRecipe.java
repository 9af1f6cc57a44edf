// EMI stand-in.
package dev.emi.emi.api.recipe;

public class EmiCraftingRecipe extends BasicEmiRecipe {
}
