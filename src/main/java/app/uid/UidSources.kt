package app.uid

import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStarted
import app.analytics.AnalyticsProvider
import app.promo.PromoEvent
import app.state.ApplicationState
import app.state.ApplicationStateImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/** The apps installed on the device, of which the sibling apps (same signature) may know the UID. */
class InstalledApps(private val context: Context) {
    fun list(): List<ApplicationInfo> = context.packageManager.getInstalledApplications(0)
}

/** The signatures [packageName] is signed with; none when it isn't installed. */
@Suppress("DEPRECATION")
internal fun Context.packageSignatures(packageName: String): List<Signature> = try {
    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures?.toList().orEmpty()
} catch (e: PackageManager.NameNotFoundException) {
    emptyList()
}

/** The sibling app's UID activity was closed before it answered. */
class ActivityFailedException : Exception("UID activity closed without a result")

/** The sibling app took longer than [UID_TIMEOUT_MS] to answer. */
class UserClosedException : Exception("UID not given within $UID_TIMEOUT_MS ms")

internal const val UID_TIMEOUT_MS = 2500L

internal fun ApplicationState.lifecycle(): Lifecycle = (this as ApplicationStateImpl).lifecycle

/**
 * Runs [block] once the app is in the foreground (a sibling app's activity can only be started
 * then), for at most [UID_TIMEOUT_MS]; a longer wait is a [UserClosedException].
 */
internal suspend fun <T> await(lifecycle: Lifecycle, block: suspend () -> T): T {
    lifecycle.withStarted { }
    return try {
        withTimeout(UID_TIMEOUT_MS) { block() }
    } catch (e: TimeoutCancellationException) {
        throw UserClosedException()
    }
}

/** UIDs kept in accounts (user data "uid") of this app's and its siblings' account types. */
class AccountUidSource(
    val context: Context,
    val installedApps: InstalledApps,
    val analytics: AnalyticsProvider,
) {
    /** The UID in an account of this app's own account type; null without one. */
    suspend fun readUid(): String? = AccountManager.get(context).authenticatorTypes
        .filter { it.packageName == context.packageName }
        .firstNotNullOfOrNull { accountUid(it.type) }

    /** The UID in an account of the sibling [packageName]'s account [type]. */
    suspend fun readUid(packageName: String, type: String, step: Int, isLast: Boolean): String? {
        val uid = accountUid(type)
        if (uid != null) analytics.log(PromoEvent(packageName, step, "AccountManager", isLast))
        return uid
    }

    private fun accountUid(type: String): String? {
        val accounts = AccountManager.get(context)
        return accounts.getAccountsByType(type).firstNotNullOfOrNull { accounts.getUserData(it, "uid")?.ifEmpty { null } }
    }
}

/** UIDs that siblings give through their content provider (authority "<package>.uid", columns id, value). */
class ResolverUidSource(
    val context: Context,
    val installedApps: InstalledApps,
    val analytics: AnalyticsProvider,
) {
    /** The value of the sibling's row "uid"; null when it has none or can't be asked. */
    suspend fun readUid(resolver: ContentResolver, projection: Array<String>, packageName: String, step: Int, isLast: Boolean): String? =
        withContext(Dispatchers.IO) {
            try {
                resolver.query(Uri.parse("content://$packageName.uid"), projection, null, null, null)?.use { cursor ->
                    var uid: String? = null
                    while (uid == null && cursor.moveToNext()) {
                        if (cursor.getString(0) == "uid") uid = cursor.getString(1)?.ifEmpty { null }
                    }
                    uid?.also { analytics.log(PromoEvent(packageName, step, "ContentResolver", isLast)) }
                }
            } catch (e: Exception) {
                analytics.log(PromoEvent(packageName = packageName, method = "ContentResolver", error = "query failed", cause = e, step = step, isLast = isLast))
                null
            }
        }
}

/** UIDs that siblings hand over as a file, from their "<package>.UID" activity (see [UidResultActivity]). */
class FileIntentSource(
    val context: Context,
    val installedApps: InstalledApps,
    val analytics: AnalyticsProvider,
    val applicationState: ApplicationState,
    val provider: UidResultActivity.Starter = UidResultActivity.Starter(),
    val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) {
    /** The text of the file the sibling's answer [data] points at. */
    suspend fun readFile(data: Intent, step: Int, isLast: Boolean): String? = withContext(Dispatchers.IO) {
        val uri = data.data ?: return@withContext null
        try {
            context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText().trim() }
        } catch (e: Exception) {
            val packageName = data.`package` ?: uri.authority.orEmpty()
            analytics.log(PromoEvent(packageName = packageName, method = "FileProvider", error = "reading file failed", cause = e, step = step, isLast = isLast))
            null
        }
    }
}
