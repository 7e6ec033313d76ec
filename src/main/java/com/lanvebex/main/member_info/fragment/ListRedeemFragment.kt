/*
 * Shows a list of redeem entries taken from one EndowResponse.Result passed in the fragment
 * arguments. newInstance stores that result in the arguments. Once the view exists,
 * onActivityCreated reads it back, fills the RecyclerView through AdapterEndow and moves to the
 * detail screen when the adapter reports a click.
 */
package com.lanvebex.main.member_info.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.lanvebex.main.member_info.adapter.AdapterEndow
import com.smedic365.android.R
import kotlinx.android.synthetic.main.layout_redeem_list.view.*

class ListRedeemFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_redeem_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the arguments or the parcelable are missing, nothing is set up and the RecyclerView
        // stays without an adapter.
        arguments?.let { bundle ->
            bundle.getParcelable<EndowResponse.Result>(NAME_ARG)?.let { data ->
                view!!.rv_redeem.layoutManager = LinearLayoutManager(requireActivity())
                view!!.rv_redeem.adapter = AdapterEndow(
                    requireActivity(),
                    data.datas ?: arrayListOf()
                ) {
                    NavHostFragment.findNavController(this).navigate(
                        R.id.action_listEnDowFragment_to_detailEnDowFragment,
                        Bundle().apply {
                            // The item passed to the adapter callback goes to the detail
                            // destination under the key "redeem_detail".
                            putParcelable("redeem_detail", it)
                        }
                    )

                }
            }
        }
    }

    companion object {
        private const val NAME_ARG = "list_redeems"

        /**
         * The result is stored under NAME_ARG, the same key onActivityCreated reads, so the
         * fragment should be created this way.
         */
        fun newInstance(result: EndowResponse.Result): ListRedeemFragment {
            return ListRedeemFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(NAME_ARG, result)
                }
            }
        }
    }
}
