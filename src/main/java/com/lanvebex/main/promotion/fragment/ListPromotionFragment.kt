/*
 * Shows the redeem entries of one promotion category as a vertical list and opens a detail screen
 * when an entry is tapped. The category's Result travels in the fragment arguments: newInstance
 * stores it under "list_redeems", and onActivityCreated reads it back and builds a
 * PromotionAdapter from its datas.
 */
package com.lanvebex.main.promotion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.lanvebex.main.promotion.adapter.PromotionAdapter
import com.smedic365.android.R
import kotlinx.android.synthetic.main.layout_redeem_list.view.*

class ListPromotionFragment : Fragment() {

    companion object {
        /**
         * Use this instead of the constructor, because onActivityCreated finds its data only under
         * this exact argument key.
         */
        fun newInstance(result: EndowResponse.Result): ListPromotionFragment {
            val fragment = ListPromotionFragment()
            val bundle = Bundle()
            bundle.putParcelable("list_redeems", result)
            fragment.arguments = bundle

            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_redeem_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing or null argument leaves the RecyclerView with no layout manager or adapter, so
        // the list stays blank.
        val result: EndowResponse.Result? = arguments?.getParcelable("list_redeems")
        result?.let {
            view!!.rv_redeem.layoutManager = LinearLayoutManager(requireActivity())
            // A null datas becomes an empty list. The click lambda passes the tapped item to the
            // detail destination under "redeem_detail".
            view!!.rv_redeem.adapter =
                PromotionAdapter(requireActivity(), it.datas ?: ArrayList()) { data ->
                    NavHostFragment.findNavController(this).navigate(R.id.action_promotionFragment_to_detailEnDowFragment,
                        Bundle().apply {
                            putParcelable("redeem_detail", data)
                        })
                }
        }


    }


}
