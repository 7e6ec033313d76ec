/*
 * Lets the user edit a start time, an end time and an examination count as temporary values on a
 * view model shared with the host activity, without touching the committed selected values. On
 * activity creation the committed values are copied into the tmp LiveData, which are observed to
 * show times as HH:mm, and a missing time defaults to now. Tapping a time opens a picker whose
 * callback stores the choice only if start stays no later than end. Typed counts are posted to the
 * view model after a 300 ms delay.
 */
package com.lanvebex.main.working_schedule.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.working_schedule.viewmodel.WorkingScheduleViewModel
import com.smedic365.android.R
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.fragment_add_examination.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

class AddExaminationFragment : Fragment(), View.OnClickListener {

    /**
     * Scoped to the activity, so the tmp and committed values are the same instances other
     * fragments of that activity see.
     */
    private val mViewModel: WorkingScheduleViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_examination, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initUI()
        initDataDefault()
    }

    private fun initUI() {
        tv_start_time.setOnClickListener(this)
        tv_end_time.setOnClickListener(this)
    }

    private fun initDataDefault() {
        // Copied before observing so the first emission shows the committed time.
        mViewModel.tmpSelectedStartTime.value = mViewModel.selectedStartTime.value
        mViewModel.tmpSelectedStartTime.observe(this, Observer {
            it?.let { timestamp ->
                tv_start_time.text =
                    TimeUtils.dateFormat(Date(timestamp), "HH:mm")
            }
        })
        // Posted asynchronously; a null start becomes the current time, and an existing one is
        // re-emitted unchanged.
        mViewModel.tmpSelectedStartTime.postValue(
            mViewModel.tmpSelectedStartTime.value ?: System.currentTimeMillis()
        )

        mViewModel.tmpSelectedEndTime.value = mViewModel.selectedEndTime.value
        mViewModel.tmpSelectedEndTime.observe(this, Observer {
            it?.let { timestamp ->
                tv_end_time.text =
                    TimeUtils.dateFormat(Date(timestamp), "HH:mm")
            }
        })
        mViewModel.tmpSelectedEndTime.postValue(
            mViewModel.tmpSelectedEndTime.value ?: System.currentTimeMillis()
        )

        mViewModel.tmpNumberExamination.value = mViewModel.numberExamination.value

        // The type check also rules out null, and 0 counts as no entry, so the field stays empty.
        if (mViewModel.tmpNumberExamination.value is Int) {
            if (mViewModel.tmpNumberExamination.value != 0) {
                tv_number_examination.setText(mViewModel.tmpNumberExamination.value.toString())
                // Puts the cursor after the restored digits.
                tv_number_examination.setSelection(mViewModel.tmpNumberExamination.value.toString().length)
            }
        }

        tv_number_examination.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Blank text is skipped, so clearing the field keeps the last posted count in
                // tmpNumberExamination.
                if (s?.toString()?.isNotBlank() == true) {
                    // Each edit schedules its own post, and s is read when the post runs, so the
                    // latest text wins.
                    Handler().postDelayed({
                        mViewModel.tmpNumberExamination.postValue(
                            try {
                                s.toString().toInt()
                            } catch (e: Exception) {
                                // Text that does not parse as an Int, such as a value above
                                // Int.MAX_VALUE, is stored as 0.
                                0
                            }
                        )
                    }, 300)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_start_time -> {
                isClickStartTime = true
                showTimePicker(mViewModel.tmpSelectedStartTime.value ?: 0)
            }
            R.id.tv_end_time -> {
                isClickStartTime = false
                showTimePicker(mViewModel.tmpSelectedEndTime.value ?: 0)
            }
        }
    }

    /**
     * Set in onClick before the picker opens so the shared callback knows which time it edits.
     */
    private var isClickStartTime = false

    private fun showTimePicker(time: Long) {
        val temp = Calendar.getInstance()
        temp.timeInMillis = time
        Utils.showTimePicker(
            requireContext(),
            temp[Calendar.HOUR_OF_DAY],
            temp[Calendar.MINUTE],
            15
        ) { hourOfDay, minute ->
            val timeSelected = Calendar.getInstance()
            // Keeps the date of the original value; only hour and minute change, and zeroed
            // seconds make comparisons minute-exact.
            timeSelected.timeInMillis = temp.timeInMillis
            timeSelected.set(Calendar.HOUR_OF_DAY, hourOfDay)
            timeSelected.set(Calendar.MINUTE, minute)
            timeSelected.set(Calendar.SECOND, 0)
            timeSelected.set(Calendar.MILLISECOND, 0)
            if (isClickStartTime) {
                // Equal start and end pass. With end at 10:00, picking 10:15 as start shows the
                // toast; a null end compares as 0, so every start is rejected.
                if (timeSelected.timeInMillis > mViewModel.tmpSelectedEndTime.value ?: 0L) {
                    Utils.showToast(requireContext(), R.string.msg_end_hour_must_be_greater_than_start_hour)
                } else {
                    mViewModel.tmpSelectedStartTime.postValue(timeSelected.timeInMillis)
                }

            } else {
                // A null start compares as 0, so any end time is accepted.
                if (timeSelected.timeInMillis < mViewModel.tmpSelectedStartTime.value ?: 0L) {
                    Utils.showToast(requireContext(), R.string.msg_end_hour_must_be_greater_than_start_hour)
                } else {
                    mViewModel.tmpSelectedEndTime.postValue(timeSelected.timeInMillis)

                }
            }
        }
    }
}
