/*
 * Loads a list of parking fields in two steps and shows it in a RecyclerView with expandable rows.
 * First it resolves a Firebase Storage download URL for a fixed JSON path, then it passes that URL
 * to DataCallbacks for the items. The swipe-refresh spinner turns on when a load starts and turns
 * off on every shown outcome. The fragment is also the click listener for the rows and routes each
 * click by the clicked view's tag. onResume loads only when no list is shown yet, while
 * pull-to-refresh always reloads.
 */
package gov.torreria.traffic.etraffic.ui.fragments.lantern

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.FirebaseStorage
import gov.torreria.traffic.etraffic.AppController
import gov.torreria.traffic.etraffic.R
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack
import gov.torreria.traffic.etraffic.model.CommonConstants
import gov.torreria.traffic.etraffic.model.items.ItemsLanternParking
import gov.torreria.traffic.etraffic.network.DataCallbacks
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment
import gov.torreria.traffic.etraffic.ui.adapter.lantern.LanternParkingFieldListAdapter
import gov.torreria.traffic.etraffic.utilities.Utility

class UiLanternParkingPage : BaseFragment() , SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recycler: RecyclerView
    /**
     * Path from the storage root. It is turned into a download URL on each load rather than read
     * directly.
     */
    val PARKING_REFERENCE_PATH = "ParkingField/ParkingField.json"

    override fun getBackPressAction(): CommonConstants.BackPressAction {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION
    }
    override fun getPageColor(): Int
        = 0
    override fun getRootLayoutId(): Int {
        return R.layout.fragment_lantern_parking
    }
    override fun getTitleRes(): Int
        = 0
    override fun findRootViews(rootView: View) {
        // The layout's root view must itself be the SwipeRefreshLayout, or this cast throws
        // ClassCastException.
        swipeRefresh = rootView as SwipeRefreshLayout
        recycler = rootView.findViewById(R.id.recycler_parkingFields)
    }
    override fun init() {
        setSwipeRefreshColor()
    }
    override fun onResume() {
        super.onResume()
        getReferenceIfNoDataGet()
    }

    private fun setSwipeRefreshColor() {
        swipeRefresh.setColorSchemeResources(
            R.color.md_green_500,
            R.color.md_amber_400,
            R.color.md_light_blue_A700,
            R.color.md_red_500
        )
        swipeRefresh.setOnRefreshListener(this)
    }

    private fun getReferenceIfNoDataGet() {
        val layoutManager = recycler.layoutManager
        // In this class only addParkingFields sets a layout manager, so an attached one marks that
        // data is already shown and no fetch is needed.
        if (layoutManager != null && layoutManager.isAttachedToWindow) {
            return
        }
        getParkingReferenceFromFirebase()
    }

    private fun getParkingReferenceFromFirebase() {
        setRefreshing(true)
        val storage = FirebaseStorage.getInstance()
        val reference = storage.getReference().child(PARKING_REFERENCE_PATH)
        val downloadUrl = reference.downloadUrl
        // Only after the URL resolves is the JSON requested. A failure at this step skips the data
        // request entirely.
        downloadUrl.addOnSuccessListener(OnSuccessListener<Uri> { uri ->
            getParkingFieldsData(uri.toString())
        }).addOnFailureListener(OnFailureListener {
            // Nothing is shown to the user here; only the spinner stops.
            setRefreshing(false)
        })
    }
    private fun getParkingFieldsData(url: String) {
        DataCallbacks.getParkingFiledsData(
            url,
            object : OnDataGetCallBack<List<ItemsLanternParking>> {
                override fun onDataGet(itemList: List<ItemsLanternParking>) {
                    addParkingFields(itemList)
                    setRefreshing(false)
                }

                override fun onDataGetFailed(errorMessage: String) {
                    Utility.toastShort(errorMessage)
                    setRefreshing(false)
                }
            })
    }
    private fun addParkingFields(itemList: List<ItemsLanternParking>) {
        val layoutManager = recycler.layoutManager
        // A manager is created on the first load only. A refresh keeps the existing one and just
        // replaces the adapter with one holding the new list.
        if (layoutManager == null || !layoutManager.isAttachedToWindow) {
            recycler.layoutManager = LinearLayoutManager(context)
        }
        // Passing this makes the row views report clicks to onClick below.
        recycler.adapter = LanternParkingFieldListAdapter(itemList,this)
    }

    override fun setListeners() {

    }

    override fun onClick(v: View) {
        // The tag decides the action: an Int is taken as a row position to expand or collapse, and
        // a LatLng as a place to open in the map. A null tag or any other type is ignored.
        val tag = v.tag
        if (tag != null) {
            if (tag is Int) {
                changeExpandingStatus(tag as Int)
            } else if (tag is LatLng) {
                AppController.getInstance().launchGoogleMap(tag)
            }
        }
    }
    /**
     * The cast expects the adapter set in addParkingFields, which is the one that receives this
     * fragment as its click listener.
     */
    private fun changeExpandingStatus(position: Int) {
        (recycler.adapter as LanternParkingFieldListAdapter)
            .changeExpandingStatus(position)
    }
    private fun setRefreshing(isRefreshing: Boolean) {
        swipeRefresh.isRefreshing = isRefreshing
    }
    override fun onRefresh() {
        // Skips the guard in getReferenceIfNoDataGet, so the URL and data are fetched again even
        // when a list is shown.
        getParkingReferenceFromFirebase()
    }
    override fun onFragmentBackPressed() {
        openMenu()
    }
    override fun releaseObjects() {

    }

}
