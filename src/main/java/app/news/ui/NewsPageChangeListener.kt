package app.news.ui

import androidx.viewpager.widget.ViewPager

/** Follows the overlay's pages: the shown page's dot is checked and the page laid out. */
class NewsPageChangeListener(private val controller: NewsOverlayController) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        controller.dots.getOrNull(position)?.isChecked = true
        controller.currentItem?.stopVideo()
        controller.applyItem(controller.pagerAdapter?.pageAt(position))
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
