/*
 * Shows a searchable, fully expanded list of medical answers for one selected service, and reloads
 * it whenever the service changes. Picking a service posts to selectedService, whose observer
 * stores the id and calls loadData. The response fills listItems, and updateUI copies them into
 * searchItems, the list the adapter is built on. Typing in the search box filters listItems into
 * searchItems in place, while clearing the box rebuilds the adapter from a fresh copy. loadRequest
 * ties each callback to its request, so only the newest response is applied.
 */
package com.lanvebex.category.medical_answer

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.SpecialistModel
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.category.dialog.ChooseServices
import com.lanvebex.category.medical_answer.model.MedicalAnswerGroup
import com.smedic365.android.R
import kotlinx.android.synthetic.main.activity_medical_answer.*
import org.koin.android.ext.android.inject
import org.koin.core.KoinComponent

class MedicalAnswerActivity : BaseActivity(), View.OnClickListener, KoinComponent {
    val apiRepository : ApiRepository by inject()
    private val userRepository : UserRepository by inject()

    private lateinit var medicalAnswerAdapter : MedicalAnswerAdapter
    private var selectedServiceId = 0
    private var listItems = ArrayList<MedicalAnswerGroup>()
    private var searchItems = ArrayList<MedicalAnswerGroup>()
    /**
     * Incremented by each loadData call. A callback whose captured number no longer matches is
     * dropped, so an older response arriving after a newer request starts is ignored.
     */
    private var loadRequest = 0

    /**
     * Holds the chosen service. Posting to it, from initUI or from the chooser dialog, is what
     * triggers a reload.
     */
    var selectedService = MutableLiveData<SpecialistModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medical_answer)
        initUI()
        loadData()
    }
    fun initUI(){
        (tool_bar as BaseToolbar).setOnClickLeftIconListener(View.OnClickListener {
            finish()
        })
        img_clear.setOnClickListener(this)
        recyclerview.layoutManager = LinearLayoutManager(this)
        edt_search_records.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s.toString())) {
                    img_clear.visibility = View.VISIBLE
                    search(s)
                } else {
                    img_clear.visibility = View.GONE
                    reset()
                }
            }
            override fun afterTextChanged(s: Editable) {

            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
        tv_type_sick.setOnClickListener(this)

        // first() throws if listServices is empty. postValue delivers on a later main-thread pass,
        // so the observer's loadData runs after the one called from onCreate.
        selectedService.postValue(userRepository.listServices.first())
        selectedService.observe(this, Observer {

            tv_type_sick.text = it.serviceCategoryName
            // The id must be non-null or this throws. It is stored before loadData so that the
            // request uses the new service.
            selectedServiceId = it.serviceCategoryId!!
            loadData()
        })
    }

    fun loadData(){
        val request = ++loadRequest
        apiRepository.getMedicalAnswer(selectedServiceId){
            if (request != loadRequest) return@getMedicalAnswer
            if(it is ApiResult.Success){
                val data = it.data
                // Only Success and Error results change the list. A Success whose status is not
                // true still empties it and shows the no-data label.
                listItems?.clear()
                if(data?.status == true){
                    if(data.results!!.size > 0){
                        for(childData in data.results!!){
                            listItems?.add(MedicalAnswerGroup(childData))
                        }
                    }
                }
                updateUI()
            }
            if(it is ApiResult.Error){
                listItems?.clear()
                updateUI()
            }
        }
    }
    fun updateUI(){
        if(listItems.size > 0){
            // searchItems is a separate copy, so filtering can remove rows without losing
            // listItems. A new adapter is built on it after each load.
            searchItems = listItems.clone() as ArrayList<MedicalAnswerGroup>
            medicalAnswerAdapter = MedicalAnswerAdapter(searchItems!!)
            if(recyclerview.itemAnimator is SimpleItemAnimator)
                (recyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerview.adapter = medicalAnswerAdapter
            medicalAnswerAdapter.expandAll()
            tv_no_data.visibility = View.GONE
            // Reapplies a query typed before the data arrived, so the new list matches the search
            // box.
            if (!TextUtils.isEmpty(edt_search_records.text.toString())) search(edt_search_records.text.toString())
        }else{
            searchItems.clear()
            if (recyclerview.adapter != null && recyclerview.adapter is MedicalAnswerAdapter) {
                (recyclerview.adapter as MedicalAnswerAdapter).notifyDataSetChanged()
            }
            tv_no_data.visibility = View.VISIBLE
        }
    }

    fun search(s: CharSequence){
        searchItems?.clear()
        for(iMedicalGroup in listItems!!) {
            // A group matches when the query appears in its title or its answer. Both sides are
            // lowercased and passed through Utils.convertStringUTF8 before comparing, and title
            // and answer must be non-null. For example, the query "ab" over three groups with two
            // matches leaves two rows.
            if (Utils.convertStringUTF8(iMedicalGroup.data!!.title!!.toLowerCase()).contains(Utils.convertStringUTF8(s.toString().toLowerCase()))
                || Utils.convertStringUTF8(iMedicalGroup.data!!.answer!!.toLowerCase()).contains(Utils.convertStringUTF8(s.toString().toLowerCase()))) {
                searchItems?.add(iMedicalGroup)
            }
        }
        // searchItems is refilled in place and is the same object passed to the adapter, so a
        // data-set change notice is enough to redraw.
        if (recyclerview.adapter != null) {
            recyclerview.adapter!!.notifyDataSetChanged()
        }
        checkShowNoData()
    }

    fun reset(){
        // The old list is emptied before being replaced with a fresh copy of every item in
        // listItems.
        searchItems.clear()
        searchItems = listItems!!.clone() as ArrayList<MedicalAnswerGroup>
        medicalAnswerAdapter = MedicalAnswerAdapter(searchItems!!)
        if(recyclerview.itemAnimator is SimpleItemAnimator)
            (recyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerview.adapter = medicalAnswerAdapter
        medicalAnswerAdapter.expandAll()

        checkShowNoData()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.img_clear -> {
                // Setting empty text fires onTextChanged, which hides the icon and calls reset.
                edt_search_records.setText("")
                img_clear.visibility = View.GONE
            }
            R.id.tv_type_sick -> {
                // The dialog gets the current id. Its pick is posted to selectedService, whose
                // observer then reloads.
                val chooseServicesDialog = ChooseServices(this, userRepository.listServices, selectedServiceId) { event -> selectedService.postValue(event) }
                chooseServicesDialog.show()
            }
        }
    }
    private fun checkShowNoData() {
        if (searchItems.size == 0) {
            tv_no_data.visibility = View.VISIBLE
        } else {
            tv_no_data.visibility = View.GONE
        }
    }

}
