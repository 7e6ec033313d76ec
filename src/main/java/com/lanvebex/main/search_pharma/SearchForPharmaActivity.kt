/*
 * Hosts the pharma search navigation graph and owns the toolbar around it. The toolbar's left icon
 * steps back within the graph, or closes the activity when there is nothing to go back to. A
 * destination listener sets the toolbar title for the search and detail screens. Both handlers
 * look up the nav host fragment and the toolbar by id with !!, so the layout must contain both
 * views.
 */
package com.lanvebex.main.search_pharma

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.category.response.PharmacyResponse
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.smedic365.android.R

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import org.koin.android.ext.android.inject

class SearchForPharmaActivity : BaseActivity() {
    /**
     * Lateinit: reading this before it is assigned throws.
     */
    lateinit var dialog: AlertDialog
    private val apiRepository: ApiRepository by inject()
    private var disposable: Disposable? = null
    private var listItems = arrayListOf<PharmacyResponse.Result>()
    private var searchItems = arrayListOf<PharmacyResponse.Result>()

    val publishSubject: PublishSubject<String> = PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_for_pharma)

        val toolBar = findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)!!
        toolBar.setOnClickLeftIconListener(View.OnClickListener {
            val navHost = supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)
            // navigateUp returns false at the graph's start destination, which is the case where
            // the activity finishes instead.
            val isUp = NavHostFragment.findNavController(navHost!!).navigateUp()
            if (!isUp)
                finish()
        })

        val navHostFragment = supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)
        val navController = NavHostFragment.findNavController(navHostFragment!!)
        // Destinations other than the two matched here leave the current title unchanged.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.searchPharmaFragment -> {
                    val toolBar = findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)!!
                    toolBar.setTitle(getString(R.string.category_search_pharma))
                }
                R.id.pharmainfo -> {
                    val toolBar = findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)!!
                    toolBar.setTitle(getString(R.string.detail_search_pharma))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call means nothing happens if no subscription was ever stored.
        disposable?.dispose()
    }
}
