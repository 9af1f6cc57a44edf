// NeoForge stand-in.
package net.neoforged.fml;

import java.util.Set;

public record ModList(Set<String> modIds) {
    private static ModList instance;

    public static void of(String... modIds) { instance = new ModList(Set.of(modIds)); }
    public static ModList get() { return instance; }
    public boolean isLoaded(String modId) { return modIds.contains(modId); }
}
