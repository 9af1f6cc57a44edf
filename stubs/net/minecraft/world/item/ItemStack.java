// Minecraft stand-in; KubeJS's mixin makes every stack an ItemStackKJS.
package net.minecraft.world.item;

import dev.latvian.mods.kubejs.core.ItemStackKJS;

import java.util.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.ItemLike;

public final class ItemStack implements ItemStackKJS, Tag {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = new StreamCodec<>() {
        public ItemStack decode(RegistryFriendlyByteBuf buffer) { return (ItemStack) buffer.remove(); }
        public void encode(RegistryFriendlyByteBuf buffer, ItemStack stack) { buffer.add(stack.copy()); }
    };

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /**
     * Only a null item or a count of zero or less is empty here; Minecraft also treats air as
     * empty.
     */
    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return item; }
    public int getCount() { return count; }
    public void grow(int amount) { count += amount; }
    public boolean is(Item item) { return !isEmpty() && this.item == item; }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) components.put(type, value); }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return isEmpty() ? EMPTY : copy;
    }

    public ItemStack copy() { return copyWithCount(count); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item == b.item && a.components.equals(b.components);
    }

    /**
     * An empty stack saves as EMPTY here, unlike Minecraft, which throws when asked to encode it.
     */
    public Tag save(HolderLookup.Provider registries) { return copy(); }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        return tag instanceof ItemStack stack ? Optional.of(stack.copy()) : Optional.empty();
    }

    @Override
    public String toString() { return count + " " + item; }
}
