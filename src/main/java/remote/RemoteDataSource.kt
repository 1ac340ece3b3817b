package remote

import dagger.Lazy
import app.deviceparams.RestApi
import json.JsonParser
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The game's servers as the activity's network client reaches them: the graph's REST API (made on
 * first use), the dispatcher its calls run on and the JSON parser, as di.activity.NetworkClientProvider
 * gives them.
 */
class RemoteDataSource(
    val dispatcher: CoroutineDispatcher,
    val jsonParser: JsonParser,
    val restApi: Lazy<RestApi>
)
