package app.tasks

import androidx.emoji2.text.EmojiCompat

/**
 * One of androidx.emoji2's runnables, chosen by [mode]; 0 (the only one) is EmojiCompatInitializer's
 * LoadEmojiCompatRunnable: once the app has resumed, loads EmojiCompat's metadata, if EmojiCompat is
 * configured.
 */
class DeferredTask(@JvmField val mode: Int) : Runnable {
    override fun run() {
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().load()
        }
    }
}
