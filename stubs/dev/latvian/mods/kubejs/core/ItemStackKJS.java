// KubeJS stand-in: a stack as a quoted literal with its count and id.
package dev.latvian.mods.kubejs.core;

import com.mojang.serialization.DynamicOps;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public interface ItemStackKJS {
    default String kjs$toItemString0(DynamicOps<Tag> ops) {
        ItemStack stack = (ItemStack) this;
        String count = stack.getCount() > 1 ? stack.getCount() + "x " : "";
        return "'" + count + BuiltInRegistries.ITEM.getKey(stack.getItem()) + "'";
    }
}
