/*
 * Loads promotion categories through PromotionViewModel and shows each one as a tab backed by a
 * ViewPager page. onActivityCreated creates a loading HUD that follows isLoading, then
 * getDataEndow starts the request and observes endowsDataResponse. A non-empty Success refills
 * listData, and updateUI then builds the tabs, the pager adapter and the two-way sync between tabs
 * and pages. The binding and the isInitialized flag survive when the view is recreated on the same
 * instance, so the setup and the observers run only once per instance.
 */
package com.lanvebex.main.promotion.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.lanvebex.application.databinding.FragmentPromotionBinding
import com.lanvebex.main.promotion.adapter.ViewPagerPromotionAdapter
import com.lanvebex.main.viewmodel.PromotionViewModel
import com.kaopiz.kprogresshud.KProgressHUD
import kotlinx.android.synthetic.main.fragment_promotion.view.*
import org.koin.android.viewmodel.ext.android.viewModel

class PromotionFragment : Fragment() {

    lateinit var mBinding: FragmentPromotionBinding
    private val mViewModel: PromotionViewModel by viewModel<PromotionViewModel>()
    private lateinit var hudLoading: KProgressHUD
    private var listData: ArrayList<EndowResponse.Result> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is reused if the view is recreated, so tabs already added to the layout are
        // kept rather than inflated again.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentPromotionBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@PromotionFragment
            }
        }

        return mBinding.root
    }

    private var isInitialized = false
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without this guard, each recreation of the view would add more observers and send
        // another getEndows request.
        if (isInitialized) return

        isInitialized = true
        hudLoading = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setDimAmount(0.5f)

        mViewModel.isLoading.observe(this, Observer {
            // A null or false value dismisses the HUD, and only true shows it.
            if (it == true) hudLoading.show() else hudLoading.dismiss()
        })

        getDataEndow()


    }

    private fun getDataEndow() {
        mViewModel.getEndows()

        // The observer uses the fragment as its owner. A Success with null or empty results leaves
        // the existing tabs as they are, and an Error changes nothing.
        mViewModel.endowsDataResponse.observe(this, Observer {
            when (it) {
                is ApiResult.Success -> {
                    val data = it.data
                    if (!data.results.isNullOrEmpty()) {
                        // Clearing first means a repeated Success replaces listData instead of
                        // appending to it.
                        listData.clear()
                        listData.addAll(data.results ?: ArrayList())
                        updateUI()
                    }
                }
                is ApiResult.Error -> {

                }
            }
        })
    }

    private fun updateUI() {
        if (listData.isNotEmpty()) {
            val listName = ArrayList<String>()
            listData.forEach {
                // A null name becomes "" in listName, so listName stays index-aligned with
                // listData, but the tab itself is given the raw value.
                listName.add(it.new_category_name ?: "")
                view!!.tabLayout.addTab(
                    view!!.tabLayout.newTab().setText(it.new_category_name)
                )
            }
            view!!.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
            view!!.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#2D8DFE"))
            view!!.tabLayout.setTabTextColors(
                Color.parseColor("#C4C4C4"),
                Color.parseColor("#2D8DFE")
            )
            // The tab count is read after the tabs are added. For example, three results give
            // three tabs, so the adapter is given 3.
            val adapter = ViewPagerPromotionAdapter(
                childFragmentManager,
                view!!.tabLayout.tabCount,
                listName,
                listData
            )
            view!!.viewPager.adapter = adapter
            // A swipe on the pager selects the matching tab, and the tab listener below moves the
            // pager when a tab is tapped, so the two stay in step.
            view!!.viewPager.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(
                    view!!.tabLayout
                )
            )

            view!!.tabLayout.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    view!!.viewPager.currentItem = tab.position
                }
            })
        }
    }
}
