package com.ixtenix.engine.countrymanager

import android.content.Context

/**
 * The user's own choice of country, kept in the app's preferences. While the user has chosen
 * none, the engine must offer the choice.
 */
class CountryManagerBindingImpl(context: Context) : CountryManagerBinding {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    override fun setUserCountryCodeOverride(countryCode: String) {
        preferences.edit().putString(KEY_COUNTRY, countryCode).apply()
    }

    override fun getUserCountryCodeOverride(): String? = preferences.getString(KEY_COUNTRY, null)

    override fun mustShowCountryCodeOverride(): Boolean = getUserCountryCodeOverride() == null

    private companion object {
        const val PREFERENCES = "country_manager"
        const val KEY_COUNTRY = "user_country_code_override"
    }
}
