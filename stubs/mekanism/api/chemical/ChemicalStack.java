// Mekanism stand-in.
package mekanism.api.chemical;

public record ChemicalStack(Object chemical, long amount) {}
