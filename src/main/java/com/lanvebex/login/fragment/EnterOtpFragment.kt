package com.lanvebex.login.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.lanvebex.base.fragment.BaseFragment
import com.lanvebex.base.widget.OtpInput
import com.smedic365.android.R

class EnterOtpFragment : BaseFragment(), View.OnClickListener {
    /**
     * Bound to the looper of the thread that creates the fragment.
     */
    private val mHandler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_enter_otp, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without the argument, the message shows an empty number.
        val phoneNumber = arguments?.getString("phone_number") ?: ""
        requireView().findViewById<AppCompatTextView>(R.id.tv_otp_sent).text =
            getString(R.string.txt_otp_was_sent, phoneNumber)

        requireView().findViewById<AppCompatTextView>(R.id.btn_confirm).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.btn_resend_otp).setOnClickListener(this)
        requireView().findViewById<OtpInput>(R.id.otp_input).addTextChangeListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val otp = s?.toString()?.trim() ?: ""
                    // Confirm is enabled only once the trimmed input reaches 6 characters.
                    // Deleting below that disables it again.
                    requireView().findViewById<AppCompatTextView>(R.id.btn_confirm).isEnabled =
                        otp.length >= 6
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            }
        )

        val content = SpannableString(getString(R.string.btn_resend_otp))
        // The underline spans the whole label.
        content.setSpan(UnderlineSpan(), 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        requireView().findViewById<AppCompatTextView>(R.id.btn_resend_otp).text = content

        // Focus is requested 300ms later. onDestroyView clears this pending callback.
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                requireView().findViewById<OtpInput>(R.id.otp_input).focus()
            }
        }, 300)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> {

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<OtpInput>(R.id.otp_input).clearOtpFocus()
        // Drops every pending callback and message, not just the focus one.
        mHandler.removeCallbacksAndMessages(null)
    }
}
