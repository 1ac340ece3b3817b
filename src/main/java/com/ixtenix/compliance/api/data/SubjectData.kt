package com.ixtenix.compliance.api.data

/** What the user told about themselves; gender is the raw value given, null when not given. */
class SubjectData(val gender: String? = null) {
    /** The order is the code sent to the backend (ordinal). */
    enum class Gender(val value: String?) {
        UNKNOWN(null),
        MALE("male"),
        FEMALE("female");

        companion object {
            /** Any value that isn't a known gender, null included, is UNKNOWN. */
            fun fromValue(value: String?): Gender =
                entries.firstOrNull { it.value != null && it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
