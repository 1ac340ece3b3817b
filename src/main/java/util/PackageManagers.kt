package util

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import app.util.queryIntentActivitiesCompat as query

/** Same as [app.util.queryIntentActivitiesCompat], under the util name. */
fun PackageManager.queryIntentActivitiesCompat(intent: Intent): List<ResolveInfo> = query(intent)
