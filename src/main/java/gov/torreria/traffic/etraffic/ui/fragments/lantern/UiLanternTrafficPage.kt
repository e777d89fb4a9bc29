/*
 * Shows images from one Firebase Storage folder as a list of download URLs in a RecyclerView, with
 * pull-to-refresh. On resume, a load starts only if the adapter is empty; a pull always starts
 * one. Each load lists the folder, clears the adapter and then fetches URLs one at a time, so the
 * next request goes out only after the previous one finishes. A generation counter and the
 * identity of the current reference list make callbacks from an older load do nothing. Tapping an
 * image view opens a photo view page with the bitmap it shows.
 */
package gov.torreria.traffic.etraffic.ui.fragments.lantern

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import gov.torreria.traffic.etraffic.R
import gov.torreria.traffic.etraffic.model.CommonConstants
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment
import gov.torreria.traffic.etraffic.ui.adapter.lantern.LanternTrafficListAdapter
import gov.torreria.traffic.etraffic.ui.fragments.photoview.UiPhotoViewFragment

/**
 * 花燈交通資訊
 */
class UiLanternTrafficPage : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private lateinit var swipeRefresh:SwipeRefreshLayout
    private lateinit var recycler:RecyclerView

    val IMAGE_REFERENCE_PATH = "TrafficImage"
    /**
     * Goes up by one each time a load starts; a listing callback acts only if the value it
     * captured still matches this.
     */
    private var loadGeneration = 0
    /**
     * Item list of the current load, compared by reference identity in the URL callbacks; it is
     * null from the start of a load until that load's listing arrives.
     */
    private var currentRefList: List<StorageReference>? = null
    override fun getBackPressAction(): CommonConstants.BackPressAction? {
        return null
    }

    override fun getTitleRes(): Int {
        return 0
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_lantern_traffic
    }

    override fun findRootViews(rootView: View) {
        // The root view of the layout is the SwipeRefreshLayout itself, so it is cast rather than
        // looked up.
        swipeRefresh = rootView as SwipeRefreshLayout
        recycler = rootView.findViewById(R.id.recycler_lanternTraffic)
    }

    private fun setRefreshing(isRefreshing:Boolean){
        swipeRefresh.isRefreshing = isRefreshing
    }

    override fun init() {
        setSwipeRefreshColor()
        initRecycler()
    }

    override fun onResume() {
        super.onResume()
        // Returning to a page that already has items keeps them; only an empty list triggers a
        // fetch.
        getReferenceIfNoDataGet()
    }

    private fun setSwipeRefreshColor() {
        swipeRefresh.setColorSchemeResources(R.color.md_green_500, R.color.md_amber_400, R.color.md_light_blue_A700, R.color.md_red_500)
        swipeRefresh.setOnRefreshListener(this)
    }

    private fun initRecycler() {
        recycler.layoutManager = LinearLayoutManager(getContext())
        recycler.adapter = LanternTrafficListAdapter(this)
    }

    private fun getReferenceIfNoDataGet(){
        recycler.adapter?.let { adapter ->
            if (adapter.itemCount == 0){
                getImageReferenceFromFirebase()
            }
        }
    }

    /**
     * 從Firebase的Storage抓圖
     */
    private fun getImageReferenceFromFirebase(){
        setRefreshing(true)
        // Example: the first load captures 1, and a pull before its listing arrives makes this 2,
        // so the first listing's callback returns without touching the adapter.
        val generation = ++loadGeneration
        // An unfinished URL chain from the previous load now fails its identity check and stops,
        // even before the new listing arrives.
        currentRefList = null
        val firebaseStorage = FirebaseStorage.getInstance()
        val reference = firebaseStorage.reference.child(IMAGE_REFERENCE_PATH)
        val listTask = reference.listAll()
        listTask.addOnSuccessListener { referList ->
            if (generation != loadGeneration) return@addOnSuccessListener
            (recycler.adapter as LanternTrafficListAdapter).clearList()
            val items = referList.items
            currentRefList = items
            if (items.isEmpty()){
                setRefreshing(false)
            }else{
                getImageUrlFromReference(0, items)
            }
        }.addOnFailureListener {
            // A failure from a superseded load leaves the newer load's spinner running.
            if (generation == loadGeneration) setRefreshing(false)
        }
    }

    /**
     * 從Storage抓圖片網址
     */
    private fun getImageUrlFromReference(startFrom: Int, imageRefList: List<StorageReference>){
        // Each call requests one URL and the next index is requested from its callback, so URLs
        // reach the adapter in listing order.
        val urlTask = imageRefList[startFrom].downloadUrl
        urlTask.addOnSuccessListener { url ->
            if (imageRefList !== currentRefList) return@addOnSuccessListener
            (recycler.adapter as LanternTrafficListAdapter).addImageUrl(url.toString())
            // 繼續產出下一個
            if (startFrom < imageRefList.size - 1){
                // Example with 3 items: indexes 0, 1 and 2 run, and at index 2 the test 2 < 2 is
                // false, so refreshing ends.
                getImageUrlFromReference(startFrom + 1, imageRefList)
            }else{
                setRefreshing(false)
            }
        }.addOnFailureListener {
            // A failed URL is skipped and the chain goes on, so the list can hold fewer entries
            // than the listing returned.
            if (imageRefList !== currentRefList) return@addOnFailureListener
            // 繼續產出下一個
            if (startFrom < imageRefList.size - 1){
                getImageUrlFromReference(startFrom + 1, imageRefList)
            }else{
                setRefreshing(false)
            }
        }
    }

    override fun onFragmentBackPressed() {

    }

    override fun getPageColor(): Int {
        return Color.TRANSPARENT
    }

    override fun releaseObjects() {

    }

    override fun setListeners() {

    }

    override fun onClick(v: View) {
        when(v){
            is AppCompatImageView ->{
                val imageDrawable = v.drawable as BitmapDrawable
                // The bitmap already on screen is passed along, so the photo view shows it without
                // fetching again.
                val imageBitmap = imageDrawable.bitmap
                val tag = "BackLantern"
                val currentFragment = UiPhotoViewFragment.newInstance(imageBitmap)
                goToFragment(currentFragment, false, tag)
            }
            else ->{}
        }
    }

    override fun onRefresh() {
        // A manual pull reloads even when items are already shown.
        getImageReferenceFromFirebase()
    }

    private companion object
}
