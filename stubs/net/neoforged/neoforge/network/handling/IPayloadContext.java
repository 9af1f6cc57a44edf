// NeoForge stand-in: the host has one thread, so queued work runs at once.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    default void enqueueWork(Runnable task) { task.run(); }

    Player player();
}
