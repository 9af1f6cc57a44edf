// Minecraft stand-in.
package net.minecraft.world.item.crafting;

public class StonecutterRecipe implements Recipe<Object> {
}
