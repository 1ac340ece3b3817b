/*
 * Builds and runs a paged news overlay inside root. The constructor reads the items from the
 * manager's news context and detaches root at once if there are none. Otherwise it wires a pager
 * adapter, indicator dots, close, previous and next buttons, a background load job and delayed
 * NewsPanelTask steps, then records the showing according to the manager's mode. applyItem takes
 * the page being shown, resizes the pager, scales the controls once through applyDimming and
 * restarts that page's video. Button clicks and touches come back to this object, and close
 * detaches root, stops video, releases adapter and repository state and cancels the load job.
 */
package app.news.ui

import android.database.DataSetObservable
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import clock.ClockHolder
import com.ixtenix.felis.R
import com.ixtenix.promo.news.ui.viewpager.NewsViewPager
import content.NewsContext
import coroutines.NewsCoroutineScopes
import app.dispatch.ActionLambda
import drawable.DrawableLoader
import kotlinx.coroutines.launch
import layout.NewsLayoutParams
import loading.NewsLoadState
import loading.NewsLoadTask
import manager.AutoNewsManager
import manager.NewsManager
import manual.ManualNewsItem
import manual.ManualNewsManager
import media.MediaPlayerBase
import pager.NewsPagerAdapter
import player.BaseKeyframes
import app.promo2.NewsConfig
import app.promo2.NewsListSource
import app.promo2.NewsRepository
import scope.NewsScopeFactory
import timing.Clock
import widget.NewsRadioButton
import java.util.Date

class NewsOverlayController(
    @JvmField val activity: FragmentActivity,
    @JvmField val repository: NewsRepository,
    @JvmField val root: View,
    @JvmField val newsManager: NewsManager
) : View.OnClickListener, View.OnTouchListener {

    /**
     * Holds the single background load job. The constructor launches NewsLoadTask into it, and
     * close cancels and clears it.
     */
    @JvmField
    val loadState = NewsLoadState(NewsScopeFactory.create(activity), activity, ActionLambda(20, this))

    @JvmField
    val doorContainerSize: Int = activity.resources.getDimensionPixelSize(R.dimen.news_door_container_size)

    /**
     * True only when both the resource flag and the config allow dimming. When set, it hides
     * previous and next at startup, makes a touch on root be consumed instead of closing, and
     * selects branches in applyItem.
     */
    @JvmField
    var dimmingEnabled = false

    @JvmField
    val item: NewsContext

    /**
     * Items loaded from the context's NewsListSource. An empty list stops setup, and a single item
     * hides all navigation.
     */
    @JvmField
    val activeItems: ArrayList<*>
    /**
     * Holds one indicator button per page, with the array index matching the page position.
     */
    lateinit var dots: Array<RadioButton?>
    lateinit var viewPager: NewsViewPager

    @JvmField
    var pagerAdapter: NewsPagerAdapter? = null
    lateinit var closeButton: AppCompatImageView
    lateinit var previousButton: AppCompatImageView
    lateinit var nextButton: AppCompatImageView
    lateinit var pressAnimation: Animation

    /**
     * The last non-null page passed to applyItem. close uses it to stop video.
     */
    @JvmField
    var currentItem: NewsPageView? = null

    /**
     * Set by the first applyDimming call so the controls are scaled only once. Nothing shown here
     * resets it.
     */
    @JvmField
    var dimApplied = false

    /**
     * A page click schedules task 4 only while this is true, and clears it, so each request fires
     * once.
     */
    @JvmField
    var closeRequested = false

    init {
        val resourceDimming = activity.resources.getBoolean(R.bool.news_dimming_enabled)
        // The shared companion cache is replaced with an empty map every time a controller is
        // built.
        bitmapCache = HashMap()
        item = newsManager.manager.newsContext
        activeItems = (item.source as NewsListSource).loadItems()
        run setup@{
            // With no items, root leaves its parent and the rest of setup is skipped. viewPager,
            // dots and the buttons then stay uninitialized.
            if (activeItems.isEmpty()) {
                val parent = root.parent
                if (parent is ViewGroup) parent.removeView(root)
                return@setup
            }

            val config = item.config as NewsConfig
            val allowsDimmingItems = resourceDimming && !config.dimmingDisabled
            dimmingEnabled = allowsDimmingItems
            if (allowsDimmingItems) {
                root.setOnTouchListener(this)
                root.setBackgroundColor(Color.BLACK)
                // The dim string is parsed as a fraction of full opacity. For example, "0.6" gives
                // 0.6 × 255 = 153.
                root.background.alpha =
                    (activity.getString(R.string.news_background_dim).toFloat() * 255.0f).toInt()
            }

            val swipeEnabled = config.swipeEnabled

            val adapter = NewsPagerAdapter()
            DataSetObservable()
            // pageChanged is static on the adapter class, so it is reset before the new adapter is
            // used.
            NewsPagerAdapter.pageChanged = false
            adapter.activity = activity
            adapter.items = activeItems
            adapter.newsManager = newsManager
            adapter.newsContext = item
            adapter.repository = repository
            // Starts at -1, below any valid page index.
            adapter.currentPosition = -1
            pagerAdapter = adapter

            val closeDoorView = root.findViewById<AppCompatImageView>(R.id.news_close_door)
            if (resourceDimming) {
                adapter.controller = this
                adapter.dimmingEnabled = allowsDimmingItems
            } else {
                adapter.controller = this
            }

            closeDoorView.visibility = if (config.closeVisible) View.VISIBLE else View.GONE
            viewPager = root.findViewById(R.id.news_view_pager)
            viewPager.adapter = adapter
            // Posting defers task 0 until the pager's queued work, such as its layout pass, has
            // run.
            viewPager.post(NewsPanelTask(this, 0))
            viewPager.setViewPagerSwipable(swipeEnabled)
            viewPager.setScrollDurationFactor(4.0)
            // The pager's listener list is created on demand, and this listener is appended to any
            // listeners already there.
            NewsPageChangeListener(this).let { listener ->
                if (viewPager.pageListeners == null) viewPager.pageListeners = ArrayList()
                viewPager.pageListeners.add(listener)
            }

            val pageCount = adapter.items.size
            dots = arrayOfNulls(pageCount)
            val radioGroup =
                RadioGroup(activity).apply { orientation = LinearLayout.HORIZONTAL }
            val checkedDoor = DrawableLoader.load(
                activity.resources,
                R.drawable.news_dot_on,
                activity.theme
            )
            val uncheckedDoor = DrawableLoader.load(
                activity.resources,
                R.drawable.news_dot_off,
                activity.theme
            )

            val density = activity.resources.displayMetrics.density
            for (index in 0 until pageCount) {
                val radioButton = NewsRadioButton(activity, null, 0).apply { isClickable = false }
                // Each button gets its own StateListDrawable that shares the two loaded dot
                // drawables for the checked and unchecked states.
                val indicator = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_checked), checkedDoor)
                    addState(intArrayOf(-android.R.attr.state_checked), uncheckedDoor)
                }
                radioButton.buttonDrawable = indicator
                dots[index] = radioButton
                radioGroup.addView(radioButton)
                // Every dot except the last gets a right margin of 16dp when there are five or
                // more pages, otherwise 24dp. For example, 3 pages at density 2.0 give 48px. The
                // cast relies on addView having given the button RadioGroup layout params.
                if (index < pageCount - 1) {
                    val gapDp = if (pageCount >= 5) 16 else 24
                    (radioButton.layoutParams as RadioGroup.LayoutParams).apply {
                        rightMargin = (density * gapDp).toInt()
                    }.also { radioButton.layoutParams = it }
                }
            }

            // Index 0 exists because an empty list returned earlier.
            dots[0]!!.isChecked = true

            root.findViewById<LinearLayout>(R.id.news_dots).addView(radioGroup)

            pressAnimation = AnimationUtils.loadAnimation(activity, R.anim.news_button_press)

            closeButton = root.findViewById(R.id.news_close)
            // Each button takes touch for the press animation and click for the action, and
            // onTouch returns false so clicks still arrive.
            closeButton.setOnTouchListener(this)
            closeButton.setOnClickListener(this)

            previousButton = root.findViewById(R.id.news_previous)
            previousButton.setOnTouchListener(this)
            previousButton.setOnClickListener(this)

            nextButton = root.findViewById(R.id.news_next)
            nextButton.setOnTouchListener(this)
            nextButton.setOnClickListener(this)

            // Start loading; only one load job may be running.
            val state = loadState
            // check throws IllegalStateException if a job is already set.
            check(state.job == null)
            state.job = NewsCoroutineScopes.scopeOf(state.owner).launch(block = NewsLoadTask(state))

            // With dimming on, the arrows start hidden. applyItem may show them again for lists
            // with more than one page.
            if (dimmingEnabled) {
                previousButton.visibility = View.GONE
                nextButton.visibility = View.GONE
            }

            val autoDelay = config.autoAdvanceDelay
            // The configured delay is used as is, except that 2000 under a ManualNewsManager
            // becomes 500. For example, 3000 stays 3000.
            val delay = if (autoDelay == 2000 && newsManager.manager is ManualNewsManager) 500 else autoDelay

            Handler().postDelayed(NewsPanelTask(this, 1), delay.toLong())

            // A single item hides the arrows and dots and disables swiping, whatever
            // config.swipeEnabled said. Task 2 is scheduled only for lists with more than one
            // page.
            if (activeItems.size <= 1) {
                previousButton.visibility = View.GONE
                nextButton.visibility = View.GONE
                root.findViewById<View>(R.id.news_dots).visibility = View.GONE
                viewPager.setViewPagerSwipable(false)
            } else {
                Handler().postDelayed(NewsPanelTask(this, 2), 1000L)
            }

            if (newsManager.touchDismissEnabled) {
                // Reuses onTouch, where a touch on root closes the overlay unless dimming is
                // enabled.
                root.setOnTouchListener(this)
            }

            // Record the opening according to the manager's mode.
            val manager = newsManager
            val newsItem = item
            when (manager.mode) {
                // The session id is stored only when it differs from the saved one. The shown flag
                // is stored only when this item is the auto manager's own context. The time is
                // stored only when it is strictly later than the saved one, because not-before and
                // not-equal together mean after.
                0 -> {
                    manager.registerShown(newsItem)
                    val shownAt: Date = manager.stateFor(newsItem).timing.date
                    val autoManager = manager.manager as AutoNewsManager
                    val sessionId = (ClockHolder.instance() as Clock).sessionId().toInt()
                    if (sessionId != autoManager.lastShownSessionId) {
                        autoManager.lastShownSessionId = sessionId
                        autoManager.prefs.edit()
                            .putInt("AutoNewsManager.News.LastShownSessionId", autoManager.lastShownSessionId)
                            .apply()
                    }
                    if (newsItem === autoManager.newsContext) {
                        autoManager.prefs.edit().putBoolean("AutoNewsManager.News.Shown", true).apply()
                    }
                    if (!shownAt.before(autoManager.lastShownTime) && shownAt != autoManager.lastShownTime) {
                        autoManager.lastShownTime = shownAt
                        autoManager.prefs.edit()
                            .putLong("AutoNewsManager.News.LastShownTime", autoManager.lastShownTime.time)
                            .apply()
                        shownAt.toString()
                    }
                }
                // The automatic news state keeps no record of its own beyond the shown item.
                1 -> manager.registerShown(newsItem)
                else -> if (manager.registerShown(newsItem)) {
                    val manualManager = manager.manager as ManualNewsManager
                    val manualItem = newsItem as ManualNewsItem
                    val openCount = manualItem.openCount + 1
                    check(openCount >= 0) { "openCount must be >= 0" }
                    if (manualItem.openCount != openCount) {
                        manualItem.openCount = openCount
                        manualManager.prefs.edit()
                            .putInt("ManualNewsManager.Context.OpenCount", openCount)
                            .apply()
                    }
                }
            }
        }
    }

    /**
     * Stops playback first when config asks for it. It then detaches root, stops the current
     * page's video, removes the item from the manager, drops the adapter, clears the repository
     * and cancels the load job. A second call finds no parent and no job to act on.
     */
    fun close() {
        val newsItem = item
        if ((newsItem.config as NewsConfig).pauseVideoOnClose) {
            currentItem?.videoView?.stopPlayback()
        }

        val parent = root.parent
        if (parent is ViewGroup) parent.removeView(root)

        currentItem?.stopVideo()
        newsManager.removeItem(newsItem)

        pagerAdapter = null
        repository.clear(newsManager.manager)

        loadState.job?.cancel()
        loadState.job = null
    }

    /**
     * Has three cases. A fullscreen page hides the arrows and dims by 0.8 or the string factor. A
     * page with a positive width sets the pager to that width. A zero-width page with dimming
     * disabled sets the pager to full width. Only the first dimming call has any effect.
     */
    fun applyItem(pageView: NewsPageView?) {
        val allowsDimming = dimmingEnabled
        if (pageView != null && pageView.fullscreen) {
            previousButton.visibility = View.GONE
            nextButton.visibility = View.GONE

            if (!allowsDimming) {
                this.applyDimming(0.8f)
            } else {
                this.applyDimming(activity.getString(R.string.news_page_dim).toFloat())
            }
        } else if (pageView != null && this::viewPager.isInitialized) {
            val width = pageView.width
            if (width > 0) {
                NewsLayoutParams(this.viewPager.layoutParams).apply {
                    this@apply.width = width
                }.also { layout ->
                    this.viewPager.layoutParams = layout
                }

                val middleDim = activity.getString(R.string.news_page_dim).toFloat()
                this.applyDimming(middleDim)

                if (allowsDimming && this.activeItems.size > 1) {
                    this.previousButton.visibility = View.VISIBLE
                    this.nextButton.visibility = View.VISIBLE
                }
            } else if (!allowsDimming) {
                NewsLayoutParams(this.viewPager.layoutParams).apply {
                    // -1 is the platform's MATCH_PARENT value, so the pager fills its parent.
                    this.width = -1
                }.also { layout -> this.viewPager.layoutParams = layout }

                this.applyDimming(0.8f)

                if (this.activeItems.size > 1) {
                    this.previousButton.visibility = View.VISIBLE
                    this.nextButton.visibility = View.VISIBLE
                }
            }
        }

        if (pageView != null) {
            this.currentItem = pageView
        }

        // The video restarts only when the page has a video view and its availability object
        // reports available. The seek goes to position 0 of the player's current media item.
        if (pageView != null) {
            if (pageView.videoView != null) {
                val videoAd = pageView.item.videoAvailability
                if (videoAd != null && videoAd.isAvailable()) {
                    pageView.prepareVideo()
                    // Restart the video from the beginning of the current media item.
                    val videoPlayer = pageView.videoView!!.player as BaseKeyframes
                    videoPlayer.seekTo(0L, (videoPlayer as MediaPlayerBase).currentPosition, false)
                    pageView.playIcon.visibility = View.INVISIBLE
                    pageView.progress.visibility = View.INVISIBLE
                    pageView.videoView!!.setPlayWhenReady(true)
                }
            }
        }
    }

    /**
     * The close button is scaled by factor minus 0.1 and the rest by factor. For example, 0.8
     * scales a 48px close button to 33px (48 × 0.7 = 33.6, truncated) and the arrows by 0.8.
     */
    fun applyDimming(factor: Float) {
        if (!this.dimApplied) {
            scaleView(this.closeButton, (factor - 0.1).toFloat())
            scaleView(this.previousButton, factor)
            scaleView(this.nextButton, factor)
            scaleView(this.root.findViewById<LinearLayout>(R.id.news_dots), factor)
            this.dimApplied = true
        }
    }

    override fun onClick(v: View) {
        when {
            v.id == R.id.news_close -> close()
            // Both arrows and pager scrolling are disabled before moving one page back. Task 3 is
            // posted to run after 300 ms.
            v.id == R.id.news_previous -> {
                this.previousButton.isEnabled = false
                this.nextButton.isEnabled = false
                Handler().postDelayed(NewsPanelTask(this, 3), 300L)
                val currentPosition = this.viewPager.currentItem
                this.viewPager.scrollEnabled = false
                this.viewPager.scrollToPage(currentPosition - 1, 0, true, false)
            }
            // Mirrors the previous button but moves one page forward.
            v.id == R.id.news_next -> {
                this.previousButton.isEnabled = false
                this.nextButton.isEnabled = false
                Handler().postDelayed(NewsPanelTask(this, 3), 300L)
                val currentPosition = this.viewPager.currentItem
                this.viewPager.scrollEnabled = false
                this.viewPager.scrollToPage(currentPosition + 1, 0, true, false)
            }
            v.id == R.id.news_page_click -> {
                if (this.closeRequested) {
                    this.closeRequested = false
                    Handler().postDelayed(NewsPanelTask(this, 4), 300L)
                }
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val targetBtn: View? = when {
            v.id == R.id.news_close -> this.closeButton
            v.id == R.id.news_previous -> this.previousButton
            v.id == R.id.news_next -> this.nextButton
            // A touch on root is always consumed, whatever the event action. It closes the overlay
            // on the first event, including ACTION_DOWN, unless dimming is enabled.
            v.id == R.id.news_root -> {
                if (this.dimmingEnabled) {
                    return true
                }
                close()
                return true
            }
            else -> null
        }

        if (targetBtn != null) {
            // The press animation plays on down and is cleared on up or cancel, so an interrupted
            // press does not leave the button scaled.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> targetBtn.startAnimation(this.pressAnimation)
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> targetBtn.clearAnimation()
            }
        }

        return false
    }

    companion object {
        @JvmField
        var bitmapCache: HashMap<Any?, Any?>? = null

        @JvmStatic
        fun scaleView(targetView: View, multiplier: Float) {
            var params = targetView.layoutParams as NewsLayoutParams
            val viewWidth = params.width
            if (viewWidth > 0) {
                val viewHeight = params.height
                if (viewHeight > 0) {
                    params.apply {
                        width = (viewWidth * multiplier).toInt()
                        height = (viewHeight * multiplier).toInt()
                    }.also { adjustedParams ->
                        targetView.layoutParams = adjustedParams
                    }
                }
            }
        }
    }
}
