// AE2 stand-in.
package appeng.api.ids;

import java.util.List;

import net.minecraft.core.component.DataComponentType;

public final class AEComponents {
    public static final DataComponentType<List<?>> ENCODED_CRAFTING_PATTERN = new DataComponentType<>() {};
    public static final DataComponentType<List<?>> ENCODED_PROCESSING_PATTERN = new DataComponentType<>() {};
    public static final DataComponentType<List<?>> ENCODED_SMITHING_TABLE_PATTERN = new DataComponentType<>() {};
    public static final DataComponentType<List<?>> ENCODED_STONECUTTING_PATTERN = new DataComponentType<>() {};
}
