/*
 * Builds a tabbed pager of endow categories from the "redeem_list" parcelable list argument. Each
 * result gets a tab titled with its new_category_name and a page from ViewpagerRedeemAdapter. Tabs
 * and pages are linked both ways: swiping moves the tab indicator through
 * TabLayoutOnPageChangeListener, and tapping a tab sets the pager's current item.
 */
package com.lanvebex.main.member_info.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.lanvebex.main.member_info.adapter.ViewpagerRedeemAdapter
import com.smedic365.android.R

class ListEndowFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list_endow, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument becomes an empty list, so none of the setup below runs and both views
        // stay as the layout defines them.
        val data = arguments?.getParcelableArrayList<EndowResponse.Result>("redeem_list") ?: arrayListOf()
        if (data.isNotEmpty()) {
            val listTitle = arrayListOf<String>()
            data.forEachIndexed { index, result ->
                listTitle.add(result.new_category_name ?: "")
                requireView().findViewById<TabLayout>(com.lanvebex.application.R.id.tabLayout)!!.addTab(requireView().findViewById<TabLayout>(com.lanvebex.application.R.id.tabLayout)!!
                        .newTab().setText(result.new_category_name))
            }

            requireView().findViewById<TabLayout>(com.lanvebex.application.R.id.tabLayout)!!.tabGravity = TabLayout.GRAVITY_FILL
            requireView().findViewById<TabLayout>(com.lanvebex.application.R.id.tabLayout)!!.setSelectedTabIndicatorColor(Color.parseColor("#2D8DFE"))
            requireView().findViewById<TabLayout>(com.lanvebex.application.R.id.tabLayout)!!.setTabTextColors(Color.parseColor("#C4C4C4"), Color.parseColor("#2D8DFE"))

            // tabCount is read after the loop, so it counts the tabs added above, one per result.
            // Pages, titles and data line up by index only if the TabLayout starts with no tabs.
            // Using childFragmentManager makes the pages children of this fragment.
            val adapter = ViewpagerRedeemAdapter(childFragmentManager, requireView().findViewById<TabLayout>(com.lanvebex.application.R.id.tabLayout)!!.tabCount, listTitle, data)
            requireView().findViewById<ViewPager>(com.lanvebex.application.R.id.viewPager)!!.adapter = adapter
            requireView().findViewById<ViewPager>(com.lanvebex.application.R.id.viewPager)!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<TabLayout>(com.lanvebex.application.R.id.tabLayout)!!))
            requireView().findViewById<TabLayout>(com.lanvebex.application.R.id.tabLayout)!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tapping a tab moves the pager. The pager's page listener then updates the
                    // indicator in turn.
                    requireView().findViewById<ViewPager>(com.lanvebex.application.R.id.viewPager)!!.currentItem = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

}
