package com.a11.compliance.core.data.internal.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import com.a11.compliance.core.collector.Initiator

/**
 * The compliance module's own shared preferences ("compliance"): the web bundle's version and
 * flags, the collection initiator and the collected state. Other names (typealiases):
 * SharedPreferenceDataProvider, compliance.ComplianceRepository.
 */
class SharedPreferencesDataProvider(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("compliance", Context.MODE_PRIVATE)

    fun get(key: String): String? = preferences.getString(key, null)

    fun getString(key: String): String? = get(key)

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    /** Keeps [value] (a String or Boolean) under [key]; null removes it. */
    fun put(value: Any?, key: String) {
        preferences.edit().apply {
            when (value) {
                null -> remove(key)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    fun putValue(value: Any?, key: String) = put(value, key)

    /** Whether the web bundle's last update ended (successfully or not). */
    fun setUpdateFinished(finished: Boolean) = put(finished, "O7Compliance_IsUpdateFinished")

    fun setPreferenceCollectionInitiator(initiator: Initiator?) =
        put(initiator?.name, "O7ComplianceEvent_PreferenceCollectionInitiator")
}
