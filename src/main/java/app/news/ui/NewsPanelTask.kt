package app.news.ui

/**
 * The news overlay's timed steps, one [kind] each: 0 lays out the first page, 1 (after the
 * config's delay) lets a tap on a page close the overlay, 2 (with several pages) hints at the
 * next arrow, 3 turns the arrows and swiping back on after a move, 4 closes the overlay.
 */
class NewsPanelTask(private val controller: NewsOverlayController, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> controller.applyItem(controller.pagerAdapter?.pageAt(controller.viewPager.currentItem))
            1 -> controller.closeRequested = true
            2 -> controller.nextButton.startAnimation(controller.pressAnimation)
            3 -> {
                controller.previousButton.isEnabled = true
                controller.nextButton.isEnabled = true
                controller.viewPager.scrollEnabled = true
            }
            4 -> controller.close()
            else -> throw IllegalArgumentException("Unknown news panel task $kind")
        }
    }
}
