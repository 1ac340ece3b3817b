package util

import android.content.Context

/** Whether the context is restricted (Context.isRestricted), where listeners that need it stay off. */
fun isRestricted(context: Context): Boolean = context.isRestricted
