// EMI stand-in.
package dev.emi.emi.recipe;

import dev.emi.emi.api.recipe.BasicEmiRecipe;

public class EmiSmithingRecipe extends BasicEmiRecipe {
}
