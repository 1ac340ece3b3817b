package app.purchase

/** A marker that app.view.DecorViewListener implements; it declares no members. */
interface PurchaseNotifier
