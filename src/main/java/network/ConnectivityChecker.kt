package network

import android.content.Context
import json.JsonParser

/**
 * Another name of [connectivity.ConnectivityObserver], for the activity's network client
 * (di.activity.NetworkClientProvider), which makes it with the graph's JSON parser as well.
 */
class ConnectivityChecker(context: Context, val jsonParser: JsonParser) : connectivity.ConnectivityObserver(context)
