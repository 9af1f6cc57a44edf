// EMI stand-in.
package dev.emi.emi.bom;

public class MaterialTree {
    public MaterialNode goal;
}
