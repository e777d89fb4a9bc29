/*
 * A compound view that inflates a layout holding three icon-and-label pairs, for camera, album and
 * reset. Each pair reports its action to the OnClick listener given to the constructor. Tapping
 * the icon or its label sends the same fixed name: "Camera", "Album" or "ReSet".
 * UiEditHomeFragment.onCameraAlbumClick compares against these same names.
 */
package gov.torreria.traffic.etraffic.ui.fragments.edit_home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.torreria.traffic.etraffic.R;

public class HomeFavouriteDialogCustomView extends ConstraintLayout {

        /**
         * Receives the action name of whichever icon or label was tapped.
         */
        public interface OnClick {
                void click(String name);
        }

        private ImageView  imageCamera,imageAlbum,imageReSet;
        private TextView  textCamera,textAlbum,textReSet;
        /**
         * Only the constructor that takes a listener assigns this. Each click handler reads the
         * field at the moment of the click.
         */
        private OnClick onClick;

        /**
         * This constructor is for building the view in code with a listener.
         */
        public HomeFavouriteDialogCustomView(Context context,OnClick onClick) {
                super(context);
                this.onClick = onClick;
                init(context);
        }

        public HomeFavouriteDialogCustomView(Context context, AttributeSet attrs) {
                super(context, attrs);
                init(context);
        }

        public HomeFavouriteDialogCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
                init(context);
        }

        private void init(Context context) {
                // Inflating with this view as the root attaches the layout's children to it. That
                // must happen first, or the findViewById calls below would return null.
                LayoutInflater.from(context).inflate(R.layout.home_favourite_dialog_custom_view, this);

                imageCamera = findViewById(R.id.imageCamera);
                imageAlbum = findViewById(R.id.imageAlbum);
                imageReSet = findViewById(R.id.imageReSet);

                textCamera = findViewById(R.id.textCamera);
                textAlbum = findViewById(R.id.textAlbum);
                textReSet = findViewById(R.id.textReSet);

                // The labels are set here from string resources, whatever text the layout itself
                // holds.
                textCamera.setText(R.string.camera);
                textAlbum.setText(R.string.album);
                textReSet.setText(R.string.reset);

                // The icon and the label of each pair send identical names, so a tap on either one
                // has the same effect.
                imageCamera.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                onClick.click("Camera");
                        }
                });
                imageAlbum.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                onClick.click("Album");
                        }
                });
                imageReSet.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                onClick.click("ReSet");
                        }
                });

                textCamera.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                onClick.click("Camera");
                        }
                });
                textAlbum.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                onClick.click("Album");
                        }
                });
                textReSet.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                onClick.click("ReSet");
                        }
                });
        }

}
