package preference

/** Hears how a preference collection ended. */
interface PreferenceCollectorListener {
    fun onPreferencesCollected()

    fun onPreferenceSettingsClosed()
}
