package display

import android.hardware.display.DisplayManager

/** A display listener that is unregistered again (app.dispatch.RunnableTask's last op). */
interface DisplayChangeListener : DisplayManager.DisplayListener
