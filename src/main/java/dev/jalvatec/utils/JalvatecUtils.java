/*
 * Mod entry point that registers one workbench block and block item per Workbench variant, plus a
 * single block entity type and a menu type shared by all of them. The static fields fill the
 * deferred registers when the class loads. The constructor then attaches those registers, the
 * blueprint payload handler, the functional blocks creative tab entries and client setup to the
 * mod event bus.
 */
package dev.jalvatec.utils;

import dev.jalvatec.utils.client.UtilsClient;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(JalvatecUtils.MOD_ID)
public final class JalvatecUtils {
    public static final String MOD_ID = "jalvatec_utils";

    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MOD_ID);
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(
        Registries.BLOCK_ENTITY_TYPE, MOD_ID);
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MOD_ID);

    /**
     * Creates one block per Workbench constant, in enum order, each named by its id, for example
     * designer_workbench_3x3.
     */
    public static final List<DeferredBlock<DesignerWorkbenchBlock>> WORKBENCHES = Arrays.stream(Workbench.values())
        .map(type -> BLOCKS.register(type.id(), () -> new DesignerWorkbenchBlock(type)))
        .toList();

    /**
     * One block entity type covers every workbench block; its supplier resolves the block holders
     * only when the registry fires, so by then all the blocks exist.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DesignerWorkbenchBlockEntity>> WORKBENCH_BE =
        BLOCK_ENTITIES.register("designer_workbench", () -> BlockEntityType.Builder.of(
            DesignerWorkbenchBlockEntity::new,
            WORKBENCHES.stream()
                .map(DeferredHolder::get)
                .toArray(Block[]::new))
            .build(null));

    /**
     * IMenuTypeExtension.create lets the client-side factory read extra data sent when the menu
     * opens.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<DesignerWorkbenchMenu>> WORKBENCH_MENU =
        MENUS.register("designer_workbench", () -> IMenuTypeExtension.create(DesignerWorkbenchMenu::client));

    static {
        // Runs at class load, after WORKBENCHES is built, so every block gets a plain block item
        // before ITEMS is attached to the bus.
        WORKBENCHES.forEach(ITEMS::registerSimpleBlockItem);
    }

    public JalvatecUtils(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);

        modBus.addListener(BlueprintPayload::register);
        modBus.addListener((BuildCreativeModeTabContentsEvent e) -> {
            if (e.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
                WORKBENCHES.forEach(block -> e.accept(block.get()));
            }
        });
        // Client setup sits behind the dist check so a dedicated server never calls into client
        // code.
        if (FMLEnvironment.dist.isClient()) {
            UtilsClient.init(modBus);
        }
    }

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
