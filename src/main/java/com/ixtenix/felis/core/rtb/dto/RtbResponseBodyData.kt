package com.ixtenix.felis.core.rtb.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import creative.CreativeType

/**
 * The RTB exchange's answer to a bid request (OpenRTB's bid response): the seats that bid, each
 * with its bids. A bid's adMarkup is the creative JSON that LazyProvider kind 14 reads as a
 * [DspCreative].
 */
@Keep
data class RtbResponseBodyData(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "seatbid")
    val seatBid: List<SeatBid>? = null,

    @Json(name = "cur")
    val currency: String? = null
) {
    @Keep
    data class SeatBid(
        @Json(name = "bid")
        val bid: List<Bid>? = null,

        @Json(name = "seat")
        val seat: String? = null
    ) {
        @Keep
        data class Bid(
            @Json(name = "id")
            val id: String? = null,

            @Json(name = "impid")
            val impressionId: String? = null,

            @Json(name = "price")
            val price: Double? = null,

            @Json(name = "adm")
            val adMarkup: String? = null,

            @Json(name = "ext")
            val ext: Ext? = null
        ) {
            @Keep
            data class Ext(
                @Json(name = "prebid")
                val prebid: Prebid? = null
            ) {
                @Keep
                data class Prebid(
                    @Json(name = "type")
                    val type: CreativeType? = null,

                    @Json(name = "meta")
                    val meta: Meta? = null
                ) {
                    /**
                     * The bidder's adapter code. Moshi reads it with the hand-written
                     * RtbResponseBodyData_SeatBid_Bid_Ext_Prebid_MetaJsonAdapter, which it finds by
                     * name through this annotation.
                     */
                    @Keep
                    @JsonClass(generateAdapter = true)
                    data class Meta(
                        @Json(name = "adaptercode")
                        val adapterCode: String = ""
                    )
                }
            }
        }
    }
}
