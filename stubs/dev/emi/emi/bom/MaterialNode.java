// EMI stand-in.
package dev.emi.emi.bom;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.EmiIngredient;

import java.util.List;

public class MaterialNode {
    public EmiIngredient ingredient;
    public EmiRecipe recipe;
    public List<MaterialNode> children;
    public long amount;

    public MaterialNode(EmiIngredient ingredient) { this.ingredient = ingredient; }
}
