package share

import android.app.Activity
import android.content.Intent
import content.ShareType

/**
 * Shares content with other apps through the system share sheet (MainActivity's `share`, which
 * app.tasks.RunnableTask mode 3 uses); [activity] is the activity it was made for.
 */
class ShareSheet(@JvmField val activity: Activity) {

    /**
     * Opens the share sheet from [from] for [content] of [type], titled [title] (the sheet's title
     * and the message's subject; none when null).
     */
    fun share(from: Activity, content: String, type: ShareType, title: String?) {
        val send = Intent(Intent.ACTION_SEND)
            .setType(type.mimeType)
            .putExtra(Intent.EXTRA_TEXT, content)
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title)
        }
        from.startActivity(Intent.createChooser(send, title))
    }
}
