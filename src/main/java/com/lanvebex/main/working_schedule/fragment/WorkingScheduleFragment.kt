/*
 * Shows a month calendar (LunarView) and a one-row week strip (WeekView) inside a ScrollLayout,
 * with a list of appointments for the selected day that the user can call, text, confirm or
 * cancel. Setup runs once in onActivityCreated. It registers LiveData observers on the shared
 * WorkingScheduleViewModel, builds the calendar from a seconds timestamp in the activity intent,
 * and requests both the month range and the selected day. Date picks arrive through
 * onDateSelected, which stores the date in the view model, moves the other calendar view to match
 * and re-requests data. Row actions store the row index in the view model so that the confirm and
 * cancel result observers can update that one row in place.
 */
package com.lanvebex.main.working_schedule.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleData
import com.lanvebex.application.R
import com.lanvebex.application.databinding.FragmentWorkingScheduleBinding
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.confirm_appointment_schedule.ConfirmAppointmentAdapter
import com.lanvebex.main.confirm_appointment_schedule.ConfirmAppointmentScheduleModel
import com.lanvebex.main.confirm_appointment_schedule.OnActionClickConfirmAppointmentListener
import com.lanvebex.main.lich_viet.Constant
import com.lanvebex.main.lich_viet.LunarView
import com.lanvebex.main.lich_viet.OnDateSelectedListener
import com.lanvebex.main.lich_viet.ScrollLayout
import com.lanvebex.main.lich_viet.WeekView
import com.lanvebex.main.working_schedule.activity.WorkingScheduleActivity
import com.lanvebex.main.working_schedule.viewmodel.WorkingScheduleViewModel
import com.kaopiz.kprogresshud.KProgressHUD
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.util.Calendar

class WorkingScheduleFragment : Fragment(), OnActionClickConfirmAppointmentListener, View.OnClickListener,
    OnDateSelectedListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Month (1-12) of the last requested range. onDateSelected compares against it to decide
     * whether a new month range must be fetched.
     */
    private var currentMonth: Int = 0
    private var lineChoose: Int = 0
    var list = arrayListOf<ConfirmAppointmentScheduleModel>()
    /**
     * Selected date as [year, month 1-12, day]. onDateSelected replaces the whole array rather
     * than editing it, and each new array is posted to mViewModel.selectedDate.
     */
    var date = intArrayOf(0, 0, 0)

    /**
     * Set from display metrics in setupCalendar and used to size both calendar views.
     */
    var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var lineCount = 5
    private val userRepository: UserRepository by inject()
    /**
     * Koin's sharedViewModel takes the instance from the host activity, so its state is shared
     * with the activity and outlives this fragment's view.
     */
    private val mViewModel: WorkingScheduleViewModel by sharedViewModel()
    private lateinit var mAdapterConfirmAppointment: ConfirmAppointmentAdapter
    private lateinit var mBinding: FragmentWorkingScheduleBinding

    private var currentCalendarState = Constant.State.WEEK
    /**
     * Set on the first onActivityCreated so that setup runs once per fragment instance. The
     * binding and its views are kept, so a recreated view already has its observers and listeners.
     */
    private var isInitialized = false
    private var isScrollDown = true
    private lateinit var hudLoading: KProgressHUD

    /**
     * Pending callbacks on both handlers are removed in onDestroyView.
     */
    private val mHandler: Handler = Handler()
    private val mHandlerAutoSelect: Handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated only the first time, so returning to this fragment reuses the same view tree
        // and the one-time setup still applies to it.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentWorkingScheduleBinding.inflate(inflater, container, false)
        }
        mBinding.apply {
            lifecycleOwner = this@WorkingScheduleFragment
            onClick = this@WorkingScheduleFragment
        }
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A recreated view is the same root returned from the kept binding, so there is nothing to
        // set up again.
        if (isInitialized) {
            return
        }

        isInitialized = true
        initUI()
        requireView().findViewById<RecyclerView>(R.id.list_data).layoutManager = LinearLayoutManager(requireContext())
        updateListAppointments()
        // The extra is a timestamp in seconds. A missing or non-positive value falls back to now,
        // divided by 1000 to match that unit.
        var dateTime = activity?.intent?.getLongExtra("current_day_time", 0L) ?: 0L
        if (dateTime <= 0L) {
            dateTime = Calendar.getInstance().timeInMillis/1000
        }

        setupCalendar(dateTime)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateTime*1000
        // Calendar.MONTH is zero based, so 1 is added to get the 1-12 month that getData and
        // getAppointment expect.
        val month = calendar[Calendar.MONTH] + 1
        val year = calendar[Calendar.YEAR]
        getData(month, year)
        getAppointment(year, month, calendar[Calendar.DAY_OF_MONTH])

        // The observers registered above only receive values once the fragment is started, which
        // is after this method returns, so the adapter is in place before the first onChanged uses
        // it.
        mAdapterConfirmAppointment =
            ConfirmAppointmentAdapter(requireContext(), this, arrayListOf(), false)
        mAdapterConfirmAppointment.listCompanies =
            userRepository.listCompanies.value ?: arrayListOf()
        requireView().findViewById<RecyclerView>(R.id.list_data).adapter =
            mAdapterConfirmAppointment
    }
    /**
     * Must run before any networkState value reaches the observer, because hudLoading is lateinit
     * and the observer uses it.
     */
    private fun initUI() {
        hudLoading = KProgressHUD.create(context)
            .setCancellable(false)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setDimAmount(0.5f)
        requireView().findViewById<AppCompatTextView>(R.id.btn_configuration_examination).setOnClickListener(this)
        mViewModel.networkState
            .observe(this, object : Observer<LoadingNetworkState> {
                override fun onChanged(t: LoadingNetworkState?) {
                    // Only LOADING shows the HUD. Any other state, including null, dismisses it.
                    if (t == LoadingNetworkState.LOADING) {
                        hudLoading.show()
                    } else {
                        hudLoading.dismiss()
                    }
                }
            })
    }

    private fun updateListAppointments() {
        mViewModel.listAppointmentsOfDay.observe(this, object : Observer<ArrayList<AppointmentScheduleData>> {
            override fun onChanged(list: ArrayList<AppointmentScheduleData>?) {
                // A null list is replaced by an empty one. The empty-state view shows for both
                // null and empty lists.
                mAdapterConfirmAppointment.listItem = list?: arrayListOf()
                mAdapterConfirmAppointment.notifyDataSetChanged()
                requireView().findViewById<View>(R.id.view_no_data).visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE

                requireView().findViewById<RecyclerView>(R.id.list_data).run {
                    // Adds this fragment as a layout listener on the list after each update.
                    // onGlobalLayout removes it from the list again after the next layout pass.
                    this.viewTreeObserver?.addOnGlobalLayoutListener(this@WorkingScheduleFragment)
                }
            }
        })

        mViewModel.listAppointmentsMonth.observe(this, object : Observer<ArrayList<AppointmentScheduleData>> {
            override fun onChanged(list: ArrayList<AppointmentScheduleData>?) {
                val startTime = System.currentTimeMillis()
                requireView().findViewById<ScrollLayout>(R.id.scroll_view).monthView.refreshData()
                requireView().findViewById<ScrollLayout>(R.id.scroll_view).monthView.refreshView()
                Timber.e("======> refresh time : " + (System.currentTimeMillis() - startTime))
                // After the month data is redrawn, the stored selection is applied again to both
                // views. selectedDate holds [year, month, day], while setItemDayModel takes day,
                // month, year, hence the reversed indexes.
                val date = mViewModel.selectedDate.value
                date?.let {
                    requireView().findViewById<LunarView>(R.id.month_calendar).selectDate(it)
                    requireView().findViewById<WeekView>(R.id.weekView).setItemDayModel(it[2], it[1], it[0])
                }
            }
        })

        requireView().findViewById<ScrollLayout>(R.id.scroll_view).viewTreeObserver?.addOnGlobalLayoutListener(this)

        mViewModel.responseCancelAppointment.observe(this, object : Observer<ApiResult<BaseResponse>> {
            override fun onChanged(t: ApiResult<BaseResponse>?) {
                // Drives the shared loading state. A Loading result posts LOADING; any other
                // result, including null, posts LOADED so that the HUD is dismissed.
                if (t is ApiResult.Loading) {
                    mViewModel.networkState.postValue(LoadingNetworkState.LOADING)
                } else {
                    mViewModel.networkState.postValue(LoadingNetworkState.LOADED)
                }
                when (t) {
                    is ApiResult.Error -> {
                        var message = t.message
                        // A blank server message is replaced by the generic error string.
                        Utils.showToast(requireContext(), message.ifBlank { getString(com.smedic365.android.R.string.msg_has_an_error) })
                    }
                    is ApiResult.Success -> {
                        if (t.data.status == true) {
                            val position = mViewModel.currentFocusPosition
                            // The stored index is checked against the current item count, so -1 or
                            // an index past the end skips the row update instead of throwing.
                            if (position >= 0 && position < mAdapterConfirmAppointment.itemCount) {
                                mAdapterConfirmAppointment.listItem.get(position).meta?.let { item ->
                                    item.isCancelled = 1
                                    item.isVerified = 0
                                    item.isUsed = 0
                                    // The row is marked cancelled and its verified and used flags
                                    // are cleared. The role that cancelled it is recorded, and
                                    // only that row is redrawn.
                                    item.cancelledRole = userRepository.getSelectedRoleModel()
                                }

                                mAdapterConfirmAppointment.notifyItemChanged(position)
                            }

                            // The cancelled row stays in the list, so the empty state is
                            // recomputed from the item count and normally stays hidden.
                            requireView().findViewById<View>(R.id.view_no_data).visibility = if (mAdapterConfirmAppointment.itemCount != 0) View.GONE else View.VISIBLE
                        } else {
                            // A status other than true counts as a failure. The server's error
                            // message is shown, or the generic text if it is absent or blank.
                            var message = t.data.errors?.message?:""
                            Utils.showToast(requireContext(), message.ifBlank { getString(com.smedic365.android.R.string.msg_has_an_error) })
                        }
                    }
                }
            }

        })
        mViewModel.responseConfirmAppointment.observe(this, object : Observer<ApiResult<BaseResponse>> {
            override fun onChanged(t: ApiResult<BaseResponse>?) {
                // This observer has no Loading branch, so it never changes networkState. On
                // success it marks the row verified and not cancelled, and the toast shows even
                // when the index is out of range.
                when (t) {
                    is ApiResult.Error -> {
                        var message = t.message
                        Utils.showToast(requireContext(), message.ifBlank { getString(com.smedic365.android.R.string.msg_has_an_error) })
                    }
                    is ApiResult.Success -> {
                        val position = mViewModel.currentFocusPosition
                        if (position >= 0 && position < mAdapterConfirmAppointment.itemCount) {
                            mAdapterConfirmAppointment.listItem.get(position).apply {
                                this.meta?.isVerified = 1
                                this.meta?.isCancelled = 0
                            }

                            mAdapterConfirmAppointment.notifyItemChanged(position)
                        }


                        Utils.showToast(
                            requireContext(),
                            getString(com.smedic365.android.R.string.msg_confirm_appointment_successfully)
                        )
                    }
                }
            }

        })
    }

    /**
     * Takes a timestamp in seconds. It splits it into date, posts that date, wires the
     * ScrollLayout visibility callbacks, and sizes the calendar views for seven columns.
     */
    private fun setupCalendar(time:Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time * 1000
        date[0] = calendar[Calendar.YEAR]
        date[1] = calendar[Calendar.MONTH] + 1
        date[2] = calendar[Calendar.DAY_OF_MONTH]
        mViewModel.selectedDate.postValue(date)
        requireView().findViewById<ScrollLayout>(R.id.scroll_view).onChangeListener = (object : ScrollLayout.OnChangeWeekViewVisibilityListener {
                override fun onChange(isVisible: Boolean) {
                    // flag becomes true only when the week view's visibility really changes, so
                    // the activity's arrow is updated only on a real switch. The arrow receives
                    // true when the week view is now gone.
                    var flag = false
                    if (isVisible) {
                        if (requireView().findViewById<WeekView>(R.id.weekView)?.visibility != View.VISIBLE) {
                            requireView().findViewById<WeekView>(R.id.weekView)?.visibility = View.VISIBLE
                            flag = true
                        }

                    } else {
                        if (requireView().findViewById<WeekView>(R.id.weekView)?.visibility != View.GONE) {
                            requireView().findViewById<WeekView>(R.id.weekView)?.visibility = View.GONE
                            flag = true
                        }
                    }

                    if (flag && activity is WorkingScheduleActivity) {
                        (activity as WorkingScheduleActivity).changeCalendarArrow(requireView().findViewById<WeekView>(R.id.weekView)?.visibility == View.GONE)
                    }
                }


                override fun onMonthViewStateChange(isCollapse: Boolean) {
                    // The week divider is shown only while the month view is collapsed.
                    requireView().findViewById<View>(R.id.divider_week)?.visibility = if (isCollapse)View.VISIBLE else View.GONE
                }
            }
        )
        currentMonth = date[1]
        val displayMetrics = DisplayMetrics()
        // If context is null, the cast throws, so this must run while the fragment is attached.
        val windowmanager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowmanager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels

        // The month view is six sevenths of the screen width, and the week row below is one
        // seventh. For example, a width of 1080 gives a month height of 6480/7 = 925 px and a week
        // row of 154 px.
        val height = screenWidth * 6 / 7

        var layout: ViewGroup.LayoutParams = requireView().findViewById<LunarView>(R.id.month_calendar).layoutParams
        layout.width = screenWidth
        layout.height = height
        requireView().findViewById<LunarView>(R.id.month_calendar).layoutParams = layout
        requireView().findViewById<LunarView>(R.id.month_calendar).setOnDateSelectedListener(this)
        requireView().findViewById<LunarView>(R.id.month_calendar).setParent(222)
        requireView().findViewById<LunarView>(R.id.month_calendar).setDisplayHoangdao(false)
        // autoSelect is turned off while the initial date is selected and turned back on 800 ms
        // later by mHandlerAutoSelect.
        requireView().findViewById<LunarView>(R.id.month_calendar).autoSelect = false
        requireView().findViewById<LunarView>(R.id.month_calendar).selectDate(date)

        mHandlerAutoSelect.postDelayed(object: Runnable {
            override fun run() {
                requireView().findViewById<LunarView>(R.id.month_calendar)?.autoSelect = true
            }
        }, 800L)

        layout = requireView().findViewById<WeekView>(R.id.weekView).layoutParams
        layout.height = screenWidth / 7
        requireView().findViewById<WeekView>(R.id.weekView).layoutParams = layout
        requireView().findViewById<WeekView>(R.id.weekView).setOnDateSelectedListener(this)
        requireView().findViewById<WeekView>(R.id.weekView).setParent(222)
        requireView().findViewById<WeekView>(R.id.weekView).setDisplayHoangdao(false)
        requireView().findViewById<WeekView>(R.id.weekView).setItemDayModel(date[2], date[1], date[0])

        // Update calendar title
        (activity as WorkingScheduleActivity).let {
            it.updateTitle()
            it.isUpdateTitle = true
        }
    }

    /**
     * i identifies which view reported the selection. Picking the date that is already selected
     * returns at once, so no data is fetched again.
     */
    override fun onDateSelected(i: Int, year: Int, month: Int, day: Int) {
        if (date[0] == year && date[1] == month && date[2] == day) return

        date = intArrayOf(year, month, day)
        mViewModel.selectedDate.postValue(date)

        // When i is 111, the month calendar is moved to the new date with autoSelect suspended for
        // 800 ms. When i is 222, the week row is moved instead and nested scrolling is stopped.
        // Any other value updates neither view.
        if (111 == i) {
            requireView().findViewById<LunarView>(R.id.month_calendar).autoSelect = false
            requireView().findViewById<LunarView>(R.id.month_calendar).selectDate(intArrayOf(year, month, day))
            mHandlerAutoSelect.postDelayed(object: Runnable {
                override fun run() {
                    requireView().findViewById<LunarView>(R.id.month_calendar)?.autoSelect = true
                }
            }, 800L)
        } else if (222 == i) {
            requireView().findViewById<WeekView>(R.id.weekView).setItemDayModel(day, month, year)
            requireView().findViewById<ScrollLayout>(R.id.scroll_view).stopNestedScroll()
        }

        // The day's list is always fetched again. The month range is fetched only when the month
        // number differs from currentMonth, which is then updated.
        getAppointment(year, month, day)

        if (currentMonth != month) {
            getData(month, year)
        }
        currentMonth = month
    }

    /**
     * Requests appointments for whole Monday-to-Sunday weeks covering the month, starting on the
     * Monday on or before its first day.
     */
    fun getData(month: Int, year: Int) {
        val dateFrom = Calendar.getInstance()
        dateFrom.set(year, month - 1, 1, 0, 0, 0)
        // The view model gets a copy taken before dateFrom is moved back, so currentTime stays at
        // the first of the month at 00:00:00.
        mViewModel.currentTime = dateFrom.clone() as Calendar

        dateFrom.firstDayOfWeek = Calendar.MONDAY
        // With Monday as the first day of the week, this counts the weeks the month touches. For
        // example, 5 weeks gives a 35-day range.
        var weeksInCurrentMonth = dateFrom.getActualMaximum(Calendar.WEEK_OF_MONTH)

        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting 2 gives the number of days
        // since Monday. Sunday's -1 becomes 6. For example, if the month starts on a Wednesday
        // (4), this gives 2 and dateFrom moves back two days.
        var currentDayOfWeek = dateFrom[Calendar.DAY_OF_WEEK] - 2
        currentDayOfWeek = if (currentDayOfWeek == -1) 6 else currentDayOfWeek
        dateFrom.add(Calendar.DAY_OF_MONTH, -currentDayOfWeek)

        val addDays = 7 * weeksInCurrentMonth
        val dateTo = (dateFrom.clone() as Calendar)
        // dateTo ends up on the Monday right after the last covered week.
        dateTo.add(Calendar.DAY_OF_MONTH, addDays)
        getAppointmentFollowMonth(dateFrom, dateTo)
    }

    private fun getAppointmentFollowMonth(dateFrom: Calendar, dateTo: Calendar) {
        val userName = userRepository.userInfo.value?.userName?:""
        // Both bounds are sent in seconds. A missing user gives an empty name.
        mViewModel.getListOfAppointmentsFollowMonth(userName, dateFrom.timeInMillis/1000, dateTo.timeInMillis/1000)
    }

    /**
     * Requests one day's appointments as a range in seconds, from 00:00:01 to 23:59:59 local time
     * on that day.
     */
    fun getAppointment(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()

        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 1)
        calendar.set(Calendar.MILLISECOND, 0)

        val rangeFrom = calendar.timeInMillis / 1000
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        val rangeTo = calendar.timeInMillis / 1000
        val userName = userRepository.userInfo.value?.userName?:""
        mViewModel.getListOfAppointments(userName, rangeFrom, rangeTo)
    }

    /**
     * Moves whichever calendar view is visible to today. No data request is made here directly.
     */
    fun gotoToday() {
        val c = Calendar.getInstance()
        var day = c[Calendar.DAY_OF_MONTH]
        var month = c[Calendar.MONTH] + 1
        var year = c[Calendar.YEAR]
        if (requireView().findViewById<LunarView>(R.id.month_calendar).visibility == View.VISIBLE) {
            requireView().findViewById<LunarView>(R.id.month_calendar).autoSelect = false
            requireView().findViewById<LunarView>(R.id.month_calendar).selectDate(intArrayOf(year, month, day))
            mHandlerAutoSelect.postDelayed(object: Runnable {
                override fun run() {
                    requireView().findViewById<LunarView>(R.id.month_calendar).autoSelect = true
                }
            }, 800L)
        } else {
            requireView().findViewById<WeekView>(R.id.weekView).setItemDayModel(day, month, year)
            requireView().findViewById<ScrollLayout>(R.id.scroll_view).stopNestedScroll()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The configuration button is the only view whose clicks are handled. It navigates to
            // the configuration screen.
            com.smedic365.android.R.id.btn_configuration_examination -> {
                NavHostFragment.findNavController(this).navigate(com.smedic365.android.R.id.action_working_schedule_to_configuration_examination)
            }
        }
    }

    override fun onClickCall(confirmAppointmentSchedule: AppointmentScheduleData) {
        // Opens the dialer with the number filled in. A missing phone number gives a bare tel:
        // URI.
        val uri = Uri.parse("tel:" + (confirmAppointmentSchedule.meta?.phoneNumber?:""))
        startActivity(Intent(Intent.ACTION_DIAL, uri))
    }

    override fun onClickConfirm(
        confirmAppointmentSchedule: AppointmentScheduleData,
        position: Int
    ) {
        // The index is stored before the request so that the confirm result observer updates this
        // row.
        mViewModel.currentFocusPosition = position
        mViewModel.confirmAppointment(confirmAppointmentSchedule.appointmentId.orEmpty(), confirmAppointmentSchedule.title, confirmAppointmentSchedule.start, confirmAppointmentSchedule.end)
    }

    override fun onClickReject(
        confirmAppointmentSchedule: AppointmentScheduleData,
        position: Int
    ) {
        mViewModel.currentFocusPosition = position
        // Reject and cancel send the same request, and both results arrive at the
        // responseCancelAppointment observer.
        mViewModel.cancelAppointment(confirmAppointmentSchedule.appointmentId.orEmpty(), confirmAppointmentSchedule.title, confirmAppointmentSchedule.start, confirmAppointmentSchedule.end, userRepository.getSelectedRoleModel())
    }

    override fun onClickSendMessage(confirmAppointmentSchedule: AppointmentScheduleData) {
        // Opens a messaging app addressed to the number. A missing phone number gives a bare sms:
        // URI.
        val uri = Uri.parse("sms:" + (confirmAppointmentSchedule.meta?.phoneNumber?:""))
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        requireActivity().startActivity(intent)
    }

    override fun onClickCancel(
        confirmAppointmentSchedule: AppointmentScheduleData,
        position: Int
    ) {
        mViewModel.currentFocusPosition = position
        mViewModel.cancelAppointment(confirmAppointmentSchedule.appointmentId.orEmpty(), confirmAppointmentSchedule.title, confirmAppointmentSchedule.start, confirmAppointmentSchedule.end, userRepository.getSelectedRoleModel())
    }

    override fun onGlobalLayout() {
        // Removes this listener from the list's view tree only, so each listener added after a
        // list update fires for one layout pass.
        requireView().findViewById<RecyclerView>(R.id.list_data)?.run {
            viewTreeObserver?.removeOnGlobalLayoutListener(this@WorkingScheduleFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The 800 ms runnables call requireView, which throws once the view is gone. Clearing both
        // handlers here stops them from running after the view is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        mHandlerAutoSelect.removeCallbacksAndMessages(null)
    }
}
