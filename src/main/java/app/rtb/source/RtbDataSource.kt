package app.rtb.source

import json.JsonParser
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import kotlin.coroutines.CoroutineContext

/**
 * The RTB ad exchange as the cross-promo requests reach it: its bid endpoint ([url]), the HTTP
 * client and JSON parser the requests go through, and the [dispatcher] they run on.
 */
class RtbDataSource(
    val dispatcher: CoroutineContext,
    val url: HttpUrl,
    val client: OkHttpClient,
    val jsonParser: JsonParser,
)
