/*
 * Moves the home screen's banner pager forward one page on each timer tick and wraps to the first
 * page after the last. The timer thread passes the work to the UI thread. A tick does nothing when
 * the fragment has no activity, no view, no banner pager or no banners.
 */
package com.lanvebex.main.fragment

import androidx.viewpager.widget.ViewPager
import com.lanvebex.application.R
import java.util.TimerTask

internal class HomeFragmentBannerTimerTask(
    private val fragment: HomeFragment
) : TimerTask() {

    override fun run() {
        if (fragment.activity != null) {
            fragment.activity?.runOnUiThread {
                if (fragment.view?.findViewById<ViewPager>(R.id.list_banner) != null) {
                    val currentPage = fragment.requireView().findViewById<ViewPager>(R.id.list_banner).currentItem
                    var totalPage = 0
                    if (fragment.mAdapterBanner != null) {
                        totalPage = fragment.mAdapterBanner?.count ?: 0
                    }
                    if (totalPage > 0) {
                        // With 3 banners, pages 0 and 1 move forward by one, and page 2 wraps back
                        // to 0.
                        if (currentPage < totalPage - 1) {
                            fragment.requireView().findViewById<ViewPager>(R.id.list_banner).currentItem = currentPage + 1
                        } else {
                            fragment.requireView().findViewById<ViewPager>(R.id.list_banner).currentItem = 0
                        }
                    }
                }
            }
        }
    }

}
