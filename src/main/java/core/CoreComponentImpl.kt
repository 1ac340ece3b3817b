package core

import android.content.Context
import app.di.AppComponent
import app.di.AppComponentHolder
import corestate.CoreComponentHolder
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import json.JsonParserImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The core part of the app graph: the context, the dispatchers, the shared scope and the JSON
 * parser, each made once on first use. di.FelisComponentImpl extends it with the rest of the graph;
 * this class is what the Java providers cast the graph to for these fields. Making it registers the
 * graph with [CoreComponentHolder] and app.di.AppComponentHolder.
 */
abstract class CoreComponentImpl(
    @JvmField val context: Context
) : AppComponent(), CoreComponent {
    protected fun <T> single(create: () -> T): Provider<T> = DoubleCheck.provider(Provider { create() })

    @JvmField
    val mainDispatcherProvider: Provider<CoroutineDispatcher> = single { Dispatchers.Main }

    /** Blocking work: disk and network. */
    @JvmField
    val dispatcherProvider: Provider<CoroutineDispatcher> = single { Dispatchers.IO }

    /** CPU work: parsing, computing. */
    @JvmField
    val scopeDispatcherProvider: Provider<CoroutineDispatcher> = single { Dispatchers.Default }

    /** The services' own work, such as network clients answering on it. */
    @JvmField
    val serviceDispatcherProvider: Provider<CoroutineDispatcher> = scopeDispatcherProvider

    @JvmField
    val jsonParserProvider: Provider<app.json.JsonParser> = single { JsonParserImpl(Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()) }

    /** The app-wide scope on the main dispatcher. */
    @JvmField
    val sharedStateProvider: Provider<Za.d_2> = single { app.util.Outlines.supervisorScope(null, 1, null, mainDispatcherProvider.get()) }

    /** The analytics pipeline as the fragment stores name it. */
    @JvmField
    val trackingServiceProvider: Provider<tracking.TrackingService> = Provider { analytics() as tracking.TrackingService }

    /** The REST API of the game's servers, made once by the graph ([restApi]). */
    @JvmField
    val restApiProvider: Provider<app.deviceparams.RestApi> = single { restApi() }

    /** Makes the REST API of the game's servers (di.FelisComponentImpl: over the app's one HTTP client). */
    protected abstract fun restApi(): app.deviceparams.RestApi

    init {
        CoreComponentHolder.component = this
        AppComponentHolder.component = this
    }

    override fun sharedState(): Za.d_2 = sharedStateProvider.get()

    override fun mainDispatcher(): CoroutineDispatcher = mainDispatcherProvider.get()

    override fun backgroundDispatcher(): CoroutineDispatcher = dispatcherProvider.get()

    override fun jsonParser(): json.JsonParser = jsonParserProvider.get()

    override fun applicationScope(): kotlinx.coroutines.CoroutineScope = sharedState()

    /** The dispatcher the activity's screen-metadata jobs run on: CPU work off the main thread. */
    fun coroutineDispatcher() = scopeDispatcherProvider.get()
}
