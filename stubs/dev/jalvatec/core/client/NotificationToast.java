// Core library stand-in: keeps and prints each toast.
package dev.jalvatec.core.client;

import dev.jalvatec.core.notify.Notification;

import java.util.*;

import net.minecraft.network.chat.Component;

public final class NotificationToast {
    public static final List<String> SHOWN = new ArrayList<>();

    public static void show(Notification.Kind kind, Component message) {
        SHOWN.add(kind + ": " + message.getString());
        System.out.println("toast " + SHOWN.get(SHOWN.size() - 1));
    }
}
