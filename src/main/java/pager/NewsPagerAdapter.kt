package pager

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import app.news.ui.NewsOverlayController
import app.news.ui.NewsPageItem
import app.news.ui.NewsPageView
import app.promo2.NewsRepository
import content.NewsContext
import manager.NewsManager

/**
 * The pages of the news overlay: one [NewsPageView] per item of [items]. The overlay sets every
 * field before it gives the adapter to its pager.
 */
class NewsPagerAdapter : PagerAdapter() {
    lateinit var activity: FragmentActivity
    lateinit var items: ArrayList<*>
    var newsManager: NewsManager? = null
    var newsContext: NewsContext? = null
    var repository: NewsRepository? = null

    /** The position shown last, or -1 before any. */
    var currentPosition: Int = -1
    var controller: NewsOverlayController? = null

    /** The overlay dims the game behind its pages. */
    var dimmingEnabled: Boolean = false

    private val pages = SparseArray<NewsPageView>()

    /** The page view at [position], once the pager made it. */
    fun pageAt(position: Int): NewsPageView? = pages[position]

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = NewsPageView(activity, items[position] as NewsPageItem, controller)
        pages.put(position, page)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        (page as NewsPageView).stopVideo()
        pages.remove(position)
        container.removeView(page)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, page: Any) {
        super.setPrimaryItem(container, position, page)
        if (position != currentPosition) {
            currentPosition = position
            pageChanged = true
        }
    }

    companion object {
        /** The shown page changed since the overlay opened. */
        @JvmStatic
        var pageChanged: Boolean = false
    }
}
