/*
 * Shows one event image, loaded from the path passed to newInstance, with a progress circle while
 * it loads. init reads the path back from the "FragmentIndex" argument and, if it is present,
 * starts a Glide request that skips the disk cache and centre-crops into eventImage. The request
 * listener hides the circle whether the load succeeds or fails. With no path, neither the image
 * nor the circle changes.
 */
package gov.torreria.traffic.etraffic.ui.fragments.menu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;

public class UiCityEventPage extends BaseFragment {

    private AppCompatImageView eventImage;
    private ProgressBar loadingCircle;

    public static UiCityEventPage newInstance(String imagePath) {

        UiCityEventPage fragment = new UiCityEventPage();
        Bundle args = new Bundle();
        // The image path is stored under "FragmentIndex", the key init reads back.
        args.putString("FragmentIndex", imagePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return null;
    }

    @Override
    public void onFragmentBackPressed() {

    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_city_event_page;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getPageColor() {
        return 0;
    }

    @Override
    protected void findRootViews(View view) {
        eventImage = view.findViewById(R.id.eventImageView);
        loadingCircle = view.findViewById(R.id.eventPagerLoadingCircle);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        String imageUrl = null;

        // The arguments can be absent if the fragment is created without newInstance; imageUrl
        // then stays null and nothing loads.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("FragmentIndex");
        }

        if (imageUrl != null) {
            // The circle is shown only when a load actually starts, because only the listener
            // below hides it.
            loadingCircle.setVisibility(View.VISIBLE);

            // With DiskCacheStrategy.NONE each load fetches the image again instead of reading a
            // disk copy; centerCrop fills the view and crops any overflow.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop();

            // Glide.with(this) ties the request to this fragment's lifecycle, so it is paused and
            // cleared along with the fragment.
            Glide.with(this)
                    .load(imageUrl)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Hides the circle on failure too, so it doesn't keep spinning over an
                            // empty view.
                            loadingCircle.setVisibility(View.GONE);
                            // Returning false lets Glide go on with its normal error handling for
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loadingCircle.setVisibility(View.GONE);
                            // Returning false lets Glide still set the loaded drawable into
                            // eventImage.
                            return false;
                        }
                    })
                    .into(eventImage);
        }
    }

    @Override
    protected void releaseObjects() {

    }
}
