/*
 * Shows the member's usage history in a vertical list. onActivityCreated reads the list from the
 * "redeem_history" argument into listUsageHistory and then calls initUI, which hands it to
 * AdapterPointHistory. initUI must run after that assignment because the field is lateinit.
 */
package com.lanvebex.main.member_info.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.model.main.response.MemberInfoResponse
import com.lanvebex.main.member_info.adapter.AdapterPointHistory
import com.smedic365.android.R
import kotlinx.android.synthetic.main.fragment_redeem_history.view.*

class RedeemHistoryFragment : Fragment() {
    private lateinit var listUsageHistory: ArrayList<MemberInfoResponse.MemberInfoData.UsageHistory>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_redeem_history, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing bundle or key falls back to an empty list, so initUI always has a value to
        // bind.
        listUsageHistory = arguments?.getParcelableArrayList<MemberInfoResponse.MemberInfoData.UsageHistory>("redeem_history") ?: arrayListOf()
        initUI()
    }

    private fun initUI() {
        view!!.rv_redeem_history.layoutManager = LinearLayoutManager(requireActivity())
        // The click callback is empty, so tapping a history row does nothing here.
        view!!.rv_redeem_history.adapter = AdapterPointHistory(requireActivity(), listUsageHistory) {}
    }
}
