// NeoForge stand-in.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.*;

public record PayloadRegistrar(String version) {
    public static final Map<CustomPacketPayload.Type<?>, String> VERSIONS = new HashMap<>();
    public static final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> TO_SERVER = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
        StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        VERSIONS.put(type, version);
        TO_SERVER.put(type, payload -> {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            reader.encode(buffer, (T) payload);
            // The context's player is the client's player here, whereas on a real server it is the
            // sending server player.
            IPayloadContext context = () -> Minecraft.getInstance().player;
            handler.handle(reader.decode(buffer), context);
        });
        return this;
    }
}
