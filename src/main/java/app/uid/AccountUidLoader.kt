/*
 * Looks up a uid, first through this app's own readUid() and, if that gives null, through other
 * installed apps that register an account authenticator type. Each candidate is queried in turn
 * until one returns a non-null uid. A candidate whose signatures lack this app's first signature
 * is logged as a signature mismatch and skipped. Steps count from 1, and the last candidate is
 * flagged.
 */
package app.uid

import android.accounts.AccountManager
import app.promo.PromoEvent

internal suspend fun AccountUidSource.loadUid(): String? {
    // Loading uid from AccountManager.
    val uid = readUid()
    if (uid != null) {
        return uid
    }

    val packageName = context.packageName
    // Promo apps are only trusted when they carry this app's first signature.
    val signature = context.packageSignatures(packageName).first()

    val apps = installedApps.list()
    val packageNames = apps.mapNotNull { app -> app.packageName.takeIf { it != packageName } }
    val accounts = AccountManager.get(context).authenticatorTypes
    // An app that registers two authenticator types yields two entries, each tried as its own
    // step.
    val promos = accounts
        .filter { packageNames.contains(it.packageName) }
        .map { it.packageName to it.type }
    // Once acc is non-null, later candidates are not queried. With three candidates and a uid at
    // step 2, step 3 is never read.
    return promos.foldIndexed(null) { i, acc, (promoPkg, promoType) ->
        acc ?: run {
            val step = i + 1
            val isLast = step == promos.size

            when {
                context.packageSignatures(promoPkg).contains(signature).not() -> {
                    analytics.log(
                        PromoEvent(
                            packageName = promoPkg,
                            method = "AccountManager",
                            error = "signature mismatch",
                            cause = null,
                            step = step,
                            isLast = isLast,
                        )
                    )

                    null
                }

                else -> readUid(promoPkg, promoType, step, isLast)
            }
        }
    }
}
