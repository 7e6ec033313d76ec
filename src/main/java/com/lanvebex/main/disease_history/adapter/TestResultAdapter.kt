/*
 * Shows test results as an expandable list: each TestResultGroup is a header row, and its children
 * are its parameters, drawn with one of two row layouts. getChildViewType picks the qualitative or
 * quantitative type for each child, and onCreateChildViewHolder inflates the matching layout.
 * onBindChildViewHolder then fills the row by checking which binding class the holder carries.
 * Only the last child of a group also shows the group's diagnosis block and detail button, whose
 * texts setDiagnosisInfo builds from HTML. Header holders turn their arrow when the library
 * expands or collapses them, and the group bind step resets that angle for reused rows.
 */
package com.lanvebex.main.disease_history.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.lanvebex.apiservice.model.main.response.DiseaseService
import com.lanvebex.apiservice.model.main.response.TestResultGroup
import com.lanvebex.application.databinding.ItemHeaderTestResultBinding
import com.lanvebex.application.databinding.ItemQualitativeTestResultBinding
import com.lanvebex.application.databinding.ItemQuantitativeTestResultBinding
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

import net.nightwhistler.htmlspanner.HtmlSpanner

class TestResultAdapter(listHistory: ArrayList<TestResultGroup>) :
    MultiTypeExpandableRecyclerViewAdapter<TestResultAdapter.HeaderViewHolder, TestResultAdapter.ResultViewHolder>(listHistory) {

    /**
     * One parser, reused for every HTML field that setDiagnosisInfo turns into styled text.
     */
    private val htmlSpanner = HtmlSpanner()

    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): HeaderViewHolder {
        val binding = DataBindingUtil.inflate<ItemHeaderTestResultBinding>(
            LayoutInflater.from(parent?.context),
            R.layout.item_header_test_result,
            parent,
            false
        )
        return HeaderViewHolder(binding)
    }

    /**
     * A child is qualitative only when its group is a TestResultGroup and the parameter at
     * childIndex says so; every other case, including other group types, falls back to the
     * quantitative layout.
     */
    override fun getChildViewType(position: Int, group: ExpandableGroup<*>?, childIndex: Int): Int {
        if (group is TestResultGroup) {
            val item = group.data[childIndex]
            if ((item as DiseaseService.Parameter).isQualitative) {
                return TYPE_QUALITATIVE
            }
        }

        return TYPE_QUANTITATIVE
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): ResultViewHolder {
        // Any view type other than TYPE_QUANTITATIVE inflates the qualitative layout, so the
        // binder tells the two apart by binding class rather than by view type.
        val binding: ViewDataBinding = when (viewType) {
            TYPE_QUANTITATIVE -> DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent!!.context),
                R.layout.item_quantitative_test_result,
                parent,
                false
            )
            else -> DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent!!.context),
                R.layout.item_qualitative_test_result,
                parent,
                false
            )
        }
        return ResultViewHolder(binding)
    }

    override fun onBindGroupViewHolder(holder: HeaderViewHolder?, flatPosition: Int, group: ExpandableGroup<*>?) {
        holder?.binding?.title = group?.title
        // Holders are reused, so the arrow angle is set from the current state here: 180 when
        // expanded and 0 when collapsed, the same end angles the header animations use.
        holder?.binding?.icDropdownLatest?.rotation = (if (isGroupExpanded(flatPosition)) 180 else 0).toFloat()
    }

    override fun onBindChildViewHolder(holder: ResultViewHolder?, flatPosition: Int, group: ExpandableGroup<*>?, childIndex: Int) {
        // A group with null items yields a null item, and then neither branch below binds
        // anything.
        val item = if (group?.items != null) group.items?.get(childIndex) else null
        if (holder?.binding is ItemQuantitativeTestResultBinding && item is DiseaseService.Parameter) {
            val binding = holder.binding as ItemQuantitativeTestResultBinding
            binding.data = item
            if (group is TestResultGroup) {
                val context = binding.root.context
                val params = binding.divider.layoutParams as RelativeLayout.LayoutParams
                // Only the group's last row gets the diagnosis block; for example, with 3
                // parameters, childIndex 2 shows it while 0 and 1 hide it. The else branch is
                // needed because a recycled row may still show a block from an earlier bind.
                if (group.hasDiagnosisInfo() && childIndex == group.itemCount - 1) {
                    binding.dividerDiagnose.visibility = View.VISIBLE
                    binding.layoutDiagnose.visibility = View.VISIBLE
                    setDiagnosisInfo(
                        context, group,
                        binding.tvDiagnose,
                        binding.tvConclusion,
                        binding.tvIcd,
                        binding.tvParameters
                    )
                } else {
                    binding.dividerDiagnose.visibility = View.GONE
                    binding.layoutDiagnose.visibility = View.GONE
                }
                // The detail button also appears only on the last row, and only with a non-blank
                // detail; the divider then runs to the start edge, while other rows indent it by
                // 16dp.
                if (!group.detail.isNullOrBlank() && childIndex == group.itemCount - 1) {
                    params.marginStart = 0
                    binding.btnViewDetail.visibility = View.VISIBLE
                    binding.btnViewDetail.setOnClickListener { Utils.openUrl(it.context, group.detail) }
                } else {
                    params.marginStart = Utils.dpToPx(context, 16)
                    binding.btnViewDetail.visibility = View.GONE
                }
                // The changed params are set back so the divider is laid out again with the new
                // margin.
                binding.divider.layoutParams = params
            }
        } else if (holder?.binding is ItemQualitativeTestResultBinding && item is DiseaseService.Parameter) {
            val binding = holder.binding as ItemQualitativeTestResultBinding
            binding.data = item
            // The result text is set directly from quality, in addition to binding the whole item.
            binding.tvResult.text = item.quality
            if (group is TestResultGroup) {
                val context = binding.root.context
                val params = binding.divider.layoutParams as RelativeLayout.LayoutParams
                // Same last-row rules as the quantitative branch, applied to the qualitative
                // layout's views.
                if (group.hasDiagnosisInfo() && childIndex == group.itemCount - 1) {
                    binding.dividerDiagnose.visibility = View.VISIBLE
                    binding.layoutDiagnose.visibility = View.VISIBLE
                    setDiagnosisInfo(
                        context, group,
                        binding.tvDiagnose,
                        binding.tvConclusion,
                        binding.tvIcd,
                        binding.tvParameters
                    )
                } else {
                    binding.dividerDiagnose.visibility = View.GONE
                    binding.layoutDiagnose.visibility = View.GONE
                }
                if (!group.detail.isNullOrBlank() && childIndex == group.itemCount - 1) {
                    params.marginStart = 0
                    binding.btnViewDetail.visibility = View.VISIBLE
                    binding.btnViewDetail.setOnClickListener { Utils.openUrl(it.context, group.detail) }
                } else {
                    params.marginStart = Utils.dpToPx(context, 16)
                    binding.btnViewDetail.visibility = View.GONE
                }
                binding.divider.layoutParams = params

            }
        }
    }

    /**
     * Fills four labelled lines from the group: preliminary diagnosis, conclusion, ICD and
     * parameters. A blank or null field hides its view. Otherwise the label comes from a format
     * string given an empty argument, and the field's HTML is parsed and appended after it.
     */
    private fun setDiagnosisInfo(
        context: Context, service: TestResultGroup,
        tvDiagnosis: AppCompatTextView, tvConclusion: AppCompatTextView,
        tvIcd: AppCompatTextView, tvParameters: AppCompatTextView
    ) {
        // Preliminary Diagnosis
        val diagnosis = service.diagnosis
        if (diagnosis.isNullOrBlank()) {
            tvDiagnosis.visibility = View.GONE
        } else {
            val spannable: Spannable = htmlSpanner.fromHtml(diagnosis)
            val builder = SpannableStringBuilder(context.getString(R.string.format_preliminary_diagnosis, ""))
            // The black colour covers only the label, because SPAN_INCLUSIVE_EXCLUSIVE does not
            // grow the span over text appended at its end; the parsed value keeps its own styling.
            builder.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(spannable)
            tvDiagnosis.text = builder
            tvDiagnosis.visibility = View.VISIBLE
        }

        // Conclusion
        val conclusion = service.conclusion
        if (conclusion.isNullOrBlank()) {
            tvConclusion.visibility = View.GONE
        } else {
            val spannable: Spannable = htmlSpanner.fromHtml(conclusion)
            // Same label-then-value build as the diagnosis line, using the latest-diagnosis label.
            val builder = SpannableStringBuilder(context.getString(R.string.format_latest_diagnosis, ""))
            builder.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(spannable)
            tvConclusion.text = builder
            tvConclusion.visibility = View.VISIBLE
        }

        // Icd
        val icd = service.icd
        if (icd.isNullOrBlank()) {
            tvIcd.visibility = View.GONE
        } else {
            val spannable: Spannable = htmlSpanner.fromHtml(icd)
            val builder = SpannableStringBuilder(context.getString(R.string.format_icd, ""))
            builder.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(spannable)
            tvIcd.text = builder
            tvIcd.visibility = View.VISIBLE
        }

        // Parameters
        val parameters = service.parameters
        if (parameters.isNullOrBlank()) {
            tvParameters.visibility = View.GONE
        } else {
            val spannable: Spannable = htmlSpanner.fromHtml(parameters)
            // The parameters line uses the prescription label string.
            val builder = SpannableStringBuilder(context.getString(R.string.format_prescription, ""))
            builder.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(spannable)
            tvParameters.text = builder
            tvParameters.visibility = View.VISIBLE
        }
    }

    /**
     * Group indices are passed as flat positions. Going from the last group down, each expansion
     * only shifts positions after that group, so lower indices still match their groups while the
     * groups before them are collapsed.
     */
    fun expandAll() {
        for (i in (groups.size - 1) downTo 0) {
            if (!isGroupExpanded(i)) toggleGroup(i)
        }
    }

    /**
     * Tells the library which view types are children; any other view type is treated as a group
     * header.
     */
    override fun isChild(viewType: Int): Boolean {
        return viewType == TYPE_QUALITATIVE || viewType == TYPE_QUANTITATIVE
    }

    /**
     * Holds either child binding as a plain ViewDataBinding; onBindChildViewHolder checks the
     * concrete class before using it.
     */
    class ResultViewHolder(var binding: ViewDataBinding) : ChildViewHolder(binding.root)

    class HeaderViewHolder(var binding: ItemHeaderTestResultBinding) :
        GroupViewHolder(binding.root) {

        /**
         * Called by the library when this group opens; after the base handling, the arrow turns to
         * 180 degrees over 300 ms.
         */
        override fun expand() {
            super.expand()
            animateExpand()
        }

        /**
         * Called when the group closes; the arrow turns back to 0 degrees over 300 ms.
         */
        override fun collapse() {
            super.collapse()
            animateCollapse()
        }

        /**
         * With a single target value, the animator starts from the view's current rotation, so a
         * toggle during an animation turns from wherever the arrow is.
         */
        private fun animateExpand() {
            val rotate: ObjectAnimator =
                ObjectAnimator.ofFloat(binding.icDropdownLatest, "rotation", 180f)
            rotate.duration = 300
            rotate.start()
        }

        private fun animateCollapse() {
            val rotate: ObjectAnimator =
                ObjectAnimator.ofFloat(binding.icDropdownLatest, "rotation", 0f)
            rotate.duration = 300
            rotate.start()
        }
    }
}
