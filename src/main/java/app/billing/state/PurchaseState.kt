package app.billing.state

/** How far a purchase got, from the store's answer to its confirmation on the store. */
enum class PurchaseState { BuyPending, BuyCompleted, ConfirmedByConsumer, ConfirmedOnStore, Expired }

/** What verification said of a purchase, and whether its buyer was told. */
enum class PurchaseVerificationState { Unverified, Verified, ConsumerNotified }
