/*
 * Shows a member-card screen: a horizontal pager of member cards, the selected member's avatar,
 * name, card type and points, and a list of endow items. Setup in onActivityCreated runs once per
 * fragment instance; it sizes the pager, asks MemberInfoModel for member info and endows, and
 * observes their LiveData. A successful member result replaces listMember, makes its first entry
 * current and rebuilds the pager. Page changes, by swipe or by the arrow buttons, reach
 * onPageSelected, which copies the selected member into currentMemberInfoData and refreshes the
 * header and arrows. The click handlers pass listRedeems, listEndowData items or the current
 * member's history to other destinations in bundles.
 */
package com.lanvebex.main.member_info.fragment

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.lanvebex.apiservice.model.main.response.MemberInfoResponse
import com.lanvebex.application.databinding.FragmentMemberInfoBinding
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.member_info.adapter.AdapterEndow
import com.lanvebex.main.viewmodel.MemberInfoModel
import com.kaopiz.kprogresshud.KProgressHUD
import com.smedic365.android.R
import kotlinx.android.synthetic.main.fragment_member_info.*

class MemberInforFragment : Fragment(), ViewPager.OnPageChangeListener {
    // Kept across view recreation, so later onCreateView calls hand back the same root view with
    // its views and state intact.
    lateinit var mBinding: FragmentMemberInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates only on the first call; later calls return the existing root.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentMemberInfoBinding.inflate(inflater, container, false)
            mBinding.lifecycleOwner = this
        }
        return mBinding.root
    }

    // Because the view is reused, this flag stops observers, listeners and requests from being set
    // up a second time when onActivityCreated runs again.
    private var isInitialized: Boolean = false
    private lateinit var memberInfoModel: MemberInfoModel
    private lateinit var hudLoading: KProgressHUD

    private var listEndowData = arrayListOf<EndowResponse.Result.Data>()
    private var listRedeems = arrayListOf<EndowResponse.Result>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isInitialized) {
            return
        }
        isInitialized = true

        // Non-cancellable spinner that the networkState observer shows and dismisses.
        hudLoading = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false).setDimAmount(0.5f)

        memberInfoModel = ViewModelProviders.of(this).get(MemberInfoModel::class.java)
        initUI()
        // These first calls run with an empty listMember and a null current member, so they hide
        // the pager, indicator and arrows and leave the header unchanged.
        updateListMember()
        updateMemberInfo()
        updateActionLeftRight(list_card.currentItem)
        memberInfoModel.getMemberInfo()
        memberInfoModel.responseGetMemberInfoResponse.observe(this, object :
            Observer<ApiResult<MemberInfoResponse>> {
            override fun onChanged(result: ApiResult<MemberInfoResponse>?) {
                // An empty or null results list, like an Error, hides the member area and shows
                // the no-data panel instead.
                if (result is ApiResult.Success) {
                    if (!result.data.results.isNullOrEmpty()) {
                        listMember.clear()
                        listMember = result.data.results ?: arrayListOf()
                        // Each new result resets the header to the first member, which is what the
                        // rebuilt pager shows first.
                        currentMemberInfoData = listMember.first()
                        updateListMember()
                        updateMemberInfo()
                        updateActionLeftRight(list_card.currentItem)
                        bgr_list_member.visibility = View.VISIBLE
                        bgr_no_data_info.visibility = View.GONE
                    } else {
                        bgr_list_member.visibility = View.GONE
                        bgr_no_data_info.visibility = View.VISIBLE
                    }
                } else if (result is ApiResult.Error) {
                    bgr_list_member.visibility = View.GONE
                    bgr_no_data_info.visibility = View.VISIBLE
                }
            }

        })
        // Any state other than LOADING, including null, dismisses the spinner.
        memberInfoModel.networkState.observe(this, Observer {
            if (it == LoadingNetworkState.LOADING) {
                hudLoading.show()
            } else {
                hudLoading.dismiss()
            }
        })
        initEndow()
    }

    // Stays null until the first non-empty member result, and onPageSelected uses that as a sign
    // that data has loaded.
    private var currentMemberInfoData: MemberInfoResponse.MemberInfoData? = null
    private fun updateMemberInfo() {
        currentMemberInfoData ?: return
        // Sex code 1 picks the male avatar and 2 the female one; any other value, or null, gets
        // the default.
        if (currentMemberInfoData?.sex == 1) {
            avatar.setImageResource(R.drawable.ic_avt_male)
        } else if (currentMemberInfoData?.sex == 2) {
            avatar.setImageResource(R.drawable.ic_avt_female)
        } else {
            avatar.setImageResource(R.drawable.ic_default_avatar)
        }
        tv_name.text = currentMemberInfoData?.patient_fullname
        // Falls back from the card type name to its code and then to an empty string.
        tv_type_member.text = currentMemberInfoData?.program?.card_type_name
            ?: currentMemberInfoData?.program?.card_type_code ?: ""
        // The span colours only the digits at the end: with a 6-character label, the text reads
        // label, space, "120", 10 characters in all, so the span covers indexes 7 to 10.
        val punctPoint = currentMemberInfoData?.program?.point ?: 0L
        val pointText = SpannableStringBuilder()
        pointText.append(getString(R.string.txt_accumulated_point)).append(" ")
        pointText.append(punctPoint.toString())
        pointText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)),
            pointText.length - punctPoint.toString().length,
            pointText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        accumulated_point.text = pointText
    }

    private var listMember = arrayListOf<MemberInfoResponse.MemberInfoData>()
    private var mAdapterBanner: FragmentStatePagerAdapter? = null

    // With no members, both pager and indicator are hidden and no adapter is set; otherwise a new
    // adapter is built over the current listMember on each call.
    private fun updateListMember() {
        if (listMember.size == 0) {
            list_card.visibility = View.GONE
            pager_indicator.visibility = View.GONE
            return
        }
        list_card.visibility = View.VISIBLE
        pager_indicator.visibility = View.VISIBLE
        mAdapterBanner = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // A missing card number is passed to the card page as an empty string.
                return CardFragment.newInstance(listMember[position].card_number ?: "")
            }

            override fun getCount(): Int {
                return listMember.size
            }

            // Returning POSITION_NONE makes the pager treat every page as changed, so card
            // fragments are recreated rather than reused when the data set changes.
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }
        }
        list_card.adapter = mAdapterBanner
        list_card.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    // Uses the pager's current item rather than the position argument, and does nothing until a
    // member has been loaded.
    override fun onPageSelected(position: Int) {
        if (currentMemberInfoData != null) {
            currentMemberInfoData = listMember[list_card.currentItem]
            updateMemberInfo()
            updateActionLeftRight(list_card.currentItem)
        }
    }

    // With zero or one member both arrows are INVISIBLE, which keeps their layout space. Otherwise
    // color_hint marks a direction that cannot move: with 3 members, position 0 dims the left
    // arrow, position 2 dims the right, and position 1 leaves both in color_answer.
    private fun updateActionLeftRight(position: Int) {
        if (listMember.size <= 1) {
            btn_action_left.visibility = View.INVISIBLE
            btn_action_right.visibility = View.INVISIBLE
            return
        } else {
            btn_action_left.visibility = View.VISIBLE
            btn_action_right.visibility = View.VISIBLE
        }
        if (position == 0) {
            btn_action_left.setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.color_hint
                ), PorterDuff.Mode.SRC_IN
            )
            btn_action_right.setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.color_answer
                ), PorterDuff.Mode.SRC_IN
            )
        } else if (position == listMember.size - 1) {
            btn_action_left.setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.color_answer
                ), PorterDuff.Mode.SRC_IN
            )
            btn_action_right.setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.color_hint
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            btn_action_left.setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.color_answer
                ), PorterDuff.Mode.SRC_IN
            )
            btn_action_right.setColorFilter(
                ContextCompat.getColor(
                    requireContext(), R.color.color_answer
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    private fun initUI() {
        // Assumes the pager sits in a LinearLayoutCompat, since the cast throws otherwise.
        var layoutParams = list_card.layoutParams as LinearLayoutCompat.LayoutParams
        // Card pager keeps a 303:181 aspect ratio, with 80dp of horizontal margin
        val width =
            Utils.getScreenDimension(requireContext()).widthPixels - Utils.convertDpToPixel(
                80f, context
            )
        // Integer division: for a width of 1000 px, 1000 * 181 / 303 gives a height of 597 px.
        val height = (width * 181) / 303
        layoutParams.height = height
        layoutParams.width = width
        list_card.layoutParams = layoutParams
        bgr_redeem_point_history.setOnClickListener {
            val navController = NavHostFragment.findNavController(this@MemberInforFragment)
            val bundle = Bundle()
            // Sends the current member's usage_history, which is null while no member is loaded.
            bundle.putParcelableArrayList("redeem_history", currentMemberInfoData?.usage_history)
            navController.navigate(
                R.id.action_memberInfoFragment_to_redeemHistory, bundle
            )
        }
        bgr_redeem.setOnClickListener {
            val navController = NavHostFragment.findNavController(this@MemberInforFragment)
            val bundle = Bundle()
            // Sends every endow result group, while the on-screen list shows only the first
            // group's items.
            bundle.putParcelableArrayList("redeem_list", listRedeems)
            navController.navigate(
                R.id.action_memberInfoFragment_to_listEndowFragment, bundle
            )
        }
        btn_action_left.setOnClickListener {
            // Guards keep the arrows inside the pager bounds; each move fires onPageSelected,
            // which updates the header.
            if (list_card.currentItem > 0) {
                list_card.setCurrentItem(list_card.currentItem - 1, true)
            }
        }
        btn_action_right.setOnClickListener {
            // The upper bound comes from listMember, the same list the adapter counts.
            if (list_card.currentItem < listMember.size - 1) {
                list_card.setCurrentItem(list_card.currentItem + 1, true)
            }
        }
    }

    private fun initEndow() {
        // The layout manager is set before the fetch so the adapter set by updateEndowData can lay
        // out at once.
        endow_recycler_view.layoutManager = LinearLayoutManager(requireActivity())
        getDataEndow()
    }

    // Starts the request, then observes the endows LiveData for its results.
    private fun getDataEndow() {
        memberInfoModel.getEndows()
        memberInfoModel.endowsDataResponse.observe(this, object : Observer<ApiResult<EndowResponse>> {
            override fun onChanged(result: ApiResult<EndowResponse>?) {
                if (result is ApiResult.Success) {
                    result.data.results?.let { resultsData ->
                        if (resultsData.isNotEmpty()) {
                            listEndowData.clear()
                            listRedeems.clear()
                            listRedeems.addAll(result.data.results ?: arrayListOf())
                            // The visible endow list is taken from the first result group only; a
                            // null datas list gives an empty one.
                            listEndowData.addAll(listRedeems.first().datas ?: arrayListOf())
                            updateEndowData()
                        }
                    }
                } else if (result is ApiResult.Error) {
                }
            }
        })
    }

    private fun updateEndowData() {
        // An empty list hides the whole endow section. Otherwise a fresh adapter is set, and
        // tapping an item opens its detail with that item under "redeem_detail".
        if (listEndowData.size > 0) {
            bgr_endow.visibility = View.VISIBLE
            endow_recycler_view.adapter = AdapterEndow(requireActivity(), listEndowData) { item ->
                val navController = NavHostFragment.findNavController(this@MemberInforFragment)
                val bundle = Bundle()
                bundle.putParcelable("redeem_detail", item)
                navController.navigate(
                    R.id.action_memberInfoFragment_to_detailEnDowFragment, bundle
                )
            }
        } else {
            bgr_endow.visibility = View.GONE
        }
    }
}
