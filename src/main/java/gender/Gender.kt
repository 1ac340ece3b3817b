package gender

import com.squareup.moshi.Json

/** The player's gender in a bid request, as OpenRTB codes it. */
enum class Gender {
    @Json(name = "M") MALE,
    @Json(name = "F") FEMALE,
    @Json(name = "O") OTHER,
}
