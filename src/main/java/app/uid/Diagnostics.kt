package app.uid

import android.os.Build

/** What the UID events report of where a recovery step ran. */
internal object Diagnostics {
    /** The step of [method]: "FileProvider#2", with "-last" for the last sibling asked. */
    fun addStep(method: String, step: Int, isLast: Boolean): String = "$method#$step" + if (isLast) "-last" else ""

    /** The device: maker, model and Android version. */
    val deviceInfo: String get() = "${Build.MANUFACTURER} ${Build.MODEL} (API ${Build.VERSION.SDK_INT})"
}
