package com.ixtenix.promo.news.ui.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * The news overlay's pager: swiping can be turned off ([setViewPagerSwipable]) or held off while
 * the arrows move the pages ([scrollEnabled]), and page moves can be slowed
 * ([setScrollDurationFactor]). [pageListeners] adds page change listeners.
 */
class NewsViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {
    private var swipable = true
    private var durationFactor = 1.0

    /** False while a programmatic page move runs: touches do not move pages. */
    var scrollEnabled: Boolean = true

    /** The page change listeners; adding one registers it with the pager. */
    var pageListeners: MutableList<OnPageChangeListener> = ListenerList()
        set(value) {
            field = ListenerList().also { it.addAll(value) }
        }

    private inner class ListenerList : ArrayList<OnPageChangeListener>() {
        override fun add(element: OnPageChangeListener): Boolean {
            addOnPageChangeListener(element)
            return super.add(element)
        }
    }

    fun setViewPagerSwipable(swipable: Boolean) {
        this.swipable = swipable
    }

    /** Page moves take [factor] times their usual time. */
    fun setScrollDurationFactor(factor: Double) {
        durationFactor = factor
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            val interpolator = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true
            field.set(this, FactorScroller(context, interpolator.get(null) as Interpolator?))
        } catch (_: ReflectiveOperationException) {
        }
    }

    /** Moves to [item], smoothly when [smoothScroll]; [velocity] and [always] as ViewPager's own. */
    fun scrollToPage(item: Int, velocity: Int, smoothScroll: Boolean, always: Boolean) {
        setCurrentItem(item, smoothScroll)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = swipable && scrollEnabled && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        swipable && scrollEnabled && super.onInterceptTouchEvent(ev)

    private inner class FactorScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, (duration * durationFactor).toInt())
        }
    }
}
