// EMI stand-in.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiStack;

public class EmiResolutionRecipe extends BasicEmiRecipe {
    public EmiStack stack;
}
