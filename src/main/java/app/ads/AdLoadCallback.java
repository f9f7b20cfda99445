package app.ads;

/**
 * Overrides nothing, so only the behaviour of j5.b applies.
 */
public final class AdLoadCallback extends j5.b {
}
