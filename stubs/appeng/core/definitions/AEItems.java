// AE2 stand-in.
package appeng.core.definitions;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class AEItems {
    /**
     * These are plain items registered on class load, where AE2 holds ItemDefinition wrappers.
     */
    public static final Item BLANK_PATTERN = item("blank_pattern");
    public static final Item CRAFTING_PATTERN = item("crafting_pattern");
    public static final Item PROCESSING_PATTERN = item("processing_pattern");
    public static final Item SMITHING_TABLE_PATTERN = item("smithing_table_pattern");
    public static final Item STONECUTTING_PATTERN = item("stonecutting_pattern");

    private static Item item(String id) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("ae2", id),
            new Item(new Item.Properties()));
    }
}
