/*
 * Carries a client-chosen list of pattern stacks to the server and turns them into real AE2
 * encoded patterns in the sender's inventory. The handler queues give on the server thread. give
 * enforces a per-player cooldown, filters each stack through clean, then trades blank patterns one
 * for one for as many valid patterns as the player can pay for. The cooldown map is static and
 * shared by all players, keyed by UUID and stamped with the level's game time.
 */
package dev.jalvatec.utils;

import appeng.api.crafting.PatternDetailsHelper;
import appeng.api.ids.AEComponents;
import appeng.core.definitions.AEItems;

import dev.jalvatec.core.notify.Notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record BlueprintPayload(List<ItemStack> patterns) implements CustomPacketPayload {
    public static final int MAX = 256;
    public static final Type<BlueprintPayload> TYPE = new Type<>(JalvatecUtils.id("blueprint"));
    /**
     * Decodes a list of at most MAX item stacks; the list codec rejects a longer list while
     * decoding.
     */
    static final StreamCodec<RegistryFriendlyByteBuf, BlueprintPayload> CODEC = ItemStack.STREAM_CODEC.apply(ByteBufCodecs.list(MAX))
        .map(BlueprintPayload::new, BlueprintPayload::patterns);

    private static final long COOLDOWN_TICKS = 40L;
    private static final Map<UUID, Long> LAST_USE = new HashMap<>();

    @Override
    public Type<BlueprintPayload> type() {
        return TYPE;
    }

    static void register(RegisterPayloadHandlersEvent event) {
        // Registered as server-bound only; enqueueWork runs give, with its ServerPlayer cast and
        // inventory edits, on the main server thread.
        event.registrar("1").playToServer(TYPE, CODEC, (payload, ctx) -> ctx.enqueueWork(
            () -> give((ServerPlayer) ctx.player(), payload.patterns)));
    }

    private static void give(ServerPlayer player, List<ItemStack> sent) {
        long now = player.level()
            .getGameTime();
        // Every request restarts the cooldown, even a rejected one
        Long last = LAST_USE.put(player.getUUID(), now);
        // A player's first request has no entry and passes; with requests at game time 100 and
        // 130, 130 - 100 = 30 < 40, so the second is dropped silently.
        if (last != null && now - last < COOLDOWN_TICKS) return;

        List<ItemStack> valid = new ArrayList<>();
        for (ItemStack stack : sent) {
            ItemStack clean = clean(stack, player.level());
            if (clean != null) valid.add(clean);
        }
        // Nothing survived cleaning, so no blanks are consumed and an error notification is sent
        // instead.
        if (valid.isEmpty()) {
            Notification.send(player, Notification.Kind.ERROR, Component.literal(
                "Не удалось создать шаблоны по этому дереву рецептов"));
            return;
        }

        Item blank = AEItems.BLANK_PATTERN.asItem();
        // Pays only for what the player can afford: 5 valid patterns and 3 blanks give made = 3.
        int made = Math.min(player.getInventory()
            .countItem(blank), valid.size());
        if (made == 0) {
            Notification.send(player, Notification.Kind.ERROR, Component.literal("Нужны пустые шаблоны: " + valid.size() + " шт."));
            return;
        }

        // Takes made blank patterns, then hands out the first made valid patterns, so the
        // payload's order decides which ones are kept when blanks run short.
        player.getInventory()
            .clearOrCountMatchingItems(s -> s.is(blank), made, player.inventoryMenu.getCraftSlots());
        valid.subList(0, made)
            .forEach(player.getInventory()::placeItemBackInInventory);
        // The message reports either the full count or made out of valid.size() when blanks ran
        // out.
        Notification.send(player, Notification.Kind.SUCCESS, Component.literal(
            made == valid.size()
                ? "Создано шаблонов: " + made
                : "Создано шаблонов: " + made + " из " + valid.size() + " — не хватило пустых шаблонов"));
    }

    // Rebuilds the client-sent stack with only the encoded pattern components and keeps it only if AE2 can decode it
    private static ItemStack clean(ItemStack sent, Level level) {
        // Anything other than the four encoded pattern items is discarded.
        if (!sent.is(AEItems.CRAFTING_PATTERN.asItem()) && !sent.is(AEItems.PROCESSING_PATTERN.asItem())
            && !sent.is(AEItems.SMITHING_TABLE_PATTERN.asItem())
            && !sent.is(AEItems.STONECUTTING_PATTERN.asItem())) return null;
        // A fresh count-one stack of the same item drops every other component the client
        // attached.
        ItemStack clean = new ItemStack(sent.getItem());
        copy(AEComponents.ENCODED_CRAFTING_PATTERN, sent, clean);
        copy(AEComponents.ENCODED_PROCESSING_PATTERN, sent, clean);
        copy(AEComponents.ENCODED_SMITHING_TABLE_PATTERN, sent, clean);
        copy(AEComponents.ENCODED_STONECUTTING_PATTERN, sent, clean);
        // Malformed encoded data can make decoding throw, which is treated the same as a failed
        // decode.
        try {
            return PatternDetailsHelper.decodePattern(clean, level) != null ? clean : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Copies one component only when the source has it, so absent pattern kinds stay unset on the
     * target.
     */
    private static <T> void copy(DataComponentType<T> type, ItemStack from, ItemStack to) {
        T value = from.get(type);
        if (value != null) to.set(type, value);
    }
}
