package layout

import android.view.View

/** A layout-change listener that is taken off its view again (app.dispatch.RunnableTask op 3). */
interface LayoutChangeListener : View.OnLayoutChangeListener
