// Mekanism stand-in.
package mekanism.client.recipe_viewer.emi;

import dev.emi.emi.api.stack.EmiStack;

import mekanism.api.chemical.ChemicalStack;

public class ChemicalEmiStack extends EmiStack {
    private final Object chemical;

    public ChemicalEmiStack(Object chemical, long amount) {
        super(amount);
        this.chemical = chemical;
    }

    @Override
    public Object getKey() { return chemical; }
    public ChemicalStack getStack() { return new ChemicalStack(chemical, getAmount()); }
}
