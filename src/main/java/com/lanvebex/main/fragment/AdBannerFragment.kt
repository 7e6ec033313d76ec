/*
 * Shows a single advertising banner. newInstance stores the campaign's image URL and target URL as
 * fragment arguments. onCreateView inflates the banner layout and keeps its ImageView.
 * onActivityCreated then loads the image with Glide and, on tap, opens WebviewActivity with the
 * target URL. imageView must be assigned in onCreateView before onActivityCreated reads it.
 */
package com.lanvebex.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.lanvebex.apiservice.model.main.response.GetAllConfigResponseData
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.main.activity.WebviewActivity
import com.smedic365.android.R

class AdBannerFragment : Fragment() {
    private lateinit var imageView: ImageView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.item_home_banner, container, false)
        imageView = view.findViewById(R.id.img_banner)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without an image_url argument, nothing is loaded and the ImageView keeps whatever the
        // layout gives it.
        arguments?.getString("image_url")?.let {
            Glide.with(requireActivity())
                .load(it)
                .into(imageView)
        }

        imageView.setOnClickListener(SafeOnClickListener {
            val intent = Intent(requireContext(), WebviewActivity::class.java)
            // The url is read from the arguments at click time. If the campaign had no url, the
            // extra is put as null.
            intent.putExtra("url", arguments?.getString("url"))
            startActivity(intent)
        })
    }



    companion object {
        /**
         * Both strings are copied into the Bundle so they survive the fragment being recreated.
         */
        fun newInstance(adsCampaign: GetAllConfigResponseData.AdsCampaign): AdBannerFragment {
            val fragment = AdBannerFragment()
            val bundle = Bundle()
            bundle.putString("image_url", adsCampaign.imgUrl)
            bundle.putString("url", adsCampaign.url)
            fragment.arguments = bundle
            return fragment
        }
    }
}
