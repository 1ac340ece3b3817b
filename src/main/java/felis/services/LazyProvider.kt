package felis.services

import ads.obstructions.AndroidApiObstructionsProvider
import ads.obstructions.ConfigObstructionsProvider
import ads.obstructions.DisplayObstructionsProvider
import ads.obstructions.ObstructionsProviderAdapter
import ads.obstructions.ObstructionsProviderFactory
import ads.viewability.ObstructionsProvider
import ads.viewability.ObstructionsTracker
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.D_2
import app.activity.HostActivity
import app.alarm.AlarmScheduler
import app.assets.AssetFile
import app.config.AppResources
import app.device.EnvironmentInfo
import app.di.AppComponent
import app.di.instance
import app.di.providers.ComponentProvider
import app.dispatch.ActionLambda
import app.inject.RestApiProvider
import app.inject.internal.CachedProvider
import app.json.JsonParserImpl
import app.prefs.PreferenceStore
import app.storage.Storage
import app.storage.StorageImpl
import app.storage.client.StorageClient
import billing.database.BillingDaoImpl
import com.ixtenix.felis.billing.core.database.BillingDatabase_Impl
import com.ixtenix.felis.core.rtb.dto.DspCreative
import com.ixtenix.felis.core.rtb.dto.RtbResponseBodyData
import database.helper.DatabaseHelper
import database.helper.DatabaseOpenHelper
import database.support.ConnectionProvider
import engine.bridge.NativeMessageSender
import felis.inventory.FelisInventoryBinding
import http2.Http2ErrorCode
import http2.Http2Session
import http2.close
import http2.ping
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.launch
import lifecycle.util.lifecycleScopeOf
import loadingscreen.LoadingScreenBinding2
import loadingscreen.loadingScreenCoroutine
import serialization.Descriptor
import serialization.DescriptorImpl
import serialization.Descriptors
import serialization.ObjectKind
import serialization.internal.DescriptorHashing
import serialization.internal.SingletonSerializer
import state.StateOwner
import state.StateRecreator

/**
 * Each value of name selects one factory and casts container to the type that factory expects. A
 * mismatched container throws ClassCastException. Unknown values fall through to the boot-count
 * branch.
 */
class LazyProvider(
    val name: Int,
    private val container: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (name) {
            0 -> (container as NetworkMonitor)
                .context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            1 -> {
                val descriptor = container as DescriptorImpl
                DescriptorHashing.hashCodeOf(descriptor, descriptor.typeParameters)
            }
            2 -> ((container as Storage) as StorageImpl)
                .holder
                .lazyClient
                .value as StorageClient
            3 -> {
                // Field 5 is Calendar.DAY_OF_MONTH. The day is stored under the "currentMonth"
                // key. The "wasted" total is reset to 0 whenever the stored day differs from
                // today, and on first use when nothing is stored (-1).
                val day = Calendar.getInstance().get(5)
                val prefs = (container as RestApiProvider).get() as SharedPreferences
                if (day != prefs.getInt("PurchaseGuard.currentMonth", -1)) {
                    prefs.edit()
                        .putInt("PurchaseGuard.currentMonth", day)
                        .putFloat("PurchaseGuard.wasted", 0.0f)
                        .apply()
                }
                prefs
            }
            4 -> {
                val file = container as AssetFile
                file.assets.open(file.path)
            }
            5 -> Descriptors.build(
                "kotlin.Unit",
                ObjectKind,
                arrayOf<Descriptor>(),
                ActionLambda(28, container as SingletonSerializer)
            )
            6 -> BillingDaoImpl(container as BillingDatabase_Impl)
            7 -> {
                // An empty string resource becomes null.
                val str = (container as AppResources).context.getString(2131820704)
                if (str.length > 0) str else null
            }
            8 -> {
                val owner = container as StateOwner
                // Registers a StateRecreator on the owner's lifecycle. The Unit result only marks
                // that this side effect ran; through lazy it runs at most once.
                owner.getLifecycle().a(StateRecreator(owner))
                Unit
            }
            9 -> (container as AlarmScheduler)
                .context
                .getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Copies the preferences so later changes to the store do not alter this map.
            10 -> HashMap((container as PreferenceStore).preferences.getAll())
            11 -> {
                ((container as FelisInventoryBinding)
                    .engineMessenger as NativeMessageSender)
                    .sendMessage("NativeInterface", "_OnRewardedAdLoaded", "")
                Unit
            }
            12 -> {
                val factory = container as DatabaseOpenHelper
                val name = factory.name
                // With no name, or when the no-backup directory is off, the name is passed through
                // unchanged. Otherwise it is resolved to an absolute path under the no-backup
                // files directory.
                if (name == null || !factory.useNoBackupDirectory) {
                    DatabaseHelper(
                        factory.context,
                        name,
                        ConnectionProvider(20),
                        factory.callback,
                        factory.allowDataLossOnRecovery
                    )
                } else {
                    DatabaseHelper(
                        factory.context,
                        File(factory.context.getNoBackupFilesDir(), name).absolutePath,
                        ConnectionProvider(20),
                        factory.callback,
                        factory.allowDataLossOnRecovery
                    )
                }.apply { setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled) }
            }
            13 -> {
                val binding = container as LoadingScreenBinding2
                binding.scope.launch {
                    loadingScreenCoroutine(binding)
                }
                Unit
            }
            14 -> {
                val bid = container as RtbResponseBodyData.SeatBid.Bid
                // A null adMarkup is parsed as an empty string. Any parse failure yields a Default
                // built from the raw markup and the prebid type. That fallback is constructed even
                // when parsing succeeds.
                runCatching {
                    val parser = AppComponent.instance().getJsonParser() as JsonParserImpl
                    parser.fromJson(DspCreative::class.java, bid.adMarkup ?: "")
                }.getOrDefault(
                    DspCreative.Default(
                        bid.adMarkup,
                        bid.ext?.prebid?.type
                    )
                )
            }
            15 -> (container as Array<*>).iterator()
            16 -> {
                val connection = container as Http2Session
                try {
                    // If writing the ping fails, the session is closed with PROTOCOL_ERROR as both
                    // error codes, and the IOException is passed as the cause.
                    connection.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    val error = Http2ErrorCode.PROTOCOL_ERROR
                    connection.close(error, error, e)
                }
                Unit
            }
            17 -> {
                val appComponent = AppComponent.instance()
                val activity = container as Activity
                val hostActivity = activity as HostActivity
                val scope = lifecycleScopeOf(activity as D_2)
                val obstructionsProvider =
                    CachedProvider.wrap(ObstructionsProviderFactory(ComponentProvider(appComponent, 23)))
                // Each checkNotNull throws IllegalStateException if the component lacks that
                // dependency, so the tracker is never built with a missing one.
                val dispatcher = checkNotNull(appComponent.getDispatcher())
                val apiObstructions = obstructionsProvider.get() as AndroidApiObstructionsProvider
                val adEnvironment = checkNotNull(appComponent.getAdEnvironment())
                val androidApiObstructionsProvider = obstructionsProvider.get() as AndroidApiObstructionsProvider
                val displayAdapter = ObstructionsProviderAdapter(1, checkNotNull(appComponent.getDisplayObserver()))
                val displayObstructions = DisplayObstructionsProvider(checkNotNull(appComponent.getDisplayObserver()))
                // The order of this list is the order in which ObstructionsProviderAdapter(0, ...)
                // receives the providers.
                val providers = listOf<ObstructionsProvider>(
                    ConfigObstructionsProvider(adEnvironment, true),
                    androidApiObstructionsProvider,
                    displayAdapter,
                    ConfigObstructionsProvider(adEnvironment, false),
                    displayObstructions
                )
                val combinedProviders = ObstructionsProviderAdapter(0, providers)
                ObstructionsTracker(
                    hostActivity,
                    scope,
                    dispatcher,
                    apiObstructions,
                    combinedProviders,
                    checkNotNull(appComponent.getAdEnvironment())
                )
            }
            else -> {
                // Settings.Global.BOOT_COUNT exists only from API 24, so older devices report 0.
                // getInt without a default throws SettingNotFoundException if the value is absent.
                if (Build.VERSION.SDK_INT >= 24) {
                    Settings.Global.getInt(
                        (container as EnvironmentInfo)
                            .context
                            .getContentResolver(),
                        Settings.Global.BOOT_COUNT
                    )
                } else {
                    0
                }
            }
        }
    }
}
