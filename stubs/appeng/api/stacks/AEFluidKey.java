// AE2 stand-in.
package appeng.api.stacks;

import net.minecraft.world.level.material.Fluid;

public record AEFluidKey(Fluid fluid) implements AEKey {
    public static AEFluidKey of(Fluid fluid) { return new AEFluidKey(fluid); }
}
