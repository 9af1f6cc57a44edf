// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item IRON_INGOT = registerItem("iron_ingot");
    public static final Item STICK = registerItem("stick");
    /**
     * A plain Item here, unlike Minecraft's PickaxeItem.
     */
    public static final Item IRON_PICKAXE = registerItem("iron_pickaxe");
    public static final Item OAK_PLANKS = registerItem("oak_planks");
    public static final Item RAW_IRON = registerItem("raw_iron");

    public static Item registerItem(String name) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name),
            new Item(new Item.Properties()));
    }
}
