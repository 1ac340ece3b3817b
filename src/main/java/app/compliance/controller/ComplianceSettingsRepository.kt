package app.compliance.controller

import com.a11.compliance.core.data.internal.sharedpreferences.SharedPreferencesDataProvider

/** The compliance settings kept for the subject: the publisher-provided id that updateState is given. */
class ComplianceSettingsRepository(private val preferences: SharedPreferencesDataProvider) {
    var publisherProvidedId: String?
        get() = preferences.get("O7Compliance_PublisherProvidedId")
        set(value) = preferences.put(value, "O7Compliance_PublisherProvidedId")
}
