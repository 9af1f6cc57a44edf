// NeoForge stand-in.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        // Calls the registered handler directly instead of sending a packet.
        PayloadRegistrar.TO_SERVER.get(payload.type()).accept(payload);
    }
}
