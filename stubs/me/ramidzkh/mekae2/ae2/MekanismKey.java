// Applied Mekanistics stand-in.
package me.ramidzkh.mekae2.ae2;

import appeng.api.stacks.AEKey;

import mekanism.api.chemical.ChemicalStack;

public record MekanismKey(ChemicalStack stack) implements AEKey {
    public static MekanismKey of(ChemicalStack stack) { return new MekanismKey(stack); }
}
