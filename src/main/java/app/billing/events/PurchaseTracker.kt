package app.billing.events


/** Made with the store's environment and preferences at billing's start; it tracks nothing itself. */
class PurchaseTracker(environment: Any, preferences: dagger.Lazy<*>)
