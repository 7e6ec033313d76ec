/*
 * Opens the URL of an EndowResponse.Result.Data, passed as the "redeem_detail" parcelable
 * argument, in a WebView. If the URL is null, blank or does not start with "http", a short error
 * toast is shown instead. With no arguments or no parcel, nothing happens.
 */
package com.lanvebex.main.member_info.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.smedic365.android.R

class DetailEnDowFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_detail_endow, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            val data = it.getParcelable<EndowResponse.Result.Data>("redeem_detail")
            data?.let {
                // The "http" prefix also admits https URLs. The !! is reached only after the null
                // and blank checks have passed.
                if(!TextUtils.isEmpty(data.url) && !data.url.isNullOrBlank() && data.url!!.startsWith("http")){
                    val webView: WebView = requireView().findViewById(com.lanvebex.application.R.id.webview)
                    webView.loadUrl(data.url)
                }else{
                    Toast.makeText(context, "lỗi url", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }
}
