// EMI stand-in: stacks are equal by key, not by amount.
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public abstract class EmiStack implements EmiIngredient {
    public static final EmiStack EMPTY = new EmiStack(0) {
        public Object getKey() { return ItemStack.EMPTY; }
    };
    private final long amount;

    protected EmiStack(long amount) { this.amount = amount; }

    public abstract Object getKey();

    public ItemStack getItemStack() { return ItemStack.EMPTY; }
    public long getAmount() { return amount; }
    public boolean isEmpty() { return amount <= 0; }

    @Override
    public List<EmiStack> getEmiStacks() { return List.of(this); }

    @Override
    public boolean equals(Object other) { return other instanceof EmiStack stack && getKey().equals(stack.getKey()); }

    @Override
    public int hashCode() { return getKey().hashCode(); }
}
