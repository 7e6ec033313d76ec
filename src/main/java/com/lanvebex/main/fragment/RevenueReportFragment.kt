/*
 * Shows revenue figures for a chosen period: a two-line daily chart with its totals from one
 * request, and below it a paged list from a second request, whose kind the user switches. The
 * period dialog reloads both; the kind dialog reloads only the list from page 1. The fields page,
 * reportType, isLoadingMore and hasMoreData carry the paging state between loadList, the scroll
 * listener and the observers, which rely on the page value set by the latest request. Rows are
 * kept in lists owned by the fragment; the observers fill them and the adapters read them.
 */
package com.lanvebex.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.RevenueGroupResult
import com.lanvebex.apiservice.model.main.response.RevenueInternalResult
import com.lanvebex.apiservice.model.main.response.RevenueReportResult
import com.lanvebex.application.databinding.FragmentRevenueReportBinding
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.XYMarkerView
import com.lanvebex.main.adapter.DetailRevenueReportAdapter
import com.lanvebex.main.adapter.RevenueInternalAdapter
import com.lanvebex.main.dialog.ReportFilterDialog
import com.lanvebex.main.dialog.RevenueFilterDialog
import com.lanvebex.main.payment_history.activity.PaymentDetailActivity
import com.lanvebex.main.viewmodel.RevenueReportViewModel
import com.smedic365.android.R
import org.koin.android.ext.android.inject
import java.util.Calendar

/**
 * Tab 2 of MainActivity for roles 1 and 2: the revenue and profit of a period (totals and a line
 * per day), and below it either the revenue by patient or the user's internal revenue by service.
 */
class RevenueReportFragment : Fragment() {

    companion object {
        fun newInstance(): RevenueReportFragment {
            return RevenueReportFragment()
        }
    }

    /**
     * Read only for the signed-in user's id when the internal list is requested.
     */
    private val userRepository: UserRepository by inject()
    /**
     * Created with ViewModelProviders.of(this), so it is scoped to this fragment.
     */
    private lateinit var reportModel: RevenueReportViewModel
    private lateinit var mBinding: FragmentRevenueReportBinding

    /**
     * The period in epoch seconds, as ReportFilterDialog takes and returns it. Position 3 is the
     * dialog's "last 7 days" option, the period shown at start.
     */
    private var fromTime = 0L
    private var toTime = 0L
    private var timePosition = 3

    /**
     * 0 lists the revenue by patient, 1 the internal revenue of the signed-in user.
     */
    private var reportType = 0
    /**
     * Page number of the latest list request; the observers read it to decide whether to clear the
     * rows before adding.
     */
    private var page = 1
    /**
     * Page size sent with each list request and compared with each response's row count.
     */
    private val n = 20
    /**
     * True from a request until its response or error arrives, which blocks duplicate page
     * requests from the scroll listener.
     */
    private var isLoadingMore = false
    private var hasMoreData = false

    /**
     * Day labels for the x axis; this same list object is passed to the x-axis formatter, and
     * setData refills it in place instead of replacing it.
     */
    private val xValues = arrayListOf<String>()
    /**
     * Row lists handed to the adapters; the observers change them and then notify the adapter.
     */
    private val listPatient = arrayListOf<RevenueGroupResult.RevenuePatient>()
    private val listInternal = arrayListOf<RevenueInternalResult.RevenueResult>()
    private lateinit var patientAdapter: DetailRevenueReportAdapter
    private lateinit var internalAdapter: RevenueInternalAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentRevenueReportBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        reportModel = ViewModelProviders.of(this).get(RevenueReportViewModel::class.java)

        // The seven days ending yesterday, computed as the dialog's "last 7 days" option does.
        val calendar = Calendar.getInstance()
        // Run on day D, this sets midnight of D and steps back to D−1, giving toTime as 00:00:01
        // of D−1 in seconds; six more days back gives fromTime as 00:00:01 of D−7.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DATE, -1)
        toTime = calendar.timeInMillis / 1000 + 1
        calendar.add(Calendar.DATE, -6)
        fromTime = calendar.timeInMillis / 1000 + 1
        mBinding.tvFilterTime.text = getString(R.string.txt_last_7_days)

        // The order matches reportType: index 0 is the patient list, 1 the internal one.
        val listType = arrayListOf(getString(R.string.txt_revenue_by_patient), getString(R.string.txt_internal_revenue))
        mBinding.tvFilterType.text = listType[reportType]

        mBinding.tvFilterTime.setOnClickListener(SafeOnClickListener {
            // The dialog opens on the current period and option; its answer replaces both and
            // reloads the chart and the list.
            ReportFilterDialog(requireActivity(), timePosition, fromTime, toTime) { from, to, rangeTime, selectPos ->
                fromTime = from
                toTime = to
                timePosition = selectPos
                mBinding.tvFilterTime.text = rangeTime
                loadData()
            }.show()
        })
        mBinding.tvFilterType.setOnClickListener(SafeOnClickListener {
            // Switching the kind leaves the period and chart alone and restarts the list at page
            // 1, which also swaps the adapter.
            RevenueFilterDialog(requireActivity(), listType, reportType, true) { position ->
                reportType = position
                mBinding.tvFilterType.text = listType[position]
                loadList(1)
            }.show()
        })

        // A patient row opens the services of that patient in the same period.
        patientAdapter = DetailRevenueReportAdapter(requireActivity(), listPatient) { item ->
            val intent = Intent(requireActivity(), PaymentDetailActivity::class.java)
            intent.putExtra("from", fromTime)
            intent.putExtra("to", toTime)
            intent.putExtra("patient_info", item)
            startActivity(intent)
        }
        internalAdapter = RevenueInternalAdapter(requireActivity(), listInternal)
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        mBinding.listReport.layoutManager = linearLayoutManager
        mBinding.listReport.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next page is asked for once the last row is fully visible, if the last page
                // came back full.
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                // After a full first page of 20 rows, reaching index 19 requests page 2. With an
                // empty list both sides equal -1, but hasMoreData is then false, so nothing loads.
                if (!isLoadingMore && hasMoreData && linearLayoutManager.findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                    loadList(page + 1)
                }
            }
        })

        initLineChart()

        // The bar follows the view model's single isLoading flag.
        reportModel.isLoading.observe(viewLifecycleOwner, Observer {
            mBinding.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        reportModel.revenueReportResult.observe(viewLifecycleOwner, Observer {
            // Other result states leave the chart as last drawn.
            if (it is ApiResult.Success) {
                // Only the first result is drawn, as on the home chart.
                setData(it.data.results?.firstOrNull() ?: RevenueReportResult.RevenueResult(null, null))
            }
        })
        reportModel.revenueGroupResult.observe(viewLifecycleOwner, Observer {
            // A page of the other list type, answered after the switch, is dropped.
            if (reportType != 0) return@Observer
            when (it) {
                is ApiResult.Success -> {
                    val results = it.data.results ?: arrayListOf()
                    // page was set by loadList before the request, so a first page replaces the
                    // rows and later pages append.
                    if (page == 1) listPatient.clear()
                    listPatient.addAll(results)
                    onListLoaded(results.size)
                }
                is ApiResult.Error -> onListLoaded(0)
                else -> {}
            }
        })
        reportModel.revenueInternalResult.observe(viewLifecycleOwner, Observer {
            if (reportType != 1) return@Observer
            when (it) {
                is ApiResult.Success -> {
                    val results = it.data.results?.services ?: arrayListOf()
                    if (page == 1) listInternal.clear()
                    listInternal.addAll(results)
                    // The totals are shown only in internal mode, where loadList made their layout
                    // visible; missing totals print as 0.
                    mBinding.tvSumOrder.text = Utils.formatPrice(requireActivity(), it.data.results?.sum_order ?: 0L)
                    mBinding.tvSumUsed.text = Utils.formatPrice(requireActivity(), it.data.results?.sum_used ?: 0L)
                    onListLoaded(results.size)
                }
                is ApiResult.Error -> onListLoaded(0)
                else -> {}
            }
        })

        loadData()
    }

    private fun loadData() {
        // The chart and the list are both requested for the same period.
        reportModel.getRevenueReport(fromTime, toTime)
        loadList(1)
    }

    /**
     * Page 1 starts the chosen list over; later pages are added at its end.
     */
    private fun loadList(page: Int) {
        this.page = page
        // Set before the request so the scroll listener cannot ask for the same page again while
        // this one is pending.
        isLoadingMore = true
        if (reportType == 0) {
            mBinding.layoutInternalTotal.visibility = View.GONE
            // Only page 1 swaps adapters; later pages add rows to the adapter already attached.
            if (page == 1) mBinding.listReport.adapter = patientAdapter
            reportModel.getRevenueGroup(fromTime, toTime, page, n)
        } else {
            mBinding.layoutInternalTotal.visibility = View.VISIBLE
            if (page == 1) mBinding.listReport.adapter = internalAdapter
            // User id 0 is sent when no user info is loaded yet.
            reportModel.getInternalRevenue(userRepository.userInfo.value?.user_id ?: 0, fromTime, toTime, page, n)
        }
    }

    private fun onListLoaded(pageSize: Int) {
        isLoadingMore = false
        // Only a full page means the server may hold more rows.
        hasMoreData = pageSize == n
        // A full refresh, since rows may have been cleared as well as added; the no-data label
        // then follows the attached adapter's count.
        mBinding.listReport.adapter?.notifyDataSetChanged()
        mBinding.tvNoData.visibility = if ((mBinding.listReport.adapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
    }

    private fun initLineChart() {
        val chart = mBinding.reportChart
        chart.setDrawGridBackground(false)
        chart.description.isEnabled = false
        chart.setDrawBorders(false)
        chart.setNoDataText(getString(R.string.txt_no_data))
        chart.setScaleEnabled(false)
        chart.axisLeft.setDrawGridLines(true)
        // The left axis starts at 0; setData sets its top from the data.
        chart.axisLeft.axisMinimum = 0f
        chart.axisLeft.valueFormatter = RevenueReportFragmentAmountFormatter()
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.granularity = 1f
        chart.xAxis.isGranularityEnabled = true
        // With x limits from -0.5 to times.size - 0.5 (the upper one set in setData), each point
        // sits half a unit in from the edge: seven days span -0.5 to 6.5.
        chart.xAxis.axisMinimum = -0.5f
        chart.xAxis.textSize = 8f
        // One point per day at x = its index, so the label group width is 1.
        chart.xAxis.valueFormatter = RevenueReportFragmentXAxisFormatter(1f, xValues)
        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false
        // The marker uses the same x formatter, so its labels match the axis.
        chart.marker = XYMarkerView(requireContext(), chart.xAxis.valueFormatter)
    }

    /**
     * Profit (final_price, green) and revenue (total_price, blue) per day of times; a day without
     * an amount counts as 0.
     */
    private fun setData(revenueResult: RevenueReportResult.RevenueResult) {
        val times = revenueResult.times ?: arrayListOf()
        // Missing arrays count as empty; the number of points follows times.
        val finalPrice = revenueResult.data?.finalPrice ?: arrayListOf()
        val totalPrice = revenueResult.data?.totalPrice ?: arrayListOf()
        val colors = arrayOf(
            ContextCompat.getColor(requireActivity(), R.color.green_chart),
            ContextCompat.getColor(requireActivity(), R.color.blue_chart)
        )
        // The totals are summed as Long over the Int daily amounts.
        var totalRevenue = 0L
        var totalProfit = 0L
        var axisMax = 0
        xValues.clear()
        xValues.addAll(times)
        val profitValues = ArrayList<Entry>()
        val revenueValues = ArrayList<Entry>()
        times.forEachIndexed { index, _ ->
            val profit = finalPrice.getOrElse(index) { 0 }
            val revenue = totalPrice.getOrElse(index) { 0 }
            profitValues.add(Entry(index.toFloat(), profit.toFloat()))
            revenueValues.add(Entry(index.toFloat(), revenue.toFloat()))
            totalProfit += profit
            totalRevenue += revenue
            // axisMax tracks the highest single point of either line; with a peak of 1000 the axis
            // top becomes 1100.
            axisMax = maxOf(axisMax, profit, revenue)
        }
        val lineDataSet = ArrayList<LineDataSet>()
        // Index 0 is profit and 1 is revenue, matching the order of colors.
        listOf(profitValues, revenueValues).forEachIndexed { index, values ->
            val set = LineDataSet(values, "")
            set.lineWidth = 2f
            set.circleRadius = 4f
            set.setDrawValues(false)
            set.color = colors[index]
            set.circleColor = colors[index]
            lineDataSet.add(set)
        }
        mBinding.reportChart.axisLeft.axisMaximum = axisMax * 1.1f
        // The upper x limit pairs with the axisMinimum of -0.5 set in initLineChart.
        mBinding.reportChart.xAxis.axisMaximum = times.size - 0.5f
        mBinding.tvTotalRevenue.text = Utils.formatPrice(requireActivity(), totalRevenue)
        mBinding.tvTotalProfit.text = Utils.formatPrice(requireActivity(), totalProfit)
        mBinding.reportChart.data = LineData(lineDataSet)
        // Redraws the chart with the new data and axis limits.
        mBinding.reportChart.invalidate()
    }
}
