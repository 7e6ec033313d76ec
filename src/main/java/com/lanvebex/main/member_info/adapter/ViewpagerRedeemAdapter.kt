/*
 * Supplies a ViewPager with one ListRedeemFragment page per entry of listData, titled by the
 * string at the same index in titles. The page count comes from totalTabs, not from either list,
 * so totalTabs must not exceed the size of titles or listData. Otherwise getPageTitle or getItem
 * indexes out of bounds.
 */
package com.lanvebex.main.member_info.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.lanvebex.main.member_info.fragment.ListRedeemFragment
import java.util.ArrayList

class ViewpagerRedeemAdapter(fm: FragmentManager, private var totalTabs: Int, private var titles: ArrayList<String>, var listData: ArrayList<EndowResponse.Result>) : FragmentPagerAdapter(fm) {
    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return ListRedeemFragment.newInstance(listData[position])
    }

    override fun getCount(): Int {
        return totalTabs
    }
}
