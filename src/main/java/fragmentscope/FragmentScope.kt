package fragmentscope

import androidx.fragment.app.FragmentActivity
import scopestate.ScopeState
import settings.SettingsRepository

/** A fragment's scope in a game activity, as di.activity.FragmentScopeProvider makes it. */
class FragmentScope(
    val scopeState: ScopeState,
    val activity: FragmentActivity,
    val settingsRepository: SettingsRepository,
    val sharedState: Za.d_2
)
