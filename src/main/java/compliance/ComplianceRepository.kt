package compliance

import android.content.Context
import android.content.SharedPreferences

/** Where the compliance state of this install is kept: its own shared preferences. */
class ComplianceRepository(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("compliance", Context.MODE_PRIVATE)
}
