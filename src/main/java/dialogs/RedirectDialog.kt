package dialogs

import android.app.Dialog
import android.content.Context

/**
 * A dialog that leads the user on to a link; app.tasks.RunnableTask mode 1 dismisses it and opens
 * the link.
 */
open class RedirectDialog(context: Context) : Dialog(context)
