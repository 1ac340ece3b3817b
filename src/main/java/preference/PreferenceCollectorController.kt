/*
 * Opens the compliance renderer on the collector web page and passes it a JSON string with the
 * location, the initiator's tag and the checker's current answers. A result that parses is saved
 * as a SubjectPreference under the collector's id, or under the location when the id is null,
 * stamped with the bundle version and the current time. A close or an error cleans up the renderer
 * and notifies listener, but a success does neither. listener must be set before
 * collectPreferences runs, since finish reads it.
 */
package preference

import com.a11.compliance.core.collector.Initiator
import com.a11.compliance.core.data.internal.persistence.model.PreferenceCollectorData
import com.a11.compliance.core.data.internal.persistence.model.SubjectPreference
import com.a11.compliance.core.data.internal.sharedpreferences.SharedPreferencesDataProvider
import compliance.persistence.JsonParser
import compliance.persistence.PersistenceDataControllerImpl
import compliance.renderer.ComplianceRendererController
import compliance.renderer.ResultCallback
import checker.CheckerFactory
import org.json.JSONObject

/**
 * Shows the preference collector: the web app, from the downloaded bundle when one is unpacked or
 * else from the app's assets, is given the module data (where it is shown, why, and the answers so
 * far); its result is kept as the collector's subject preference, and [listener] hears when it closes.
 */
internal class PreferenceCollectorController(
    private val checkerFactory: CheckerFactory,
    private val preferences: SharedPreferencesDataProvider,
    private val persistence: PersistenceDataControllerImpl,
    private val jsonParser: JsonParser,
) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which finish
     * would hit on a close or an error.
     */
    lateinit var listener: PreferenceCollectorListener

    fun canCollectPreferences(): Boolean = checkerFactory.createChecker().isCollectionAvailable()

    fun collectPreferences(
        complianceRendererController: ComplianceRendererController,
        location: String,
        preferenceSettings: Initiator?,
    ) {
        val remote = preferences.getBoolean("O7Compliance_IsRemoteWebBundleAvailable")
        // A true remote flag gives ".../storage/o7compliance/index.html" and false gives
        // ".../assets/o7compliance/index.html", so only the path segment changes.
        val content = "https://appassets.androidplatform.net/${if (remote) "storage" else "assets"}/o7compliance/index.html"
        val moduleData = JSONObject()
            .put("location", location)
            .put("initiator", preferenceSettings?.tag)
            .put("preferences", JSONObject(checkerFactory.createChecker().getStateSnapshot().state as Map<*, *>))
            .toString()
        complianceRendererController.evaluate(content, moduleData, object : ResultCallback {
            override fun onSuccess(result: String) {
                // A result that doesn't parse is dropped: nothing is saved and the renderer is not
                // closed here.
                val data = jsonParser.fromJson(PreferenceCollectorData::class.java, result) ?: return
                // With no stored bundle version, the preference is stamped with this fixed
                // fallback.
                val version = preferences.get("O7Compliance_WebBundleVersion") ?: "4.5.2"
                persistence.savePreference(
                    data.preferenceCollectorId ?: location,
                    SubjectPreference(version, System.currentTimeMillis(), data.payload?.result),
                )
            }

            override fun onClose(reason: String) = finish(complianceRendererController)

            override fun onError(message: String) = finish(complianceRendererController)
        }, false)
        complianceRendererController.show()
    }

    private fun finish(renderer: ComplianceRendererController) {
        renderer.cleanUp()
        listener.onPreferencesCollected()
    }
}
