/*
 * Models the creative payloads a DSP bid can carry as a sealed hierarchy that Moshi parses with
 * generated adapters. Each variant reduces to one markup string in ad and a CreativeType that says
 * how to render it. ManualNews and DreamBubble hold optional MRAID html and VAST video and prefer
 * the html. Default wraps plain html with a type set outside the JSON.
 */
package com.ixtenix.felis.core.rtb.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import creative.CreativeType

@Keep
sealed class DspCreative {
    /**
     * Markup to render. It is an empty string, not null, when the payload holds none.
     */
    abstract val ad: String
    abstract val type: CreativeType

    @Keep
    @JsonClass(generateAdapter = true)
    data class ManualNews(
        @Json(name = "gridButton")
        val imageButton: GridButton,

        @Json(name = "mraid")
        val mraid: Mraid? = null,

        @Json(name = "video")
        val vast: Vast? = null
    ) : DspCreative() {

        @Keep
        @JsonClass(generateAdapter = true)
        data class GridButton(
            @Json(name = "url")
            val imageUrl: String
        )

        @Keep
        @JsonClass(generateAdapter = true)
        data class Mraid(
            @Json(name = "html")
            val creative: String
        )

        @Keep
        @JsonClass(generateAdapter = true)
        data class Vast(
            @Json(name = "video")
            val creative: String
        )

        /**
         * Mraid wins over Vast. For example, with mraid null and video "" this gives "", and type
         * then reports MRAID because the video is empty.
         */
        override val ad: String
            get() = mraid?.creative ?: vast?.creative ?: ""

        /**
         * The type of the creative [ad] gives: VAST only without MRAID html and with a non-empty
         * video creative, otherwise MRAID.
         */
        override val type: CreativeType
            get() = if (mraid != null || vast?.creative.isNullOrEmpty()) CreativeType.MRAID else CreativeType.VAST
    }

    /**
     * Reuses ManualNews's Mraid and Vast, but reads the video under the "vast" key and adds
     * optional sizing Options instead of a grid button.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class DreamBubble(
        @Json(name = "mraid")
        val mraid: ManualNews.Mraid? = null,

        @Json(name = "vast")
        val vast: ManualNews.Vast? = null,

        @Json(name = "options")
        val options: Options? = null
    ) : DspCreative() {

        @Keep
        @JsonClass(generateAdapter = true)
        data class Options(
            @Json(name = "width")
            val width: Int? = null,

            @Json(name = "height")
            val height: Int? = null,

            @Json(name = "heightScale")
            val heightScale: Double? = null
        )

        override val ad: String
            get() = mraid?.creative ?: vast?.creative ?: ""

        /** As ManualNews's: the type of the creative [ad] gives. */
        override val type: CreativeType
            get() = if (mraid != null || vast?.creative.isNullOrEmpty()) CreativeType.MRAID else CreativeType.VAST
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class Default(
        // html in json
        @Json(name = "html")
        val creative: String?,

        @Transient
        val overrideType: CreativeType? = null
    ) : DspCreative() {
        override val ad: String
            get() = creative ?: ""

        override val type: CreativeType
            get() = overrideType ?: CreativeType.MRAID
    }
}
