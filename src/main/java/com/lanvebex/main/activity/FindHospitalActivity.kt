/*
 * Shows the branches of the selected company as a list and as markers on a Google map, and lets
 * the user call a branch or open directions to it. onCreate reads the company list and selected id
 * from the UserRepository, asks the view model for that company's branches and observes the
 * result, which fills listBranches, refreshes the adapter and redraws the map. googleMap stays
 * null until onMapReady, so every redraw before then is a no-op and onMapReady draws whatever
 * branches have already arrived. Once location permission is held, the first network location fix
 * is stored in myLat/myLong, pushed to the adapter and drawn, and updates are then removed. A list
 * tap or marker click sets currBranch and opens a popup, and the call and directions actions act
 * on currBranch.
 */
package com.lanvebex.main.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.main.response.BranchesResponse
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.main.adapter.BranchAdapter
import com.lanvebex.main.dialog.ChooseHospitalDialog
import com.lanvebex.main.viewmodel.FindHospitalViewModel
import com.smedic365.android.R

import kotlinx.android.synthetic.main.activity_find_hospital.*

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

import timber.log.Timber

class FindHospitalActivity : BaseActivity(), OnMapReadyCallback, LocationListener, View.OnClickListener {
    private val mViewModel by viewModel<FindHospitalViewModel>()
    private val userRepository: UserRepository by inject()
    private var curHospital: CompanyInformation? = null
    private lateinit var adapter: BranchAdapter
    private var googleMap: GoogleMap? = null
    /**
     * Replaced wholesale from the repository in onCreate and used as the choice list for
     * ChooseHospitalDialog.
     */
    private var listCompanies = ArrayList<CompanyInformation>()
    /**
     * This same instance is handed to BranchAdapter, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private val listBranches = ArrayList<BranchesResponse.Branch>()
    /**
     * 0.0 here means no fix yet; showDialog and updateGoogleMap both test for it.
     */
    private var myLat = 0.0
    private var myLong = 0.0
    /**
     * Rating of the first result in the branches response, shown for every branch popup.
     */
    private var rate: Float = 0.0f
    private lateinit var locationManager: LocationManager
    private var selectedCompanyId: Int = 0
    /**
     * Tags the permission request so onRequestPermissionsResult can recognise its answer.
     */
    val REQUEST_CODE = 100
    /**
     * Set by a list tap or a marker click; callHospital and findRoad check isInitialized before
     * using it.
     */
    private lateinit var currBranch: BranchesResponse.Branch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_hospital)

        mViewModel.isLoading.observe(this, Observer {
            if (it == true) hudLoading.show() else hudLoading.dismiss()
        })

        // The adapter gets myLat/myLong while they are still 0.0; onLocationChanged writes the
        // real values into it later.
        adapter = BranchAdapter(this, listBranches, myLat, myLong, true) {
            currBranch = it
            showDialog(it)
        }
        rvLocation.adapter = adapter
        // The !! calls throw if the repository has not been filled before this screen opens.
        listCompanies = userRepository.listCompanies.value!!
        curHospital = userRepository.getSelectedCompany(userRepository.selectedCompanyId.value!!)
        selectedCompanyId = userRepository.selectedCompanyId.value!!
        mViewModel.getBranches(selectedCompanyId)
        mViewModel.branchesResponse.observe(this, Observer {
            when (it) {
                is ApiResult.Success -> {
                    try {
                        listBranches.clear()
                        // Only the first result is used, for both the branches and the rating. If
                        // it or its rate is missing, the list stays empty or the rating falls back
                        // to 0.
                        it.data.results?.getOrNull(0)?.branches?.let { branches -> listBranches.addAll(branches) }
                        rate = it.data.results?.getOrNull(0)?.rate ?: 0.0f
                        // Returns at once if the map is not ready yet; onMapReady draws the
                        // branches later.
                        updateGoogleMap(googleMap)
                        if (listBranches.size > 0) {
                            llListLocation.visibility = View.VISIBLE
                        } else {
                            llListLocation.visibility = View.GONE
                        }
                        adapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        Timber.e(e.toString())
                    }
                }
                is ApiResult.Error -> {

                }
            }
        })

        // Recentres on the stored location at zoom 15; with no fix yet this is 0,0.
        ivGps.setOnClickListener {
            try {
                updateGoogleMap(googleMap)
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(myLat, myLong), 15f)
                googleMap?.animateCamera(cameraUpdate)
            } catch (e : Exception) {}
        }
        initUI()
        updateUI()

        // The request is made only when both permissions are missing; if either one is granted,
        // updates start straight away.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                REQUEST_CODE
            )
        } else {
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Network provider, at least 400 ms and 500 m between updates, delivered to
            // onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 400L, 500.0f, this)
        }
    }

    override fun onDestroy() {
        // locationManager is assigned only once permission is available, so the guard avoids
        // touching an uninitialized lateinit.
        if (::locationManager.isInitialized) locationManager.removeUpdates(this)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE) {
            // Re-reads both permissions instead of grantResults, and starts updates only when fine
            // and coarse are both granted.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 400L, 500.0f, this)
            }
        }
    }

    private fun initUI() {
        (tool_bar as BaseToolbar).setOnClickLeftIconListener { finish() }
        btn_call.setOnClickListener(this)
        btn_find_road.setOnClickListener(this)
        choose_hospital.setOnClickListener(this)

        // The map arrives asynchronously through onMapReady.
        val supportMapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        supportMapFragment?.getMapAsync(this)
    }

    /**
     * Writes the current company's details; if curHospital is null the views keep their previous
     * text.
     */
    private fun updateUI() {
        if (curHospital != null) {
            choose_hospital.text = curHospital?.companyName ?: ""
            title_hospital.text = curHospital?.companyName ?: ""
            location.text = curHospital?.address ?: ""
            phone.text = curHospital?.phoneNumber ?: ""
        }
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        updateGoogleMap(googleMap)
    }

    /**
     * Builds a fresh Dialog on each call, filled from the branch and the stored location and rate.
     */
    private fun showDialog(branch: BranchesResponse.Branch) {
        val dialog = Dialog(this)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_popup_branch)
        dialog.findViewById<TextView>(R.id.title_hospital).text = branch.name
        dialog.findViewById<TextView>(R.id.location).text = branch.address
        dialog.findViewById<TextView>(R.id.phone).text = branch.tel
        // The distance row is hidden only when both coordinates are 0.0, i.e. no fix has arrived.
        if (myLat == 0.0 && myLong == 0.0) {
            dialog.findViewById<LinearLayoutCompat>(R.id.llDistance).visibility = View.GONE
        } else {
            dialog.findViewById<LinearLayoutCompat>(R.id.llDistance).visibility = View.VISIBLE
            val myLoc = Location("")
            myLoc.latitude = this.myLat
            myLoc.longitude = this.myLong

            val branchLoc = Location("")
            branchLoc.latitude = branch.lat ?: 0.0
            branchLoc.longitude = branch.long ?: 0.0
            // Straight-line distance in metres; e.g. 850.4 shows "850.4 m" and 2345 shows "2.3
            // km".
            val distanceBetweenHospitalAndBranch = myLoc.distanceTo(branchLoc)
            if (distanceBetweenHospitalAndBranch < 1000) {
                dialog.findViewById<TextView>(R.id.tvRoute).text = String.format("%.1f m", distanceBetweenHospitalAndBranch)
            } else {
                dialog.findViewById<TextView>(R.id.tvRoute).text = String.format("%.1f km", distanceBetweenHospitalAndBranch / 1000)
            }
        }

        dialog.findViewById<AppCompatRatingBar>(R.id.ratingbar).rating = rate
        dialog.findViewById<View>(R.id.btn_call).setOnClickListener {
            dialog.dismiss()
            callHospital()
        }
        dialog.findViewById<View>(R.id.btn_find_road).setOnClickListener {
            dialog.dismiss()
            findRoad()
        }
        dialog.show()

        // Moves the map to the tapped branch behind the popup; a missing coordinate is taken as
        // 0.0.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(branch.lat ?: 0.0, branch.long ?: 0.0), 15f)
        googleMap?.animateCamera(cameraUpdate)
    }

    /**
     * Rebuilds every marker from scratch: clear, then the user's own marker, then one marker per
     * branch.
     */
    private fun updateGoogleMap(googleMap: GoogleMap?) {
        if (googleMap == null) return
        googleMap.clear()

        val myLocMarkerOption = MarkerOptions()
        // A coordinate of exactly 0 on either axis is treated as no fix, so no own-location marker
        // is drawn.
        if (myLat != 0.0 && myLong != 0.0) {
            myLocMarkerOption.position(LatLng(myLat, myLong))
                .icon(BitmapDescriptorFactory.fromBitmap(getBitmapFromVectorDrawable(this, R.drawable.ic_mylocation)))
                .position
            googleMap.addMarker(myLocMarkerOption)
        }

        val boundBuilder = LatLngBounds.Builder()
        listBranches.forEach {
            val markerOptions = MarkerOptions()
            markerOptions.position(LatLng(it.lat ?: 0.0, it.long ?: 0.0))
                .title(it.name)
                .icon(BitmapDescriptorFactory.fromBitmap(getBitmapFromVectorDrawable(this, R.drawable.ic_hospital_branch)))
                .position
            googleMap.addMarker(markerOptions)

            boundBuilder.include(markerOptions.position)
            // Each call starts a new animation, so the camera ends on the last branch at zoom 10.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.lat ?: 0.0, it.long ?: 0.0), 10f))
        }

        googleMap.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                // Branches are matched to markers by their coordinates
                for (branch in listBranches) {
                    // Exact double comparison works because each marker was built from these same
                    // values; a branch with a null coordinate was drawn at 0.0 and so never
                    // matches, and several branches at one spot each open a dialog.
                    if (branch.lat == marker.position.latitude && branch.long == marker.position.longitude) {
                        currBranch = branch
                        showDialog(branch)
                    }
                }
                // Returning true consumes the click, so the map's default marker behaviour
                // (centring and info window) does not run.
                bgr_content_hospital.visibility = View.GONE
                return true
            }
        })
    }

    /**
     * Rasterises a drawable at its intrinsic size so it can be used as a marker icon.
     */
    fun getBitmapFromVectorDrawable(context: Context?, drawableId: Int): Bitmap? {
        if (context == null) throw NullPointerException()
        var drawable = ContextCompat.getDrawable(context, drawableId)
        // Below Lollipop the drawable is wrapped for compat support and mutated so changes do not
        // reach other users of the same resource.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable!!).mutate()
        }
        val bitmap = Bitmap.createBitmap(drawable!!.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Handles the on-screen call, directions and company-picker buttons; the popup's own buttons
     * are wired in showDialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_call -> callHospital()
            R.id.btn_find_road -> findRoad()
            R.id.choose_hospital -> {
                // The dialog opens only when there is at least one company, which
                // updateSelectedHospital relies on when it falls back to index 0.
                if (listCompanies.size > 0)
                    ChooseHospitalDialog(this, listCompanies, selectedCompanyId) {
                        // A null pick or a null companyId becomes 0, which selects the fallback
                        // path.
                        selectedCompanyId = if (it?.companyId != null) {
                            it!!.companyId!!
                        } else {
                            0
                        }
                        updateSelectedHospital()
                    }.show()
            }
        }
    }

    /**
     * For a positive id, the matching company becomes current and its branches are requested
     * again, and the branches observer then redraws the list and map; with no match nothing
     * changes but the header refresh. For 0, the first company is shown without requesting its
     * branches.
     */
    private fun updateSelectedHospital() {
        if (selectedCompanyId > 0) {

            for (it in listCompanies) {
                if (it.companyId != null && it.companyId == selectedCompanyId) {
                    curHospital = it
                    mViewModel.getBranches(it.companyId!!)

                    break
                }
            }
        } else {
            curHospital = listCompanies[0]
        }
        updateUI()
    }

    /**
     * currBranch must already be set by a list tap or a marker click. Otherwise nothing happens.
     */
    private fun callHospital() {
        if (!::currBranch.isInitialized) return
        // ACTION_DIAL only opens the dialer with the number filled in; it uses call_number, not
        // the tel field shown in the popup.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + currBranch.call_number)))
    }

    private fun findRoad() {
        if (!::currBranch.isInitialized) return
        // Only the destination is given, so the maps app or browser picks the start point.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + "&daddr=" + currBranch.lat + "," + currBranch.long)))
    }

    /**
     * A null location becomes 0.0, which the rest of the class reads as no fix.
     */
    override fun onLocationChanged(location: Location?) {
        myLat = location?.latitude ?: 0.0
        myLong = location?.longitude ?: 0.0

        // The adapter keeps its own copy of the position, so it must be updated before
        // notifyDataSetChanged.
        adapter.myLat = myLat
        adapter.myLong = myLong

        updateGoogleMap(googleMap)
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(myLat, myLong), 15f)
        googleMap?.animateCamera(cameraUpdate)

        // Updates stop after the first fix, so the position is set once for each time updates are
        // requested.
        locationManager?.removeUpdates(this)
        // Only shows the list here; hiding it on an empty result is left to the branches observer.
        if (listBranches.size > 0) {
            llListLocation.visibility = View.VISIBLE
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Provider and status changes are ignored; only onLocationChanged is used.
     */
    override fun onProviderDisabled(provider: String?) {}

    override fun onProviderEnabled(provider: String?) {}

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
