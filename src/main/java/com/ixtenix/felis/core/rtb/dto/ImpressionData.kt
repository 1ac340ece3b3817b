package com.ixtenix.felis.core.rtb.dto

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Each instance built without an id gets a fresh random UUID. The banner defaults to a 320x50
 * slot.
 */
@JsonClass(generateAdapter = true)
data class ImpressionData(
    val id: String? = UUID.randomUUID().toString(),
    val banner: BannerData? = BannerData(
        width = 320,
        height = 50,
        pos = 1,
        format = listOf(BannerFormat(320, 50)),
        api = intArrayOf(5, 6)
    ),
    val video: VideoData? = null,
    val tagId: String? = null,
    val isInterstitial: Int? = null,
    val bidFloor: Double? = null,
    var extensionMap: Map<*, *>? = null
) {
    // Maps every extension key to its value when that value is a map, otherwise to an empty map
    fun normalizeExtensionMap(): Map<*, *> {
        return extensionMap?.map { entry ->
            val key = entry.key
            // A non-map value becomes an empty map instead of being dropped. A null extensionMap
            // yields an empty result.
            val entries = (entry.value as? Map<*, *>) ?: emptyMap<Any, Any>()
            key to entries
        }?.toMap() ?: emptyMap<Any, Any>()
    }
}
