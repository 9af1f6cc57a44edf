// AE2 stand-in.
package appeng.api.stacks;

public record GenericStack(AEKey what, long amount) {}
