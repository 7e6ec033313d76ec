/*
 * Builds the home screen: a three-column grid of menu items picked by the selected role, a
 * greeting with the user's name in bold, a notification badge, an auto-advancing banner pager and
 * a revenue line chart. All wiring happens in onActivityCreated, which observes UserRepository and
 * MainViewModel LiveData with viewLifecycleOwner. Those observers write counts into the adapter's
 * items through updatePromotionBadgeCount and updateListAppointment, or into the header badge.
 * homeAdapter is lateinit and is assigned before any of those observers are registered, so the
 * badge helpers can rely on it. The banner pager shares one Timer, mHandler, which initListBanner,
 * scheduleChangingBanner, onPageScrollStateChanged and onDestroyView each cancel or replace.
 */
package com.lanvebex.main.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.GetAllConfigResponseData
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.apiservice.model.main.response.RevenueReportResult
import com.lanvebex.base.constant.HomeItemType
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.GridSpacingItemDecoration
import com.lanvebex.base.widget.XYMarkerView
import com.lanvebex.category.account_information.activity.UpdateInformationActivity
import com.lanvebex.main.activity.AppointmentScheduleActivity
import com.lanvebex.main.activity.FindHospitalActivity
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.main.activity.MyCodeActivity
import com.lanvebex.main.adapter.HomeAdapter
import com.lanvebex.main.assign.activity.AssignActivity
import com.lanvebex.main.confirm_appointment_schedule.ConfirmAppointmentActivity
import com.lanvebex.main.disease_history.activity.DiseaseHistoryActivity
import com.lanvebex.main.find_doctor.FindDoctorActivity
import com.lanvebex.main.member_info.MemberInfoActivity
import com.lanvebex.main.notification.NotificationActivity
import com.lanvebex.main.payment_history.activity.PaymentHistoryActivity
import com.lanvebex.main.promotion.PromotionActivity
import com.lanvebex.main.receive_patient.activity.ReceivingPatientActivity
import com.lanvebex.main.records_manager.activity.RecordsManagerActivity
import com.lanvebex.main.viewmodel.MainViewModel
import com.lanvebex.main.viewmodel.RevenueReportViewModel
import com.lanvebex.main.working_schedule.activity.WorkingScheduleActivity
import com.lanvebex.reserve.activity.MakingAppointmentActivity
import com.smedic365.android.R
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.util.Timer

/**
 * Implements OnPageChangeListener only to pause the banner timer while the user drags the pager
 * and to restart it once the pager is idle.
 */
class HomeFragment : Fragment(), ViewPager.OnPageChangeListener {

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * sharedViewModel scopes this to the host activity, so other screens of that activity see the
     * same fetched data, such as newsAndPromotionData.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val userRepository: UserRepository by inject()
    /**
     * A cancelled java.util.Timer cannot schedule again, so scheduleChangingBanner replaces this
     * field with a new Timer every time instead of reusing it.
     */
    private var mHandler = Timer()

    internal lateinit var reportModel: RevenueReportViewModel

    /**
     * Holds the date labels filled by setData and read by the x-axis formatter closure; chart x
     * position n shows xValues[n - 1].
     */
    private var xValues = arrayListOf<String>()
    private val yValues = arrayListOf<String>()

    internal lateinit var mAdapterBanner: FragmentStatePagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Views are reached through synthetic accessors, so everything that touches them is done here,
     * after the view has been inflated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // EventBus rejects a second registration of the same subscriber, so the check comes first;
        // the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        reportModel = ViewModelProviders.of(this).get(RevenueReportViewModel::class.java)

        userRepository.userInfo.observe(viewLifecycleOwner, Observer {
            val name = it?.userFullname ?: ""
            val fullName = getString(R.string.title_home, name)
            val spannable = SpannableString(fullName)
            // The bold range starts one character before the name and runs to the end, which
            // assumes the formatted title ends with the name; with a 20-character title and the
            // name "Lan", indices 16 to 19 are bold, and with an empty name only the last
            // character is.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                spannable.length - 1 - name.length,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv_title.text = spannable
        })

        // The three columns must match the span count given to GridSpacingItemDecoration below, or
        // the spacing is computed for the wrong grid.
        list_item.layoutManager = GridLayoutManager(requireActivity(), 3)
        // Role 3 shows the patient menu, role 2 the collaborator menu, anything else the doctor menu
        val currentRole = userRepository.selectedRole.value
        val listHomeItemFeature =
            if (currentRole == 3) {
                Utils.getListPatientHomeItem()
            } else if (currentRole == 2) {
                Utils.getListCollaboratorHomeItem()
            } else {
                Utils.getListDoctorHomeItem()
            }

        // The lambda gets the tapped item and dispatches on its itemType; a type with no branch
        // does nothing when tapped.
        homeAdapter = HomeAdapter(
            requireActivity(),
            listHomeItemFeature
        ) {
            when (it.itemType) {
                HomeItemType.RESERVE -> startActivity(Intent(requireActivity(), MakingAppointmentActivity::class.java))
                HomeItemType.RESERVE_SCHEDULE -> startActivity(Intent(requireActivity(), AppointmentScheduleActivity::class.java))
                HomeItemType.WORKING_SCHEDULE -> startActivity(Intent(requireActivity(), WorkingScheduleActivity::class.java))
                HomeItemType.ASSIGN, HomeItemType.ASSIGN_INFORMATION -> startActivity(
                    Intent(
                        requireActivity(),
                        AssignActivity::class.java
                    )
                )
                // Request code 15 is checked in onActivityResult, which refreshes the notification
                // count after this screen returns RESULT_OK.
                HomeItemType.CONFIRM_SCHEDULE -> startActivityForResult(Intent(requireActivity(), ConfirmAppointmentActivity::class.java), 15)
                HomeItemType.PAYMENT, HomeItemType.PAYMENT_HISTORY -> startActivity(
                    Intent(
                        requireActivity(),
                        PaymentHistoryActivity::class.java
                    )
                )
                HomeItemType.DISEASE_HISTORY -> startActivity(
                    Intent(
                        requireActivity(),
                        DiseaseHistoryActivity::class.java
                    )
                )
                HomeItemType.FIND_HOSPITAL -> startActivity(Intent(requireActivity(), FindHospitalActivity::class.java))
                // The outcome depends on the role at tap time: role 3 switches the MainActivity
                // host to tab 2, role 2 opens the doctor search, and any other role does nothing.
                // The cast requires the host to be MainActivity.
                HomeItemType.FIND_DOCTOR -> {
                    val selectedRole = userRepository.selectedRole.value
                    if (selectedRole == 3) {
                        (activity as MainActivity).focusOnTab(2)
                    } else if (selectedRole == 2) {
                        startActivity(Intent(requireActivity(), FindDoctorActivity::class.java))
                    }
                }
                HomeItemType.RECEIVING_PATIENT ->startActivity(Intent(requireActivity(), ReceivingPatientActivity::class.java))
                HomeItemType.PROMOTION ->  {
                    startActivity(Intent(requireActivity(), PromotionActivity::class.java))
                }
                HomeItemType.MEMBER_INFORMATION -> startActivity(
                    Intent(
                        requireActivity(),
                        MemberInfoActivity::class.java
                    )
                )
                HomeItemType.MANAGE_FILES -> {
                    startActivity(Intent(requireActivity(), RecordsManagerActivity::class.java))
                }
            }
        }

        list_item.adapter = homeAdapter
        list_item.addItemDecoration(GridSpacingItemDecoration(3, Utils.dpToPx(requireActivity(), 12), true))
        // Badge updates call notifyItemChanged; with change animations off, the cell redraws in
        // place without a cross-fade.
        if (list_item.itemAnimator is SimpleItemAnimator) {
            (list_item.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Turns nested scrolling off so the grid moves with the enclosing scroll container instead
        // of scrolling on its own.
        ViewCompat.setNestedScrollingEnabled(list_item, false)
        // All three clicks go to onClick, which has branches only for btn_left and
        // btn_notification, so tapping layout_report does nothing there.
        btn_left.setOnClickListener(SafeOnClickListener(onSafeCLick = ::onClick))
        btn_notification.setOnClickListener(SafeOnClickListener(onSafeCLick = ::onClick))
        layout_report.setOnClickListener(SafeOnClickListener(onSafeCLick = ::onClick))
        userRepository.selectedRole.observe(viewLifecycleOwner, HomeFragmentModeObserver(this))

        // Lấy trạng thái đã gửi FCM hay chưa
        val isSeenToken = requireContext().getSharedPreferences(
            "HNUtils",
            Context.MODE_PRIVATE
        ).getBoolean("isSendToken", false)
        val deviceToken = requireContext().getSharedPreferences(
            "HNUtils",
            Context.MODE_PRIVATE
        ).getString("fcmToken", "")
        // The token is sent only while the saved flag is false and a token is stored; the flag
        // becomes true only after a Success whose status is true, so a failed send is retried on
        // the next creation.
        if (!isSeenToken) {
            if (deviceToken?.isNotEmpty() == true) {
                mainViewModel.sendFcmToken(deviceToken)
                mainViewModel.notificationStatus.observe(viewLifecycleOwner, Observer {
                    if (it is ApiResult.Success) {
                        if (it.data.status!!) {
                            // Nếu gửi thành công thì set sharedpreference isSendToken lại thành true
                            requireContext().getSharedPreferences(
                                "HNUtils", Context.MODE_PRIVATE
                            ).edit().putBoolean("isSendToken", true).apply()
                        }
                    }
                })
            }
        }

        // Call api get count notification
        mainViewModel.getCountNotification_2()
        // One response feeds two places: total_notification sets the header badge and
        // total_calendar sets the confirm-schedule item's badge; a missing result counts as 0 for
        // each.
        mainViewModel.countNotification.observe(viewLifecycleOwner, Observer {
            if (it is ApiResult.Success) {
                val data = it.data
                try {
                    updateNewsBadge(data.results?.total_notification ?: 0)
                    updateListAppointment(data.results?.total_calendar ?: 0)
                } catch (e: Exception) {
                    Timber.e(e.message)
                }
            }
        })


        // The chart is configured here once, before any data arrives; setData later fills it.
        initLineChart()

        // The pager height is sized before any banner adapter is attached.
        setBannerViewPager()

        // Banners are first built from the config already loaded, then rebuilt each time the app
        // config changes; only the "home" campaign list is used.
        val adsCampaign =
            userRepository.appConfig.value?.adsCampaign?.get("home") ?: arrayListOf()
        initListBanner(adsCampaign)
        userRepository.appConfig.observe(viewLifecycleOwner, Observer {
            val newCampaign = it?.adsCampaign?.get("home") ?: arrayListOf()
            initListBanner(newCampaign)
        })

        // get tin tuc
        refreshBadgeCount()
        // The promotion badge shows the number of entries in the category-3 group; an empty
        // result, a missing group or an error sets it to 0.
        mainViewModel.responseGetNewsAndPromotionResponse.observe(viewLifecycleOwner, Observer {
            if (it is ApiResult.Success) {
                val data = it.data
                if (data.results.isNullOrEmpty()) {
                    updatePromotionBadgeCount(0)
                } else {
                    val listBanner = data.results!!.firstOrNull {
                        it.newCategoryId == 3
                    }
                    val arrItem = listBanner?.datas ?: arrayListOf()
                    updatePromotionBadgeCount(arrItem.size)
                    val arrNews = data.results!!.firstOrNull {
                        it.newCategoryId == 1
                    }
                    val newsItem = arrNews?.datas ?: arrayListOf()
                }
            } else if (it is ApiResult.Error) {
                updatePromotionBadgeCount(0)
            }
        })

        // Responses to refreshBadgeListAppointment update the confirm-schedule badge, and an error
        // clears it to 0.
        mainViewModel.responseListAppointment.observe(viewLifecycleOwner, Observer {
            if (it is ApiResult.Success) {
                val result = it.data.results
                updateListAppointment(result?.totalCalendar ?: 0)
            } else if (it is ApiResult.Error) {
                updateListAppointment(0)
            }
        })
    }

    internal lateinit var homeAdapter: HomeAdapter

    /**
     * Finds the first PROMOTION item, sets its badge and redraws only that cell; if the role's
     * menu has no such item, nothing happens.
     */
    private fun updatePromotionBadgeCount(value: Int) {
        val foundItem = homeAdapter.listItem.firstOrNull {
            it.itemType == HomeItemType.PROMOTION
        }
        foundItem?.let {
            it.badge = value
            val index = homeAdapter.listItem.indexOf(foundItem)
            if (index >= 0) {
                homeAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Caps the displayed count, e.g. 5 shows "5", 120 shows "99+", and 0 or less hides the badge.
     */
    private fun updateNewsBadge(totalNotification: Int) {
        val count = totalNotification
        if (count > 0) {
            tv_badge.visibility = View.VISIBLE
            tv_badge.text = if (count < 100) count.toString() else "99+"
        } else {
            tv_badge.visibility = View.GONE
        }
    }

    /**
     * Works like updatePromotionBadgeCount, but targets the CONFIRM_SCHEDULE item.
     */
    private fun updateListAppointment(totalCalendar: Int) {
        val foundItem = homeAdapter.listItem.firstOrNull {
            it.itemType == HomeItemType.CONFIRM_SCHEDULE
        }
        foundItem?.let {
            it.badge = totalCalendar
            val index = homeAdapter.listItem.indexOf(foundItem)
            if (index >= 0) {
                homeAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Height is the screen width minus the horizontal padding on both sides, divided by 2.5; with
     * a 1080 px screen and dp_12 at 36 px this is (1080 - 72) / 2.5 = 403 px. The cast requires
     * list_banner's parent to be a LinearLayoutCompat.
     */
    private fun setBannerViewPager() {
        // re-size banner cho view pager
        val displaymetrics = DisplayMetrics()
        (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            displaymetrics
        )
        val deviceWidth = displaymetrics.widthPixels
        val padding =
            resources.getDimensionPixelSize(R.dimen.dp_12) * 2


        (list_banner.layoutParams as LinearLayoutCompat.LayoutParams).height = ((deviceWidth - padding) / 2.5f).toInt()
    }

    /**
     * Public, so callers outside onActivityCreated can refresh the news fetch; the result reaches
     * the promotion-badge observer.
     */
    fun refreshBadgeCount() {
        // get tin tuc
        mainViewModel.getNewsAndPromotion()
    }

    /**
     * Triggers the "calendar" appointment fetch, whose result goes to the responseListAppointment
     * observer.
     */
    fun refreshBadgeListAppointment(){
        mainViewModel.getListAppointment("calendar")
    }


    /**
     * The old timer is cancelled first, so a pending task cannot act on the previous banner set.
     * An empty list hides both the pager and its indicator and leaves the timer stopped. The
     * listener is removed before being added so repeated calls attach it only once.
     */
    private fun initListBanner(listBanner: ArrayList<GetAllConfigResponseData.AdsCampaign>) {
        mHandler.cancel()
        if (listBanner.size == 0) {
            list_banner.visibility = View.GONE
            pager_indicator.visibility = View.GONE
        } else {
            list_banner.visibility = View.VISIBLE
            pager_indicator.visibility = View.VISIBLE
            mAdapterBanner = HomeFragmentBannerAdapter(this, listBanner,childFragmentManager)
            list_banner.adapter = mAdapterBanner
            scheduleChangingBanner()
            list_banner.removeOnPageChangeListener(this)
            list_banner.addOnPageChangeListener(this)
        }
    }

    /**
     * Timer.schedule with a single delay runs the task once after 5000 ms; a further run is
     * scheduled each time onPageScrollStateChanged sees the pager go idle.
     */
    private fun scheduleChangingBanner() {
        val mTimerTask = HomeFragmentBannerTimerTask(this)
        mHandler = Timer()
        mHandler.schedule(mTimerTask, 5000)
    }


    private fun initLineChart() {
        report_chart.visibility = View.VISIBLE

        report_chart.setDrawGridBackground(false)
        var description: Description = report_chart.description
        description.isEnabled = false
        report_chart.setDrawBorders(false)
        report_chart.setNoDataText(getString(R.string.txt_no_data))
        report_chart.setScaleEnabled(false)

        val yAxisLeft = report_chart.axisLeft
        yAxisLeft.isEnabled = true

        report_chart.axisLeft.setDrawAxisLine(true)
        report_chart.axisLeft.setDrawGridLines(true)
        report_chart.axisLeft.isGranularityEnabled = true
        // With granularity 1000, y-axis labels fall on multiples of 1000, and the axis starts at
        // 0.
        report_chart.axisLeft.granularity = 1000f
        report_chart.axisLeft.axisMinimum = 0f
        report_chart.axisLeft.setDrawTopYLabelEntry(true) // Hiện maximum


        report_chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        report_chart.xAxis.setDrawGridLines(true)
        // Granularity 1 gives one x label per data point, matching the whole-number positions
        // setData uses.
        report_chart.xAxis.granularity = 1f
        report_chart.xAxis.isGranularityEnabled = true
        report_chart.xAxis.axisMinimum = -0.5f
        report_chart.xAxis.axisMaximum = 7f
        report_chart.xAxis.textSize = 8f
        report_chart.xAxis.setDrawAxisLine(true)
        // This later assignment replaces the -0.5 set above, so the x-axis starts at 0, where the
        // formatter prints an empty label.
        report_chart.xAxis.axisMinimum = 0f

        report_chart.legend.setDrawInside(true)

        //yAxisRight off
        report_chart.axisRight.isEnabled = false
        report_chart.axisRight.setDrawLabels(false)

        report_chart.setTouchEnabled(true)
        report_chart.setPinchZoom(false)

        val legend: Legend = report_chart.legend
        legend.isEnabled = false
    }

    /**
     * Two passes over times: pass 0 builds the finalPrice series, the date labels and both totals,
     * and pass 1 builds the totalPrice series. Points sit at index + 1, so the first date is at x
     * = 1. finalPrice and totalPrice must be at least as long as times. The y maximum is 110% of
     * the largest value in either series, e.g. 8000 gives 8800.
     */
    fun setData(revenueResult: RevenueReportResult.RevenueResult) {
        // create a dataset and give it a type
        //line data
        val lineDataSet = ArrayList<LineDataSet>()
        val colors = arrayOf(
            ContextCompat.getColor(requireActivity(), R.color.green_chart),
            ContextCompat.getColor(requireActivity(), R.color.blue_chart)
        )
        var axis_max = 0
        var total_revenue = 0L
        var total_profit = 0L
        xValues.clear()
        yValues.clear()
        val times = (revenueResult.times) ?: arrayListOf()
        val finalPrice = revenueResult.data?.finalPrice ?: arrayListOf()
        val totalPrice = revenueResult.data?.totalPrice ?: arrayListOf()
        repeat(2) {
            val values = ArrayList<Entry>()
            times.forEach { date ->
                val index = times.indexOf(date)
                when (it) {
                    0 -> {
                        xValues.add(date)
                        values.add(Entry((index + 1).toFloat(), finalPrice[index].toFloat()))
                        total_profit += finalPrice[index]
                        total_revenue += totalPrice[index]
                        if (finalPrice[index] > axis_max) {
                            axis_max = finalPrice[index]
                        }
                    }
                    1 -> {
                        values.add(Entry((index + 1).toFloat(), totalPrice[index].toFloat()))
                        if (totalPrice[index] > axis_max) {
                            axis_max = totalPrice[index]
                        }
                    }
                }
            }
            val set = LineDataSet(values, "")
            set.lineWidth = 2f
            set.circleRadius = 4f
            set.setDrawValues(false)
            // Pass 0 takes green_chart and pass 1 takes blue_chart.
            val numberColor = it % colors.size
            val color = colors[numberColor]
            set.color = color
            set.circleColor = color

            lineDataSet.add(set)
        }
        report_chart.axisLeft.axisMaximum = axis_max * 1.1f
        tv_total_revenue.text = Utils.formatPrice(requireActivity(), total_revenue)
        tv_total_profit.text = Utils.formatPrice(requireActivity(), total_profit)
        report_chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // x = 0, or an x past the label count, gives an empty label; otherwise x = 3 shows
                // xValues[2].
                return if (value == 0.0f || xValues.size < value.toInt()) "" else xValues[value.toInt() - 1]
            }
        }
        report_chart.axisLeft.valueFormatter = HomeFragmentAmountFormatter()
        val data = LineData(lineDataSet)
        report_chart.data = data
        // At most seven points are visible at once, and the view starts scrolled to x = 2.
        report_chart.setVisibleXRangeMaximum(7f)
        report_chart.moveViewToX(2f)
        report_chart.invalidate()
        // The marker reuses the x formatter, so its labels match the axis dates.
        report_chart.marker = XYMarkerView(requireContext(), report_chart.xAxis.valueFormatter)
    }

    /**
     * For btn_left, roles other than 3 open profile editing with request code 22. Role 3 needs a
     * non-zero patientId, or it only shows a toast. In that case the intent carries a
     * PatientRecord built from userInfo and the selected company, and when userInfo is null only
     * is_mine is sent.
     */
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_left -> {
                if (userRepository.selectedRole.value != 3) {
                    startActivityForResult(Intent(requireActivity(), UpdateInformationActivity::class.java), 22)
                } else {
                    val patientId = userRepository.getSelectedUserInfoCompany()?.patientId ?: 0L
                    if (patientId == 0L) {
                        Utils.showToast(
                            requireContext(),
                            getString(R.string.msg_dont_have_medical_code)
                        )
                    } else {
                        val intent = Intent(requireActivity(), MyCodeActivity::class.java)
                        val iPatientId = userRepository.getSelectedUserInfoCompany()?.patientId
                        val companySelected = userRepository.getSelectedCompany()
                        userRepository.userInfo.value?.let {
                            intent.putExtra(
                                "user_info", PatientRecord(
                                    "",
                                    it.avatar,
                                    it.userName,
                                    it.birthday,
                                    it.sex,
                                    it.userFullname,
                                    it.phoneNumber,
                                    it.address,
                                    companySelected?.companyId,
                                    companySelected?.companyCode,
                                    companySelected?.companyName,
                                    it.email,
                                    iPatientId,
                                    it.medicalHistory,
                                    it.allergy,
                                    "",
                                    "",
                                    0
                                )
                            )
                        }
                        intent.putExtra("is_mine", true)
                        startActivity(intent)
                    }
                }
            }
            R.id.btn_notification -> {
                val intent = Intent(requireActivity(), NotificationActivity::class.java)
                intent.putExtra("notification_type", 1)
                // Only the category-1 items from the cached news data are passed, and only when
                // that cache is non-empty.
                if (mainViewModel.newsAndPromotionData.isNotEmpty()) {
                    val data = mainViewModel.newsAndPromotionData.firstOrNull { it.newCategoryId == 1 }?.datas ?: arrayListOf()
                    intent.putParcelableArrayListExtra("promotion_data", ArrayList(data))
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Unlike updateNewsBadge, this shows the raw count with no "99+" cap.
     */
    fun setBadgeCount(unSeenNotify: Int){
        tv_badge.text = unSeenNotify.toString()
        tv_badge.visibility = if (unSeenNotify > 0) View.VISIBLE else View.GONE
    }

    /**
     * Dragging cancels the pending auto-advance, and settling to idle schedules a new one 5 s
     * later.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            scheduleChangingBanner()
        } else {
            mHandler.cancel()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the banner timer so its task cannot run against views that no longer exist.
        mHandler.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The notification count is refreshed on every resume, so badges reflect changes made on other
     * screens.
     */
    override fun onResume() {
        super.onResume()
        // Call api get count notification
        mainViewModel.getCountNotification_2()
    }

    @Subscribe
    fun onNotity(notifyEvent : NotifyEvent) {
        // Refreshes the count only when the event's isNotify() returns true.
        if(notifyEvent.isNotify()) {
            // Call api get count notification
            mainViewModel.getCountNotification_2()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the confirm-schedule screen, started with code 15, triggers
        // a refresh.
        if (requestCode == 15) {
            if (resultCode == Activity.RESULT_OK) {
                mainViewModel.getCountNotification_2()
            }
        }
    }
}
