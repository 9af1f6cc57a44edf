// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.item.*;

public class Inventory implements Container {
    public final Player player;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public Inventory(Player player) { this.player = player; }

    @Override
    public List<ItemStack> getItems() { return items; }

    public int countItem(Item item) {
        return items.stream().filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    /**
     * A maxCount of 0 returns 0 and -1 removes nothing here, unlike Minecraft, where 0 only counts
     * matches and -1 removes them all.
     */
    public int clearOrCountMatchingItems(Predicate<ItemStack> predicate, int maxCount, Container other) {
        int taken = 0;
        for (List<ItemStack> stacks : List.of(items, other.getItems())) {
            for (ItemStack stack : stacks) {
                if (predicate.test(stack) && taken < maxCount) {
                    int take = Math.min(stack.getCount(), maxCount - taken);
                    stack.grow(-take);
                    taken += take;
                }
            }
        }
        return taken;
    }

    public void placeItemBackInInventory(ItemStack stack) {
        // Only the first empty slot is filled and a full inventory loses the stack here, unlike
        // Minecraft, which merges into matching stacks first and drops what is left.
        items.stream().filter(ItemStack::isEmpty).findFirst().ifPresent(empty -> items.set(items.indexOf(empty), stack));
    }
}
