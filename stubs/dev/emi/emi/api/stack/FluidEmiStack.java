// EMI stand-in.
package dev.emi.emi.api.stack;

public class FluidEmiStack extends EmiStack {
    private final Object fluid;

    public FluidEmiStack(Object fluid, long amount) {
        super(amount);
        this.fluid = fluid;
    }

    @Override
    public Object getKey() { return fluid; }
}
