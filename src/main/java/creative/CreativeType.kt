package creative

import com.squareup.moshi.Json

/**
 * How an RTB creative is shown: as an MRAID (HTML) ad or as a VAST video. In a bid's prebid
 * extension the exchange names them "banner" and "video".
 */
enum class CreativeType {
    @Json(name = "banner")
    MRAID,

    @Json(name = "video")
    VAST,
}
