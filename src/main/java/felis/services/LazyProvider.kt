/*
 * Serves as one Function0 behind lazy values and deferred actions, with an integer choosing which
 * work runs against the container. NetworkMonitor, for example, wraps it in lazy() with kind 0 to
 * obtain its ConnectivityManager. Some branches return a system service, a preference copy, a
 * stream, an iterator or a serializer descriptor, while others only cause side effects, such as
 * sending an engine message, launching a coroutine or pinging a connection, and return Unit.
 */
@file:OptIn(InternalSerializationApi::class)

package felis.services

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import app.alarm.AlarmScheduler
import app.assets.AssetFile
import app.config.AppResources
import app.device.EnvironmentInfo
import app.di.AppComponent
import app.di.instance
import app.dispatch.ActionLambda
import app.inject.RestApiProvider
import app.json.JsonParserImpl
import app.prefs.PreferenceStore
import com.ixtenix.felis.core.rtb.dto.DspCreative
import com.ixtenix.felis.core.rtb.dto.RtbResponseBodyData
import engine.bridge.NativeMessageSender
import felis.inventory.FelisInventoryBinding
import http2.close
import java.io.IOException
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.launch
import loadingscreen.LoadingScreenBindingImpl
import loadingscreen.loadingScreenCoroutine
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.KSerializer
import kotlinx.serialization.InternalSerializationApi
import state.StateOwner
import state.StateRecreator

/**
 * Each value of kind selects one factory and casts container to the type that factory expects. A
 * mismatched container throws ClassCastException. Unknown values fall through to the boot-count
 * branch.
 */
class LazyProvider(
    val kind: Int,
    private val container: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Each branch casts the container only inside itself, so a wrong container fails when the
        // value is first read, not when the provider is built.
        return when (kind) {
            0 -> (container as NetworkMonitor)
                .context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            3 -> {
                // Calendar field 5 is DAY_OF_MONTH, so the value compared and stored is the day of
                // the month.
                val day = Calendar.getInstance().get(5)
                // The provider's get() result must be SharedPreferences or the cast throws.
                val prefs = (container as RestApiProvider).get() as SharedPreferences
                // When today's day differs from the stored one, say 14 against 13, or -1 on first
                // use, the day is stored and the wasted total reset to zero.
                if (day != prefs.getInt("PurchaseGuard.currentMonth", -1)) {
                    // apply() writes to disk asynchronously, but the prefs instance returned below
                    // already holds the new values in memory.
                    prefs.edit()
                        .putInt("PurchaseGuard.currentMonth", day)
                        .putFloat("PurchaseGuard.wasted", 0.0f)
                        .apply()
                }
                prefs
            }
            4 -> {
                val file = container as AssetFile
                // The opened stream is returned unclosed; whoever reads the value owns closing it.
                file.assets.open(file.path)
            }
            5 -> buildSerialDescriptor(
                "kotlin.Unit",
                StructureKind.OBJECT,
                builder = ActionLambda(28, container as KSerializer<*>)
            )
            7 -> {
                val str = (container as AppResources).context.getString(2131820704)
                // An empty resource string becomes null, so callers see either a non-empty string
                // or null.
                if (str.length > 0) str else null
            }
            8 -> {
                val owner = container as StateOwner
                // Attaching the observer is the whole effect; wrapped in lazy, it happens once, on
                // the first read.
                owner.getLifecycle().addObserver(StateRecreator(owner))
                Unit
            }
            9 -> (container as AlarmScheduler)
                .context
                .getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // A HashMap copy of all entries, so later edits to the store do not show up in it.
            10 -> HashMap((container as PreferenceStore).preferences.getAll())
            // Tells the engine a rewarded ad has loaded; the binding's messenger must be a
            // NativeMessageSender.
            11 -> {
                ((container as FelisInventoryBinding)
                    .engineMessenger as NativeMessageSender)
                    .sendMessage("NativeInterface", "_OnRewardedAdLoaded", "")
                Unit
            }
            13 -> {
                val binding = container as LoadingScreenBindingImpl
                // Only launches; the loading-screen coroutine runs in the binding's scope after
                // this branch has returned Unit.
                binding.scope.launch {
                    loadingScreenCoroutine(binding)
                }
                Unit
            }
            14 -> {
                val bid = container as RtbResponseBodyData.SeatBid.Bid
                // Any failure while getting the parser or parsing falls back to
                // DspCreative.Default built from the raw markup and the prebid type, either of
                // which may be null.
                runCatching {
                    val parser = AppComponent.instance().getJsonParser() as JsonParserImpl
                    // Null markup is handed to the parser as an empty string.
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
                val connection = container as Http2Connection
                try {
                    // Sends a degraded-connection ping; if the write throws IOException, the
                    // connection is closed with PROTOCOL_ERROR passed twice and the exception as
                    // cause.
                    connection.writer.ping(false, Http2Connection.DEGRADED_PING, 0)
                } catch (e: IOException) {
                    connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
                }
                Unit
            }
            else -> {
                // Kinds 1, 2, 6, 12 and every other unlisted value land here, so their container
                // must be EnvironmentInfo. BOOT_COUNT exists from API 24, older devices get 0, and
                // getInt without a default throws SettingNotFoundException if the setting is
                // missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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
