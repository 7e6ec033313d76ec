/*
 * Shows one pharmacy item, passed in the arguments under "pharma_detail", as a comma-joined title
 * and six text sections. The binding is inflated only once and reused whenever the view is
 * recreated. A flag stops the fill from running a second time, so the views keep the text they
 * were first given. Each section goes through getContent, which picks plain or bullet-list
 * rendering.
 */
package com.lanvebex.main.search_pharma

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.lanvebex.apiservice.model.category.response.PharmacyResponse
import com.lanvebex.application.databinding.PharmaDetailFragmentBinding

class PharmaDetailFragment : Fragment() {
    private lateinit var mBinding: PharmaDetailFragmentBinding
    private var isInitialized: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        // A view rebuilt from the back stack gets the same root as before, with its text already
        // set, rather than a fresh empty layout.
        if (!::mBinding.isInitialized) {
            mBinding = PharmaDetailFragmentBinding.inflate(inflater, container, false)
            mBinding.lifecycleOwner = this
        }
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs again when the view is recreated, and this guard limits parsing
        // and filling to the first call.
        if (isInitialized) {
            return
        }
        isInitialized = true

        val args = arguments
        if (args != null) {
            val item: PharmacyResponse.Result? = args.getParcelable("pharma_detail")
            if (item != null) {
                // The title is name, dosage and dosage detail joined by ", ", for example "A, B,
                // C".
                val spanBuilder = SpannableStringBuilder()
                spanBuilder.append(item.pharmaName)
                spanBuilder.append(", ")
                spanBuilder.append(item.pharmaDosage)
                spanBuilder.append(", ")
                spanBuilder.append(item.pharmaDosageDetail)
                mBinding.title.text = spanBuilder

                // A null details or section is skipped, leaving that section's view unset while
                // the others are still filled.
                item.details?.indication?.let { getContent(it, mBinding.tvIndication) }
                item.details?.contraindication?.let { getContent(it, mBinding.tvContraindication) }
                item.details?.howToUse?.let { getContent(it, mBinding.tvHowToUse) }
                item.details?.drugInteraction?.let { getContent(it, mBinding.tvDrugInteraction) }
                item.details?.sideEffects?.let { getContent(it, mBinding.tvSideEffects) }
                item.details?.attention?.let { getContent(it, mBinding.tvAttention) }
            }
        }

    }

    // Multi-line content is rendered as an HTML bullet list, single-line content as plain text.
    fun getContent(content: String, tv: AppCompatTextView) {
        val spanBuilder = SpannableStringBuilder()
        // For "a\nb" the split gives ["a", "b"], which builds "<font…>&#8226</font>
        // a<br><font…>&#8226</font> b", two bullet lines. A trailing "\n" yields an extra empty
        // string and therefore a bullet with no text.
        if (content.contains("\n")) {
            val list = content.split("\n")
            for (i in list.indices) {
                // Only later items get a leading "<br>", so the list does not open with a blank
                // line.
                if (i == 0) {
                    spanBuilder.append("<font color=#2383FE>&#8226</font>".plus(" "))
                } else {
                    spanBuilder.append("<br>".plus("<font color=#2383FE>&#8226</font>").plus(" "))
                }
                // Item text is inserted as it stands, so any HTML markup inside it is parsed too.
                spanBuilder.append(list[i])
            }
            // On API 24 and above the mode-taking overload is used; older releases only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv.text = Html.fromHtml(spanBuilder.toString(), Html.FROM_HTML_MODE_LEGACY)
            } else {
                tv.text = Html.fromHtml(spanBuilder.toString())
            }
        } else {
            // No HTML parsing happens here, so the text is shown literally.
            tv.text = content
        }
    }
}
