/*
 * Pages the ad banners in a ViewPager, creating one AdBannerFragment for each campaign in list
 * order.
 */
package com.lanvebex.main.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanvebex.apiservice.model.main.response.GetAllConfigResponseData
import java.util.ArrayList

internal class HomeFragmentBannerAdapter(
    private val fragment: HomeFragment,
    private val adCampaign: ArrayList<GetAllConfigResponseData.AdsCampaign>,
    manager: FragmentManager
) : FragmentStatePagerAdapter(manager) {

    override fun getItem(position: Int): Fragment = AdBannerFragment.newInstance(adCampaign[position])

    override fun getCount(): Int = adCampaign.size

    /**
     * POSITION_NONE marks every existing page as stale, so notifyDataSetChanged rebuilds all
     * banners from the current campaign list.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

}
