/*
 * Looks up a uid by asking other installed packages that carry this app's first signature, one at
 * a time. For each package it builds a text/plain intent with action "<package>.UID", bound to
 * that package. When an activity resolves, readFileProvider starts it within an await on the
 * application lifecycle. The scan stops querying after the first non-null uid. Each kind of
 * failure is logged with its step and last flag, and a shared flag marks a successful read.
 */
package app.uid

import android.content.Intent
import android.content.pm.PackageManager
import app.promo.PromoEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException

internal suspend fun FileIntentSource.scanUid(): String? {
    val packageName = context.packageName
    val packageManager = context.packageManager

    // Getting uid from promo packages using a FileProvider.
    // Promo apps are only trusted when they carry this app's first signature.
    val signature = context.packageSignatures(packageName).first()
    val packageNames = installedApps.list()
        .mapNotNull { app -> app.packageName.takeIf { it != packageName } }
        .filter { context.packageSignatures(it).contains(signature) }

    return packageNames.foldIndexed(null) { i, acc, promoPkg ->
        acc ?: run {
            val step = i + 1
            // Steps count from 1. With four candidates, isLast is true only at step 4.
            val isLast = step == packageNames.size

            val intent = Intent()
            intent.setAction("$promoPkg.UID")
            intent.setType("text/plain")
            intent.setPackage(promoPkg)

            // Set only by readFileProvider, and only after a non-empty uid was read. The finally
            // block reads it whatever the outcome.
            val isPromoInstalled = Ref.BooleanRef()
            try {
                // If no activity resolves, this package gives no uid and the fold moves on to the
                // next one.
                val activityInfo = intent.resolveActivityInfo(packageManager, PackageManager.MATCH_ALL)
                if (activityInfo != null) {
                    val uid = applicationState.lifecycle().let {
                        await(it) {
                            readFileProvider(intent, step, isLast, isPromoInstalled)
                        }
                    }
                    uid
                } else {
                    // Nothing handles the request in this package.
                    null
                }
            } catch (e: ActivityFailedException) {
                analytics.log(
                    PromoEvent(
                        packageName = promoPkg,
                        method = "FileProvider",
                        error = "user closed transparent activity",
                        cause = e,
                        step = step,
                        isLast = isLast,
                    )
                )
                null
            } catch (e: UserClosedException) {
                analytics.log(
                    PromoEvent(
                        groupId = "uid",
                        eventId = "from-o7-app-timeout",
                        isError = true,
                        description = "waited more than 2500ms",
                        source = promoPkg,
                        path = Diagnostics.addStep("FileProvider", step, isLast),
                        deviceInfo = Diagnostics.deviceInfo,
                    )
                )
                null
            } catch (e: CancellationException) {
                // The caller's scope was cancelled: the scan stops.
                throw e
            } catch (e: Exception) {
                analytics.log(
                    PromoEvent(
                        packageName = promoPkg,
                        method = "FileProvider",
                        error = "starting activity failed",
                        cause = e,
                        step = step,
                        isLast = isLast,
                    )
                )
                null
            } finally {
                // Runs after every outcome, including a rethrown cancellation, so success is
                // logged whenever a non-empty uid was read.
                if (isPromoInstalled.element) {
                    analytics.log(PromoEvent(promoPkg, step, "FileProvider", isLast))
                }
            }
        }
    }
}
