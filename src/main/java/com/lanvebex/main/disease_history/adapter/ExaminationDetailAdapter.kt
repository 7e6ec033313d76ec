/*
 * Shows an expandable list of examination groups. Each header shows a service name and a dropdown
 * arrow, and each child row shows one DiseaseService's diagnosis, conclusion, ICD and prescription
 * text, converted from HTML. The base ExpandableRecyclerViewAdapter calls the create methods to
 * inflate the data-bound layouts and then the bind methods for each flat position.
 * HeaderViewHolder animates the arrow when a group toggles. Child binding hides empty sections,
 * lays out the two action buttons according to which of them are visible, and sends clicks to the
 * constructor callback or to the service URL.
 */
package com.lanvebex.main.disease_history.adapter

import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.lanvebex.apiservice.model.main.response.DiseaseService
import com.lanvebex.apiservice.model.main.response.ExaminationDetailGroup
import com.lanvebex.application.databinding.ItemDetailExaminationBinding
import com.lanvebex.application.databinding.ItemHeaderTestResultBinding
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import net.nightwhistler.htmlspanner.HtmlSpanner

/**
 * listHistory becomes the base adapter's group list, and onClickSeePrescription receives a child
 * row's DiseaseService when its See Prescription button is tapped.
 */
class ExaminationDetailAdapter constructor(
    listHistory: ArrayList<ExaminationDetailGroup>,
    private var onClickSeePrescription: (DiseaseService) -> Unit
) : ExpandableRecyclerViewAdapter<ExaminationDetailAdapter.HeaderViewHolder, ExaminationDetailAdapter.HistoryViewHolder>(listHistory) {

    /**
     * One HtmlSpanner instance is shared by every child binding to turn the HTML text fields into
     * styled text.
     */
    val htmlSpanner = HtmlSpanner()

    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): HeaderViewHolder {
        // Passing false for attachToRoot leaves the RecyclerView to attach the inflated row
        // itself.
        val binding = DataBindingUtil.inflate<ItemHeaderTestResultBinding>(
            LayoutInflater.from(parent?.context),
            R.layout.item_header_test_result,
            parent,
            false
        )
        return HeaderViewHolder(binding)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): HistoryViewHolder {
        val binding = DataBindingUtil.inflate<ItemDetailExaminationBinding>(
            LayoutInflater.from(parent?.context),
            R.layout.item_detail_examination,
            parent,
            false
        )
        return HistoryViewHolder(binding)
    }

    override fun onBindGroupViewHolder(
        holder: HeaderViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?
    ) {
        // This cast is unchecked, so a group of any other type would throw here.
        group as ExaminationDetailGroup
        holder?.binding?.apply {
            this.title = group.data.serviceName ?: ""
            // Rotation is set directly, not animated, so a recycled header matches its group's
            // state: 180 when expanded and 0 when collapsed, the same end values the
            // HeaderViewHolder animations use.
            icDropdownLatest.rotation = if (isGroupExpanded(flatPosition)) 180F else 0F
        }
    }

    override fun onBindChildViewHolder(
        holder: HistoryViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?,
        position: Int
    ) {
        if (holder == null || group == null) return
        // position is the child index inside the group. If items is null this yields null, which
        // fails the type check below and ends the bind.
        val service = group.items?.get(position)
        if (service !is DiseaseService) {
            return
        }
        val binding = holder.binding
        val context = binding.root.context
        // Preliminary diagnosis
        if (service.diagnosis.isNullOrBlank()) {
            binding.tvDiagnosis.visibility = View.GONE
        } else {
            // The label comes from a format string filled with an empty argument. The black span
            // covers only that label, and because its end is exclusive, text appended afterwards
            // stays outside it: a 10-character label gets a span over 0..10, and the HTML text
            // starts at 10 with its own styling.
            val htmlDiagnosis = htmlSpanner.fromHtml(service.diagnosis)
            val spannableString =
                SpannableStringBuilder(context.getString(R.string.format_preliminary_diagnosis, ""))
            spannableString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.append(htmlDiagnosis)
            binding.tvDiagnosis.text = spannableString
            // Visibility is set in both branches because rows are recycled, and a row hidden for
            // an earlier service must show again.
            binding.tvDiagnosis.visibility = View.VISIBLE
        }
        // Latest diagnosis
        if (service.conclusion.isNullOrBlank()) {
            binding.tvConclusion.visibility = View.GONE
        } else {
            // The conclusion field goes under the latest-diagnosis label, using the same
            // label-plus-HTML construction as the diagnosis.
            val htmlDiagnosis = htmlSpanner.fromHtml(service.conclusion)
            val spannableString =
                SpannableStringBuilder(context.getString(R.string.format_latest_diagnosis, ""))
            spannableString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.append(htmlDiagnosis)
            binding.tvConclusion.text = spannableString
            binding.tvConclusion.visibility = View.VISIBLE
        }
        // ICD
        if (service.serviceIcdString.isNullOrBlank()) {
            binding.tvIcd.visibility = View.GONE
        } else {
            // The ICD text is built the same way, under its own format-string label.
            val htmlIcd = htmlSpanner.fromHtml(service.serviceIcdString)
            val spannableString =
                SpannableStringBuilder(context.getString(R.string.format_icd, ""))
            spannableString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.append(htmlIcd)
            binding.tvIcd.text = spannableString
            binding.tvIcd.visibility = View.VISIBLE
        }
        // Parameters (Prescription)
        if (service.prescriptionString.isNullOrBlank()) {
            binding.tvParameters.visibility = View.GONE
        } else {
            // The prescription text fills the parameters view, under the prescription label.
            val htmlPrescription = htmlSpanner.fromHtml(service.prescriptionString)
            val spannableString =
                SpannableStringBuilder(context.getString(R.string.format_prescription, ""))
            spannableString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.append(htmlPrescription)
            binding.tvParameters.text = spannableString
            binding.tvParameters.visibility = View.VISIBLE
        }
        // Show button See Prescription only if the list is neither null nor empty
        binding.btnSeePrescription.visibility =
            if (service.pharmas.isNullOrEmpty()) View.GONE else View.VISIBLE
        // View Detail appears only when the service has a non-blank URL.
        binding.btnViewDetail.visibility =
            if (service.url.isNullOrBlank()) View.GONE else View.VISIBLE

        // The 16dp side padding, converted to pixels, is used only when exactly one button is
        // visible.
        val padding16 = Utils.dpToPx(context, 16)
        // There are three layouts here. With both buttons visible, their side padding is removed
        // and each label is centred. With only one visible, it gets 16dp side padding and its
        // label sits at the end, centred vertically. With neither visible, padding and gravity are
        // left unchanged because both buttons are hidden.
        if (binding.btnSeePrescription.visibility == View.VISIBLE
            && binding.btnViewDetail.visibility == View.VISIBLE
        ) {
            binding.btnSeePrescription.setPadding(
                0,
                binding.btnSeePrescription.paddingTop,
                0,
                binding.btnSeePrescription.paddingBottom
            )
            binding.btnViewDetail.setPadding(
                0,
                binding.btnViewDetail.paddingTop,
                0,
                binding.btnViewDetail.paddingBottom
            )
            (binding.tvSeePrescription.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER
                // The changed params are assigned back so the view lays out again with the new
                // gravity.
                binding.tvSeePrescription.layoutParams = this
            }
            (binding.tvViewDetail.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER
                binding.tvViewDetail.layoutParams = this
            }
        } else if (binding.btnSeePrescription.visibility == View.VISIBLE) {
            binding.btnSeePrescription.setPadding(
                padding16,
                binding.btnSeePrescription.paddingTop,
                padding16,
                binding.btnSeePrescription.paddingBottom
            )
            (binding.tvSeePrescription.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                binding.tvSeePrescription.layoutParams = this
            }
        } else if (binding.btnViewDetail.visibility == View.VISIBLE) {
            binding.btnViewDetail.setPadding(
                padding16,
                binding.btnViewDetail.paddingTop,
                padding16,
                binding.btnViewDetail.paddingBottom
            )
            (binding.tvViewDetail.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                binding.tvViewDetail.layoutParams = this
            }
        }

        // The divider shows when at least one button is visible. Otherwise it is INVISIBLE, not
        // GONE, so it still takes up its space.
        binding.divider.visibility =
            if (!(binding.btnSeePrescription.visibility == View.GONE && binding.btnViewDetail.visibility == View.GONE)) View.VISIBLE
        else View.INVISIBLE

        // Listeners are set again on every bind so that a recycled row reports the service it now
        // shows.
        binding.btnSeePrescription.setOnClickListener {
            onClickSeePrescription(service)
        }
        binding.btnViewDetail.setOnClickListener {
            // A null URL becomes an empty string. The button is hidden in that case, since its
            // visibility follows the URL being non-blank.
            Utils.openUrl(it.context, service.url ?: "")
        }
    }

    /**
     * Walks the indexes from the last group to the first and toggles only the collapsed ones, so
     * groups that are already open stay open.
     */
    fun expandAll() {
        for (i in groups.size - 1 downTo 0) {
            if (!isGroupExpanded(i)) {
                toggleGroup(i)
            }
        }
    }

    /**
     * The base GroupViewHolder calls expand and collapse when its group toggles. Each override
     * keeps the base behaviour and then animates the arrow.
     */
    class HeaderViewHolder(var binding: ItemHeaderTestResultBinding) : GroupViewHolder(binding.root) {

        override fun expand() {
            super.expand()
            animateExpand()
        }

        override fun collapse() {
            super.collapse()
            animateCollapse()
        }

        private fun animateExpand() {
            // With a single target value, the animator starts from the arrow's current rotation
            // and turns it to 180 over 300 ms.
            val rotate = ObjectAnimator.ofFloat(binding.icDropdownLatest, "rotation", 180F)
            rotate.duration = 300
            rotate.start()
        }

        private fun animateCollapse() {
            // Turns the arrow back to 0 from wherever it currently is, over the same 300 ms.
            val rotate = ObjectAnimator.ofFloat(binding.icDropdownLatest, "rotation", 0F)
            rotate.duration = 300
            rotate.start()
        }
    }

    /**
     * Only holds the binding, which onBindChildViewHolder fills for each DiseaseService.
     */
    class HistoryViewHolder(var binding: ItemDetailExaminationBinding) : ChildViewHolder(binding.root) {

    }
}
