// EMI stand-in.
package dev.emi.emi.api.stack;

import net.minecraft.world.item.ItemStack;

public class ItemEmiStack extends EmiStack {
    private final ItemStack stack;

    public ItemEmiStack(ItemStack stack, long amount) {
        super(amount);
        this.stack = stack;
    }

    @Override
    public Object getKey() { return stack.getItem(); }

    @Override
    public ItemStack getItemStack() { return stack.copyWithCount((int) getAmount()); }
}
