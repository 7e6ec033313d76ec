/*
 * Supplies one ListPromotionFragment per tab, built from the matching entry of listData and
 * labeled from titles.
 */
package com.lanvebex.main.promotion.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.lanvebex.main.promotion.fragment.ListPromotionFragment

import java.util.ArrayList

class ViewPagerPromotionAdapter(
    fm: FragmentManager,
    private var totalTabs: Int,
    private var titles: ArrayList<String>,
    var listData: ArrayList<EndowResponse.Result>
) : FragmentPagerAdapter(fm) {
    override fun getPageTitle(position: Int): CharSequence = titles[position]
    override fun getItem(position: Int): Fragment = ListPromotionFragment.newInstance(listData[position])
    /**
     * The count comes from totalTabs, not the lists, so titles and listData must each hold at
     * least totalTabs entries or lookups throw.
     */
    override fun getCount(): Int = totalTabs
}
