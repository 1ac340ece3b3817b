package compliance.renderer

import com.a11.compliance.core.data.internal.persistence.model.PreferenceCollectorConfig

/** Shows the preference collector's web app: loads it, then brings it on screen. */
interface NativeDialogBridge {
    fun evaluate(content: String, moduleData: String, listener: ResultCallback, overrideAgeConfig: Boolean)

    fun show()
}

/** What the web app's bridge tells its renderer. */
interface RendererListener {
    /** The web app closed: "FRAMEWORK_CLOSED", or "COMPLIANCE_MODULE_RESULT" after a result. */
    fun onClose(reason: String)

    fun onPreferenceCollectorShown(config: PreferenceCollectorConfig)

    /** The web app's result, as JSON. */
    fun onSuccess(result: String)
}

/** Who hears how a preference collection evaluated by the renderer ended. */
interface ResultCallback {
    fun onSuccess(result: String)

    fun onClose(reason: String)

    fun onError(message: String)
}
