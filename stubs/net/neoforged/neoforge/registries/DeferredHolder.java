// NeoForge stand-in.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    DeferredHolder(ResourceLocation id) { this.id = id; }

    @Override
    public T get() { return Objects.requireNonNull(value, "unbound"); }
    public ResourceLocation getId() { return id; }

    @SuppressWarnings("unchecked")
    void bind(R value) { this.value = (T) value; }
}
