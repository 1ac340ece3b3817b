package com.ixtenix.engine.countrymanager

/**
 * The user's own choice of country, which overrides the detected one
 * (LegacyEngineBinding's country-override calls go here).
 */
interface CountryManagerBinding {
    /** Stores [countryCode] as the user's country. */
    fun setUserCountryCodeOverride(countryCode: String)

    /** The stored country, or null when the user chose none. */
    fun getUserCountryCodeOverride(): String?

    /** Whether the engine must offer the country choice. */
    fun mustShowCountryCodeOverride(): Boolean
}
