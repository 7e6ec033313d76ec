/*
 * Hosts the ask-doctor navigation screens and keeps a custom toolbar in step with them. The
 * toolbar's left icon and the system back button both try to pop the navigation stack. When
 * nothing is left to pop they finish the activity; otherwise they either clear isShowingAnswer or
 * show the action button again. The action button opens the question screen and hides itself. A
 * destination listener sets the toolbar title for each screen and, after a delay, asks the shared
 * view model to reload the FAQ list.
 */
package com.lanvebex.category.ask_doctor.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.Utils
import com.lanvebex.category.ask_doctor.fragment.AskDoctorFragment
import com.lanvebex.category.ask_doctor.viewmodel.AskDoctorViewModel
import com.smedic365.android.R
import kotlinx.android.synthetic.main.activity_ask_doctor.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class AskDoctorActivity : BaseActivity() {
    private val userRepository by inject<UserRepository>()
    private val mViewModel by viewModel<AskDoctorViewModel>()

    /**
     * Nothing in this class sets this to true. While it is true, the next back step only clears it
     * and leaves the action button hidden.
     */
    var isShowingAnswer: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ask_doctor)

        tool_bar.setOnClickLeftIconListener {
            // navigateUp returns false when the back stack has nothing to pop, so that case closes
            // the activity instead.
            if (!supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)
                    ?.findNavController()?.navigateUp()!!
            ) {
                finish()
            } else {
                if (isShowingAnswer) {
                    isShowingAnswer = false
                } else {
                    checkShowMyQuestion()
                }

                Utils.hideSoftKeyboard(this, tool_bar)
            }

        }

        tool_bar.setOnActionClickListener {
            val navHostFragment =
                supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)
            val fragmentManager = navHostFragment!!.childFragmentManager

            // The first child of the nav host's fragment manager is the fragment now shown. The
            // action is resolved against that fragment's current destination.
            fragmentManager.fragments[0].findNavController().navigate(R.id.ask_doctor_fragment_to_your_question_fragment)

            tool_bar.findViewById<AppCompatImageView>(com.lanvebex.application.R.id.btn_action_1).visibility = View.GONE

        }

        // Makes the action button visible on creation, before any back step has run.
        checkShowMyQuestion()

        supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!.findNavController()
            .addOnDestinationChangedListener(NavController.OnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    R.id.ask_doctor_fragment -> {
                        tool_bar.setTitle(getString(R.string.category_ask_doctor))

                    }
                    R.id.answer_doctor_fragment -> {
                        tool_bar.setTitle(getString(R.string.title_answer_doctor))

                    }
                    R.id.your_question_fragment -> {

                        // Role 1 gets the list title and roles 2 and 3 get the own-question title.
                        // Any other role keeps whatever title was set before.
                        if ((userRepository.selectedRole.value == 1)) {
                            tool_bar.setTitle(getString(R.string.title_list_question))

                        } else if ((userRepository.selectedRole.value == 2) || (userRepository.selectedRole.value == 3)) {
                            tool_bar.setTitle(getString(R.string.title_your_question))

                        }
                    }
                    R.id.type_question_fragment -> {
                        tool_bar.setTitle(getString(R.string.title_type_question))
                    }
                }

                // Reload the FAQ list once the view model flags it for update and the FAQ list is shown again.
                Handler().postDelayed({
                    // This runs 1000 ms after the change, so the new destination's fragment should
                    // already be attached. If no AskDoctorFragment is found, the flag stays set
                    // and is checked again on the next destination change.
                    if (mViewModel.isUpdateAllFaq) {
                        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.let {
                            if (it.childFragmentManager.fragments.isNotEmpty()) {
                                if (it.childFragmentManager.fragments[0] is AskDoctorFragment) {
                                    // Posting the selected service again restarts paging from
                                    // page 1 with an emptied list, so the reload does not append
                                    // the page a second time.
                                    mViewModel.selectedService.postValue(mViewModel.selectedService.value)
                                    // Clearing the flag limits the reload to a single run per
                                    // request from the view model.
                                    mViewModel.isUpdateAllFaq = false
                                }
                            }
                        }
                    }
                }, 1000)
            })
    }

    /**
     * The back paths call this whenever they pop a screen while no answer is being shown.
     */
    fun checkShowMyQuestion() {
        tool_bar.findViewById<AppCompatImageView>(com.lanvebex.application.R.id.btn_action_1).visibility = View.VISIBLE
    }

    /**
     * This repeats the toolbar left-icon logic, so the system back button and the toolbar icon
     * behave the same.
     */
    override fun onBackPressed() {
        if (!supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!.findNavController()
                .navigateUp()
        ) {
            finish()
        } else {
            if (isShowingAnswer) {
                isShowingAnswer = false
            } else {
                checkShowMyQuestion()
            }
            Utils.hideSoftKeyboard(this, tool_bar)
        }
    }
}
