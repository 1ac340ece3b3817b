package network

import json.JsonParser
import kotlinx.coroutines.CoroutineDispatcher
import remote.RemoteDataSource

/**
 * One game activity's network client, as di.activity.NetworkClientProvider makes it: the
 * connectivity checker, the game servers' data source, the JSON parser and the services' dispatcher.
 */
class NetworkClient(
    val connectivityChecker: ConnectivityChecker,
    val remoteDataSource: RemoteDataSource,
    val jsonParser: JsonParser,
    val dispatcher: CoroutineDispatcher
)
