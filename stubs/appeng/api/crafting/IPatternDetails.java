// AE2 stand-in.
package appeng.api.crafting;

public interface IPatternDetails {}
