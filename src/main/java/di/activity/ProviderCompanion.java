/*
 * Holds the companion instance that JsonClientProvider touches before it builds its client.
 */
package di.activity;

public abstract class ProviderCompanion {
    public static final ProviderModuleCompanion Companion = new ProviderModuleCompanion(null);
}
