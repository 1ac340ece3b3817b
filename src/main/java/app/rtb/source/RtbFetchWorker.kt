package app.rtb.source

import com.ixtenix.felis.core.rtb.dto.RtbBodyData
import com.ixtenix.felis.core.rtb.dto.RtbResponseBodyData
import com.ixtenix.felis.core.rtb.util.CrossPromoAdUnit
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One bid request for [adUnit]: [body] is posted as JSON to the exchange's endpoint for the unit
 * (its id as the last path segment). The answer is the exchange's bids, or null when it has none
 * (no content, or no success).
 */
class RtbFetchWorker(
    private val source: RtbDataSource,
    private val adUnit: CrossPromoAdUnit,
    private val body: RtbBodyData,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): RtbResponseBodyData? {
        val json = source.jsonParser.toJson(RtbBodyData::class.java, body)
        val request = Request.Builder()
            .url(source.url.newBuilder().addPathSegment(adUnit.id).build())
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        source.client.newCall(request).execute().use { response ->
            val text = response.body?.string()
            if (!response.isSuccessful || response.code == 204 || text.isNullOrEmpty()) return null
            return source.jsonParser.fromJson(RtbResponseBodyData::class.java, text)
        }
    }
}
