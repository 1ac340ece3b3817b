package com.ixtenix.engine.talkback

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * TalkBack as the engine reaches it, handed over as its audio manager
 * (LegacyEngineBinding.getAudioManager): whether the screen reader speaks.
 */
class TalkbackBindingImpl(private val context: Context) : TalkbackBinding {
    /** Whether touch exploration (TalkBack) is on. */
    fun isTalkbackEnabled(): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
    }
}
