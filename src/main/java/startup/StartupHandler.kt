package startup

import androidx.fragment.app.FragmentActivity

/**
 * The start of one game activity in the process (MainActivityLifecycleAction takes it from the
 * activity graph when the activity is made). The activity graph makes one per activity.
 */
class StartupHandler(val activity: FragmentActivity)
