// Core library stand-in: the message is shown on the player's client; the host has one.
package dev.jalvatec.core.notify;

import dev.jalvatec.core.client.NotificationToast;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class Notification {
    public enum Kind {
        SUCCESS, ERROR
    }

    public static void send(ServerPlayer player, Kind kind, Component message) {
        NotificationToast.show(kind, message);
    }
}
