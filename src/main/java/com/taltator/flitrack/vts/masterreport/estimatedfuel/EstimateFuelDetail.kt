/*
 * Shows one object's estimated fuel detail table for a date range passed in by the caller.
 * onCreate reads the summary and both Calendar bounds from the intent extras and builds a
 * TableAdapter over the layout's FixTableLayout. loadReport then clears the table and asks
 * apiService for the report on the io scheduler, handing the response on the main thread to
 * EstimatedFuelDetailCallback. The adapter must exist before loadReport runs, and the companion
 * accessor lets code outside the class reach it.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel

import android.os.Bundle
import android.view.View
import app.network.FilterViewIds
import butterknife.ButterKnife
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import com.taltator.flitrack.vts.extra.AppConstants
import com.taltator.flitrack.vts.extra.AppUtils
import com.taltator.flitrack.vts.models.EstimatedFuelDetailModel
import com.taltator.flitrack.vts.models.EstimatedFuelSummaryModel
import com.taltator.flitrack.vts.widgets.BaseActivity
import com.taltator.indiabesttrack.vts.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.HashMap

class EstimateFuelDetail : BaseActivity() {

    /**
     * Stays null until the first findCachedView call creates it; later calls reuse the same map.
     */
    private var viewCache: HashMap<Int, View>? = null

    // Looks a view up once and keeps it by id
    fun findCachedView(id: Int): View {
        val cache = viewCache ?: hashMapOf<Int, View>().also {
            viewCache = it
        }

        // A miss calls findViewById and stores the result, so a second call with the same id skips
        // the lookup; the !! throws if the layout has no view with that id.
        return cache[id] ?: run {
            findViewById<View>(id)!!.also {
                cache[id] = it
            }
        }
    }
    private lateinit var adapter: TableAdapter<EstimatedFuelDetailModel>
    private var summary: EstimatedFuelSummaryModel? = null
    /**
     * Both bounds stay at the current time when the intent carries no extras.
     */
    private var fromDate: Calendar = Calendar.getInstance()
    private var toDate: Calendar = Calendar.getInstance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lay_fragment_master_detail)
        ButterKnife.bind(this)
        initToolbar()
        showBackButton()

        if (intent.extras != null) {
            summary = intent.getSerializableExtra("data") as EstimatedFuelSummaryModel
            fromDate = intent.extras!![AppConstants.FROM_DATE] as Calendar
            toDate = intent.extras!![AppConstants.TO_DATE] as Calendar

            this.setToolbarTitle(getString(R.string.ESTIMATE_FUEL_DETAIL))
        }
        // Assigned before loadReport because loadReport calls adapter.clearData, which would fail
        // on an unset lateinit property.
        adapter = TableAdapter(
            findCachedView(FilterViewIds.fixTableLayout) as FixTableLayout,
            EstimatedFuelDetailModel.getTitleItems(this),
            ArrayList(), getString(R.string.master_report_date)
        )

        loadReport()
        adapter.setOnTextBindListener(
            EstimatedFuelHeaderBinder(
                this
            ) as (Int, String, android.widget.TextView?) -> Unit
        )
    }



    private fun loadReport() {
        if (hasNetwork()) {
            showProgress()
            adapter.clearData()
            // objectId is forced non-null, so the activity must be started with the "data" extra.
            apiService.fetchReport(
                "getEstimatedFuelDetailReport",
                helper.userId,
                summary?.objectId!!,
                AppUtils.formatDate("dd-MM-yyyy HH:mm:ss", fromDate.timeInMillis),
                AppUtils.formatDate("dd-MM-yyyy HH:mm:ss", toDate.timeInMillis),
                "Open",
                "1933",
                "Overview",
                helper.subAction,
                0
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(EstimatedFuelDetailCallback(this, this))
        } else
            showNoNetwork()
    }


    companion object {
        @JvmStatic fun getAdapter(detail: EstimateFuelDetail) = detail.adapter
    }
}
