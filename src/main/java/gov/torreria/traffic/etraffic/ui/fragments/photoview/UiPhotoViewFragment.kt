/*
 * Shows one bitmap, passed in through the fragment arguments, in a zoomable PhotoView. newInstance
 * stores the bitmap in a Bundle, and getBundleAndSetImage reads it back and hands it to Glide.
 * init needs photoView to have been bound by findRootViews first, or the lateinit access throws.
 * Back presses are handled as a fragment-level back action.
 */
package gov.torreria.traffic.etraffic.ui.fragments.photoview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import gov.torreria.traffic.etraffic.R
import gov.torreria.traffic.etraffic.model.CommonConstants
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment

class UiPhotoViewFragment : BaseFragment() {


    private lateinit var photoView: PhotoView

    override fun findRootViews(rootView: View) {
        photoView = rootView.findViewById(R.id.photoView)
    }

    override fun init() {
        getBundleAndSetImage()
    }

    private fun getBundleAndSetImage() {
        // Nothing is loaded while the fragment has no context.
        context?.let {
            // The key must match the one written by newInstance; missing arguments give a null
            // bitmap.
            val imageBitmap: Bitmap? = arguments?.getParcelable("Image")

            // centerInside shrinks a large bitmap to fit the view without cropping and never
            // scales a small one up.
            val requestOptions = RequestOptions
                .diskCacheStrategyOf(DiskCacheStrategy.NONE)
                .centerInside()
                .placeholder(R.drawable.ic_place_holder_circle)

            Glide.with(it)
                .load(imageBitmap)
                .apply(requestOptions)
                .into(photoView)
        }
    }

    override fun setListeners() {
    }

    override fun onFragmentBackPressed() {
        backToPrevious(null, true)
    }

    override fun releaseObjects() {
    }

    override fun getPageColor(): Int {
        return 0
    }

    override fun getBackPressAction(): CommonConstants.BackPressAction {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_photo_view
    }

    override fun getTitleRes(): Int {
        return 0
    }

    companion object {
        /**
         * The bitmap travels as a Parcelable in the arguments, so it is still there when the
         * fragment is recreated from its arguments.
         */
        fun newInstance(image: Bitmap): UiPhotoViewFragment {
            return UiPhotoViewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("Image", image)
                }
            }
        }
    }
}
