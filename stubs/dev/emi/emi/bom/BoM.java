// EMI stand-in.
package dev.emi.emi.bom;

public class BoM {
    public static MaterialTree tree;
}
