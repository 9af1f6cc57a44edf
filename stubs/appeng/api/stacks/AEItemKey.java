// AE2 stand-in.
package appeng.api.stacks;

import net.minecraft.world.item.ItemStack;

public record AEItemKey(ItemStack stack) implements AEKey {
    public static AEItemKey of(ItemStack stack) {
        return stack.isEmpty() ? null : new AEItemKey(stack.copyWithCount(1));
    }
}
