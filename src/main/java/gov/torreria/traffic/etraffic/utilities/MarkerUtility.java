/*
 * Turns map-layer codes, parking color codes, construction types and bike-station colors into
 * drawable resource IDs, and turns those IDs into Google Maps marker icons. The lookup methods
 * each return a drawable ID, or 0 (or a default drawable) when the input is not matched.
 * getKeyPair maps a drawable ID to a pair of cache keys, one for the small marker and one for the
 * big one, which the three icon methods take alongside the ID. Each icon method produces a Bitmap,
 * stores it in the application-wide memory cache reached through AppController.getInstance(), and
 * wraps it in a BitmapDescriptor. Vector icons are scaled by a dimension resource times a ratio
 * read from SettingManager, while bike icons are decoded with BitmapFactory at the resource's own
 * size; the class keeps no mutable state of its own.
 */
package gov.torreria.traffic.etraffic.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.util.Pair;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;

/**
 * Utility class for {@link com.google.android.gms.maps.GoogleMap map} marker
 */

public class MarkerUtility implements CommonConstants {

    @SuppressWarnings("unused")
    private final static String TAG = MarkerUtility.class.getSimpleName();

    /**
     * Builds a marker icon from a vector drawable, sized for the small or big marker variant.
     * isSmall picks the base dimension resource and the user ratio, and also which of the two
     * keys, skey or bkey, the bitmap is cached under; the other key is not touched by this call.
     */
    public static BitmapDescriptor getSmallOrBigIcon(boolean isSmall, String skey, String bkey, int resId) {
        int markerDimen = 0;
        float ratio = 0F;
        // Small and big markers differ in both factors: the small one starts from
        // icon_marker_places_size with the small-marker ratio, the big one from
        // icon_marker_common_size with the large-marker ratio.
        if (isSmall) {
            // getDimensionPixelSize converts the dimension to whole pixels for the current screen
            // density, so the same resource gives a larger base on denser screens before the ratio
            // is applied.
            markerDimen = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen.icon_marker_places_size);
            // The ratio is read from SettingManager on every call, so a changed setting takes
            // effect the next time an icon is built.
            ratio = SettingManager.getSmallMarkerSize();
        } else {
            markerDimen = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen.icon_marker_common_size);
            ratio = SettingManager.getLargeMarkerSize();
        }
        // The product is truncated toward zero by the int cast, not rounded; for example a 48 px
        // dimension with a ratio of 1.3 gives 62.4, stored as 62. A ratio small enough to bring
        // the product below 1 yields a width of 0.
        int reqWidth = (int) (markerDimen * ratio);
        // Markers are square: the height reuses the scaled width instead of being computed from a
        // separate dimension.
        int reqHeight = reqWidth;
        Bitmap bitmap = null;
        // The cache is checked under the key matching isSmall, and both branches then do the same
        // work: the vector drawable is rendered again at reqWidth by reqHeight and the result is
        // put under that key. The returned icon therefore reflects the size settings at the moment
        // of the call.
        if(AppController.getInstance().getBitmapFromMemCache(isSmall ? skey : bkey) == null) {
            bitmap = BitmapUtility.convertDrawableToBitmap(DrawableUtil.getVectorDrawable(resId),
                    reqWidth, reqHeight);
            // The key written is the same one read above, so a small request never writes the big
            // entry and the other way round.
            if (isSmall) {
                AppController.getInstance().addBitmapToMemoryCache(skey, bitmap);
            } else {
                AppController.getInstance().addBitmapToMemoryCache(bkey, bitmap);
            }
        } else {
            bitmap = BitmapUtility.convertDrawableToBitmap(DrawableUtil.getVectorDrawable(resId),
                    reqWidth, reqHeight);
            if (isSmall) {
                AppController.getInstance().addBitmapToMemoryCache(skey, bitmap);
            } else {
                AppController.getInstance().addBitmapToMemoryCache(bkey, bitmap);
            }
        }
        // Wraps the freshly rendered bitmap for use as a Google Maps marker icon.
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Follows the same sizing, rendering and caching path as getSmallOrBigIcon, drawing the marker
     * from resId at the small or big size chosen by isSmall.
     */
    public static BitmapDescriptor getSmallOrBigIconForEV(boolean isSmall, String skey, String bkey, int resId, int evResId) {
        int markerDimen = 0;
        float ratio = 0F;
        if (isSmall) {
            markerDimen = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen.icon_marker_places_size);
            ratio = SettingManager.getSmallMarkerSize();
        } else {
            markerDimen = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen.icon_marker_common_size);
            ratio = SettingManager.getLargeMarkerSize();
        }
        // Same truncating size rule as in getSmallOrBigIcon: for example 40 px times 1.5 gives
        // exactly 60 px for both sides.
        int reqWidth = (int) (markerDimen * ratio);
        int reqHeight = reqWidth;
        Bitmap bitmap = null;
        // As in getSmallOrBigIcon, either branch renders resId again and stores the bitmap under
        // skey or bkey according to isSmall.
        if(AppController.getInstance().getBitmapFromMemCache(isSmall ? skey : bkey) == null) {
            bitmap = BitmapUtility.convertDrawableToBitmap(DrawableUtil.getVectorDrawable(resId),
                    reqWidth, reqHeight);
            if (isSmall) {
                AppController.getInstance().addBitmapToMemoryCache(skey, bitmap);
            } else {
                AppController.getInstance().addBitmapToMemoryCache(bkey, bitmap);
            }
        } else {
            bitmap = BitmapUtility.convertDrawableToBitmap(DrawableUtil.getVectorDrawable(resId),
                    reqWidth, reqHeight);
            if (isSmall) {
                AppController.getInstance().addBitmapToMemoryCache(skey, bitmap);
            } else {
                AppController.getInstance().addBitmapToMemoryCache(bkey, bitmap);
            }
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Returns a bike-station marker, reusing a cached bitmap when one exists under the chosen key.
     * No SettingManager ratio or dimension resource is applied here: the image keeps the size
     * BitmapFactory decodes it at, which depends on the device density and the density bucket of
     * the resource. getKeyPair gives each of the eight bike drawables its own key pair, so entries
     * for different colors and station types do not share a slot.
     */
    public static BitmapDescriptor getIBikeIcon(boolean isSmall, String skey, String bkey, int resId) {
        // The small and big keys are looked up separately, so a cached big bitmap is not picked up
        // by a small request.
        Bitmap bitmap = AppController.getInstance().getBitmapFromMemCache(isSmall ? skey : bkey);
        // A null lookup result is treated as a cache miss.
        if(bitmap == null) {
            // Decoding happens only on a miss; the result is cached under the same key so the next
            // call with that key skips decoding.
            bitmap = BitmapFactory.decodeResource(AppController.getInstance().getResources(), resId);
            // Stored under the key for the requested size only; since nothing is scaled, the small
            // and big entries for one drawable end up holding bitmaps of the same dimensions.
            if (isSmall) {
                AppController.getInstance().addBitmapToMemoryCache(skey, bitmap);
            } else {
                AppController.getInstance().addBitmapToMemoryCache(bkey, bitmap);
            }
        }
        // The bitmap, whether taken from the cache or just decoded, is wrapped without scaling.
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Maps a drawable resource ID to its (small, big) cache key pair, or returns null when the ID
     * has no case. Parking drawables are grouped rather than given unique keys: in the car_, moto_
     * and motor_ cases the first color letter in the drawable name picks the group, so
     * car_b_motor_y_ev_g uses the blue pair and motor_g_ev_r the gray pair. Layer icons such as
     * ic_marker_risky_circle and ic_marker_ibike have no case here and come back as null.
     */
    public static Pair<String, String> getKeyPair(int resId) {
        // Case labels must be compile-time constants, so this switch depends on the R.drawable
        // fields being constant int values; two labels with the same value would not compile.
        switch (resId) {

            // Blue group: car_b and each car_b_ variant below share ParkingLotMarkerBlueSmall and
            // ParkingLotMarkerBlueBig, whatever motorcycle or EV letters follow.
            case R.drawable.car_b:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            // The car letter wins over the motorcycle and EV letters: y and b follow it here but
            // the key stays blue.
            case R.drawable.car_b_motor_y_ev_b:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");


            case R.drawable.car_b_motor_y_ev_g:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_y_ev_r:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_y_ev_y:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");


            // Single-EV drawables follow their own letter: b gives blue here, while g, r and y
            // below give gray, red and yellow.
            case R.drawable.car_electric_b:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_electric_g:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_electric_r:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_electric_y:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_ev_b:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_ev_g:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            // Gray group for the car_g_motor_y variants; as with blue, the motorcycle and EV
            // letters do not change the key.
            case R.drawable.car_g_motor_y_ev_b:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_y_ev_g:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_y_ev_r:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_y_ev_y:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            // Red group: car_r and every car_r_ variant, with any motorcycle and EV letters, use
            // the red pair.
            case R.drawable.car_r:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            // The red charging icon and the plain one share the ChargingStation key pair, so an
            // entry under these keys may come from either drawable.
            case R.drawable.ic_marker_charging_red:
                return new Pair<>("ChargingStationSmall", "ChargingStationBig");

            case R.drawable.ic_marker_charging:
                return new Pair<>("ChargingStationSmall", "ChargingStationBig");

            case R.drawable.car_r_ev_b:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_ev_g:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_ev_r:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_ev_y:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_b:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_b_ev_b:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_b_ev_g:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_b_ev_r:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_b_ev_y:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_g:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_g_ev_b:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_g_ev_g:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_g_ev_r:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_g_ev_y:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_r:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_r_ev_b:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_r_ev_g:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_r_ev_r:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_r_ev_y:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_y:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_y_ev_b:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_y_ev_g:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_y_ev_r:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_r_motor_y_ev_y:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            // Yellow group: car_y and every car_y_ variant use the yellow pair.
            case R.drawable.car_y:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_ev_b:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_ev_g:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_ev_r:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_ev_y:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_b:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_b_ev_b:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_b_ev_g:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_b_ev_r:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_b_ev_y:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_g:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_g_ev_b:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_g_ev_g:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_g_ev_r:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_g_ev_y:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_r:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_r_ev_b:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_r_ev_g:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_r_ev_r:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_r_ev_y:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_y:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_y_ev_b:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_y_ev_g:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_y_ev_r:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.car_y_motor_y_ev_y:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            // Layer icons that are not grouped by color get one key pair per drawable, from here
            // to the speed camera case.
            case R.drawable.ic_marker_cctv:
                return new Pair<>("CctvMarkerSmall", "CctvMarkerBig");

            case R.drawable.ic_marker_cms:
                return new Pair<>("CmsMarkerSmall", "CmsMarkerBig");

            case R.drawable.ic_marker_construct_new:
                return new Pair<>("NewConstructMarkerSmall", "NewConstructMarkerBig");

            case R.drawable.ic_marker_construct_public:
                return new Pair<>("PublicConstructMarkerSmall", "PublicConstructMarkerBig");

            case R.drawable.ic_marker_construct_temporary:
                return new Pair<>("TemporaryConstructMarkerSmall", "TemporaryConstructMarkerBig");

            // The plain parking-lot icon uses keys without a color, separate from the four colored
            // ParkingLotMarker groups.
            case R.drawable.ic_marker_parking_lot:
                return new Pair<>("ParkingLotMarkerSmall", "ParkingLotMarkerBig");

            case R.drawable.ic_marker_parking_road:
                return new Pair<>("ParkingRoadMarkerSmall", "ParkingRoadMarkerBig");

            case R.drawable.ic_marker_red_light:
                return new Pair<>("RedLightMarkerSmall", "RedLightMarkerBig");

            case R.drawable.ic_marker_speed_camera:
                return new Pair<>("SpeedCameraMarkerSmall", "SpeedCameraMarkerBig");

            // Bike keys combine station type (1 or 2) and color; the drawable names say gray while
            // the keys spell it Grey.
            case R.drawable.ic_youbike1_gray:
                return new Pair<>("IBike1GreySmall", "IBike1GreyBig");

            case R.drawable.ic_youbike1_green:
                return new Pair<>("IBike1GreenSmall", "IBike1GreenBig");

            case R.drawable.ic_youbike1_red:
                return new Pair<>("IBike1RedSmall", "IBike1RedBig");

            case R.drawable.ic_youbike1_yellow:
                return new Pair<>("IBike1YellowSmall", "IBike1YellowBig");

            case R.drawable.ic_youbike2_gray:
                return new Pair<>("IBike2GreySmall", "IBike2GreyBig");

            case R.drawable.ic_youbike2_green:
                return new Pair<>("IBike2GreenSmall", "IBike2GreenBig");

            case R.drawable.ic_youbike2_red:
                return new Pair<>("IBike2RedSmall", "IBike2RedBig");

            case R.drawable.ic_youbike2_yellow:
                return new Pair<>("IBike2YellowSmall", "IBike2YellowBig");

            // Motorcycle-only drawables are keyed by their own color letter and share the
            // parking-lot color groups with the car drawables.
            case R.drawable.moto_b:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");
            case R.drawable.moto_g:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");
            case R.drawable.moto_r:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");
            case R.drawable.moto_y:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            // For motorcycle-plus-EV drawables the motorcycle letter decides and the EV letter
            // after it does not, so all four motor_b_ev_ variants give blue.
            case R.drawable.motor_b_ev_b:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.motor_b_ev_g:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.motor_b_ev_r:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.motor_b_ev_y:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.motor_g_ev_b:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.motor_g_ev_g:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.motor_g_ev_r:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.motor_g_ev_y:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.motor_r_ev_b:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.motor_r_ev_g:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.motor_r_ev_r:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.motor_r_ev_y:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.motor_y_ev_b:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.motor_y_ev_g:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.motor_y_ev_r:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            case R.drawable.motor_y_ev_y:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");

            // These car_b_ cases sit apart from the ones above but still resolve to the blue pair;
            // case order has no effect since every case returns at once.
            case R.drawable.car_b_ev_b:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_ev_g:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_ev_r:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_ev_y:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_b:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_b_ev_b:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_b_ev_g:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_b_ev_r:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_b_ev_y:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_g:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_g_ev_b:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_g_ev_g:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_g_ev_r:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_g_ev_y:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_r:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_r_ev_b:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_r_ev_g:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_r_ev_r:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_r_ev_y:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            case R.drawable.car_b_motor_y:
                return new Pair<>("ParkingLotMarkerBlueSmall", "ParkingLotMarkerBlueBig");

            // car_ev_r and car_ev_y follow the EV letter like car_ev_b and car_ev_g above, giving
            // red and yellow.
            case R.drawable.car_ev_r:
                return new Pair<>("ParkingLotMarkerRedSmall", "ParkingLotMarkerRedBig");

            case R.drawable.car_ev_y:
                return new Pair<>("ParkingLotMarkerYellowSmall", "ParkingLotMarkerYellowBig");
            // Gray group continues: car_g and the remaining car_g_ variants return the gray pair.
            case R.drawable.car_g:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");
            case R.drawable.car_g_ev_b:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");
            case R.drawable.car_g_ev_g:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");
            case R.drawable.car_g_ev_r:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");
            case R.drawable.car_g_ev_y:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");
            case R.drawable.car_g_motor_b:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");
            case R.drawable.car_g_motor_b_ev_b:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_b_ev_g:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_b_ev_r:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_b_ev_y:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_g:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_g_ev_b:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_g_ev_g:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_g_ev_r:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_g_ev_y:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_r:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_r_ev_b:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_r_ev_g:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_r_ev_r:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_r_ev_y:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");

            case R.drawable.car_g_motor_y:
                return new Pair<>("ParkingLotMarkerGraySmall", "ParkingLotMarkerGrayBig");
        }
        // Reached for any ID without a case; a caller reading first or second from the null result
        // would throw NullPointerException, so the result needs a null check.
        return null;
    }

    /**
     * Maps a construction type label to one of the three construction marker drawables; matching
     * is exact string equality, so a label with extra spaces or any other difference returns 0.
     */
    public static int getIconResByConstructType(String type) {
        // A switch on a String calls hashCode on type, so a null type throws NullPointerException
        // instead of reaching the default.
        switch (type) {
            case "新建工程交維":
                return R.drawable.ic_marker_construct_new;
            case "公共工程交維":
                return R.drawable.ic_marker_construct_public;
            case "臨時工程交維":
                return R.drawable.ic_marker_construct_temporary;
            // 0 is not a valid resource ID, so it serves as the no-icon result; passing it to
            // getKeyPair gives null.
            default:
                return 0;
        }
    }

    /**
     * Maps a parking color code to a combined car, motorcycle and EV drawable. In most codes the
     * leading letter is the car color, the letter after CAR is the motorcycle color when MOTO
     * follows or the EV color when it does not, and the letter after MOTO is the EV color; for
     * example "R_CARG_MOTOY_EV" gives car_r_motor_g_ev_y and "B_CARR_EV" gives car_b_ev_r. Codes
     * without CAR start with the motorcycle or EV color.
     */
    public static int getIconResByColor(String colorCode) {
        // Matching is exact and case-sensitive; a null colorCode throws NullPointerException and
        // an unknown code leaves the switch and returns 0.
        switch (colorCode) {
            // Cases follow no pattern order; a new code needs its own label and a drawable that
            // getKeyPair also lists, or the key lookup for it returns null.
            case "Y_CARR_EV":
                return R.drawable.car_y_ev_r;
            case "B_CAR":
                return R.drawable.car_b;
            case "R_CAR":
                return R.drawable.car_r;
            // "Y_EV" and "Y_EV_SINGLE" are different codes: the first gives car_ev_y and the
            // second car_electric_y.
            case "Y_EV":
                return R.drawable.car_ev_y;
            case "Y_CAR":
                return R.drawable.car_y;
            case "G_CAR":
                return R.drawable.car_g;
            case "R_EV":
                return R.drawable.car_ev_r;
            case "B_CARR_EV":
                return R.drawable.car_b_ev_r;
            case "B_CARY_EV":
                return R.drawable.car_b_ev_y;
            case "Y_CARB_EV":
                return R.drawable.car_y_ev_b;
            case "Y_CARG_EV":
                return R.drawable.car_y_ev_g;
            case "R_CARG_EV":
                return R.drawable.car_r_ev_g;
            case "R_CARY_EV":
                return R.drawable.car_r_ev_y;
            case "G_CARG_EV":
                return R.drawable.car_g_ev_g;
            case "G_CARY_EV":
                return R.drawable.car_g_ev_y;
            // _SINGLE codes pick the car_electric_ drawables, which getKeyPair keys by their own
            // color letter.
            case "G_EV_SINGLE":
                return R.drawable.car_electric_g;
            case "R_CARB_EV":
                return R.drawable.car_r_ev_b;
            // Three-part code traced: Y as the car, Y after CAR as the motorcycle and Y after MOTO
            // as the EV, giving car_y_motor_y_ev_y.
            case "Y_CARY_MOTOY_EV":
                return R.drawable.car_y_motor_y_ev_y;
            case "Y_CARY_MOTOG_EV":
                return R.drawable.car_y_motor_y_ev_g;
            case "Y_CARY_MOTOR_EV":
                return R.drawable.car_y_motor_y_ev_r;
            case "Y_CARY_MOTOB_EV":
                return R.drawable.car_y_motor_y_ev_b;
            case "Y_CARY_MOTO":
                return R.drawable.car_y_motor_y;
            case "G_CARY_MOTOY_EV":
                return R.drawable.car_g_motor_y_ev_y;
            case "G_CARY_MOTOG_EV":
                return R.drawable.car_g_motor_y_ev_g;
            // Motorcycle-plus-EV code: B is the motorcycle color and Y after MOTO the EV color,
            // giving motor_b_ev_y.
            case "B_MOTOY_EV":
                return R.drawable.motor_b_ev_y;
            // Unlike "B_MOTOY_EV", this code carries two letters after MOTO; it resolves to
            // motor_y_ev_b, with b as the EV letter.
            case "Y_MOTOYB_EV":
                return R.drawable.motor_y_ev_b;
            case "Y_MOTOYG_EV":
                return R.drawable.motor_y_ev_g;
            case "R_CARY_MOTOR_EV":
                return R.drawable.car_r_motor_y_ev_r;
            case "G_CARY_MOTOR_EV":
                return R.drawable.car_g_motor_y_ev_r;
            case "G_CARY_MOTOB_EV":
                return R.drawable.car_g_motor_y_ev_b;
            case "G_MOTOY_EV":
                return R.drawable.motor_g_ev_y;
            case "Y_MOTOY_EV":
                return R.drawable.motor_y_ev_y;
            // "G_EV" gives car_ev_g, which getKeyPair places in the gray group.
            case "G_EV":
                return R.drawable.car_ev_g;
            case "R_CARY_MOTOY_EV":
                return R.drawable.car_r_motor_y_ev_y;
            case "G_CARY_MOTO":
                return R.drawable.car_g_motor_y;
            case "R_CARY_MOTO":
                return R.drawable.car_r_motor_y;
            case "R_MOTOY_EV":
                return R.drawable.motor_r_ev_y;
            case "B_CARY_MOTOY_EV":
                return R.drawable.car_b_motor_y_ev_y;
            case "B_CARY_MOTOG_EV":
                return R.drawable.car_b_motor_y_ev_g;
            case "B_CARY_MOTOR_EV":
                return R.drawable.car_b_motor_y_ev_r;
            case "B_CARY_MOTO":
                return R.drawable.car_b_motor_y;
            case "R_CARY_MOTOG_EV":
                return R.drawable.car_r_motor_y_ev_g;
            case "B_CARY_MOTOB_EV":
                return R.drawable.car_b_motor_y_ev_b;
            case "B_CARG_EV":
                return R.drawable.car_b_ev_g;
            case "R_CARG_MOTO":
                return R.drawable.car_r_motor_g;
            // Plain motorcycle code: there is no EV part, so the moto_ drawable of that color is
            // returned.
            case "Y_MOTO":
                return R.drawable.moto_y;
            case "B_CARG_MOTOG_EV":
                return R.drawable.car_b_motor_g_ev_g;
            case "G_CARG_MOTO":
                return R.drawable.car_g_motor_g;
            case "B_CARB_MOTO":
                return R.drawable.car_b_motor_b;
            case "R_CARG_MOTOG_EV":
                return R.drawable.car_r_motor_g_ev_g;
            case "R_CARG_MOTOY_EV":
                return R.drawable.car_r_motor_g_ev_y;
            case "G_CARB_MOTO":
                return R.drawable.car_g_motor_b;
            case "Y_EV_SINGLE":
                return R.drawable.car_electric_y;
            case "R_MOTOB_EV":
                return R.drawable.motor_r_ev_b;
            case "Y_CARB_MOTO":
                return R.drawable.car_y_motor_b;
            case "Y_CARG_MOTOR_EV":
                return R.drawable.car_y_motor_g_ev_r;
            case "B_CARG_MOTOB_EV":
                return R.drawable.car_b_motor_g_ev_b;
            case "G_CARR_MOTO":
                return R.drawable.car_g_motor_r;
            case "R_MOTOG_EV":
                return R.drawable.motor_r_ev_g;
            case "G_MOTO":
                return R.drawable.moto_g;
            case "G_MOTOB_EV":
                return R.drawable.motor_g_ev_b;
            case "G_MOTOG_EV":
                return R.drawable.motor_g_ev_g;
            case "R_MOTO":
                return R.drawable.moto_r;
            case "G_CARB_MOTOB_EV":
                return R.drawable.car_g_motor_b_ev_b;
            case "G_CARB_MOTOG_EV":
                return R.drawable.car_g_motor_b_ev_g;
            case "G_CARB_MOTOR_EV":
                return R.drawable.car_g_motor_b_ev_r;
            case "G_CARB_MOTOY_EV":
                return R.drawable.car_g_motor_b_ev_y;
            case "G_CARG_MOTOG_EV":
                return R.drawable.car_g_motor_g_ev_g;
            case "Y_MOTOR_EV":
                return R.drawable.motor_y_ev_r;
            case "Y_CARG_MOTOG_EV":
                return R.drawable.car_y_motor_g_ev_g;
            case "B_MOTO":
                return R.drawable.moto_b;
            case "Y_CARG_MOTOY_EV":
                return R.drawable.car_y_motor_g_ev_y;
            case "Y_CARR_MOTOB_EV":
                return R.drawable.car_y_motor_r_ev_b;
            case "B_CARG_MOTOY_EV":
                return R.drawable.car_b_motor_g_ev_y;
            case "Y_CARR_MOTO":
                return R.drawable.car_y_motor_r;
            case "B_CARR_MOTOG_EV":
                return R.drawable.car_b_motor_r_ev_g;
            case "B_CARR_MOTOY_EV":
                return R.drawable.car_b_motor_r_ev_y;
            case "B_CARG_MOTO":
                return R.drawable.car_b_motor_g;
            case "Y_CARB_MOTOR_EV":
                return R.drawable.car_y_motor_b_ev_r;
            case "B_CARB_MOTOB_EV":
                return R.drawable.car_b_motor_b_ev_b;
            case "R_CARB_MOTOB_EV":
                return R.drawable.car_r_motor_b_ev_b;
            case "Y_CARB_MOTOG_EV":
                return R.drawable.car_y_motor_b_ev_g;
            case "Y_CARY_EV":
                return R.drawable.car_y_ev_y;
            case "B_CARR_MOTOR_EV":
                return R.drawable.car_b_motor_r_ev_r;
            case "Y_CARB_MOTOB_EV":
                return R.drawable.car_y_motor_b_ev_b;

            // Same-color codes are listed too: R car with R EV gives car_r_ev_r.
            case "R_CARR_EV":
                return R.drawable.car_r_ev_r;
            case "B_EV":
                return R.drawable.car_ev_b;
            case "B_CARR_MOTOB_EV":
                return R.drawable.car_b_motor_r_ev_b;
            case "R_CARB_MOTOG_EV":
                return R.drawable.car_r_motor_b_ev_g;
            case "R_CARG_MOTOR_EV":
                return R.drawable.car_r_motor_g_ev_r;
            case "B_EV_SINGLE":
                return R.drawable.car_electric_b;
            case "R_CARR_MOTO":
                return R.drawable.car_r_motor_r;
            case "B_MOTOG_EV":
                return R.drawable.motor_b_ev_g;
            case "G_CARG_MOTOY_EV":
                return R.drawable.car_g_motor_g_ev_y;
            case "G_CARG_MOTOR_EV":
                return R.drawable.car_g_motor_g_ev_r;
            case "G_CARR_EV":
                return R.drawable.car_g_ev_r;
            case "R_MOTOR_EV":
                return R.drawable.motor_r_ev_r;

            case "B_CARB_MOTOY_EV":
                return R.drawable.car_b_motor_b_ev_y;

            case "B_CARB_MOTOG_EV":
                return R.drawable.car_b_motor_b_ev_g;

            case "B_CARB_MOTOR_EV":
                return R.drawable.car_b_motor_b_ev_r;

            case "R_CARG_MOTOB_EV":
                return R.drawable.car_r_motor_g_ev_b;

            case "G_CARB_EV":
               return R.drawable.car_g_ev_b;

            case "Y_CARG_MOTO":
               return  R.drawable.car_y_motor_g;

            case "G_CARR_MOTOB_EV":
                return R.drawable.car_g_motor_r_ev_b;

            case "G_CARR_MOTOR_EV":
                return R.drawable.car_g_motor_r_ev_r;

            case "G_CARR_MOTOY_EV":
                return R.drawable.car_g_motor_r_ev_y;

            case "G_CARR_MOTOG_EV":
                return R.drawable.car_g_motor_r_ev_g;

            case "R_CARB_MOTOR_EV":
                return R.drawable.car_r_motor_b_ev_r;

            case "R_CARB_MOTOY_EV":
                return R.drawable.car_r_motor_b_ev_y;

            case "Y_CARB_MOTOY_EV":
                return R.drawable.car_y_motor_b_ev_y;

           case "R_CARB_MOTO":
                return R.drawable.car_r_motor_b;

            case "B_MOTOB_EV":
                return R.drawable.motor_b_ev_b;

            case "Y_CARR_MOTOG_EV":
                return R.drawable.car_y_motor_r_ev_g;
            case "Y_CARR_MOTOR_EV":
                return R.drawable.car_y_motor_r_ev_r;
            case "Y_CARR_MOTOY_EV":
                return R.drawable.car_y_motor_r_ev_y;
            case "G_CARG_MOTOB_EV":
                return R.drawable.car_g_motor_g_ev_b;
            case "B_CARR_MOTO":
                return R.drawable.car_b_motor_r;
            case "R_CARY_MOTOB_EV":
                return R.drawable.car_r_motor_y_ev_b;
            case "G_MOTOR_EV":
                return R.drawable.motor_g_ev_r;
            case "B_CARG_MOTOR_EV":
                return R.drawable.car_b_motor_g_ev_r;
            case "Y_CARG_MOTOB_EV":
                return R.drawable.car_y_motor_g_ev_b;
            case "B_CARB_EV":
                return R.drawable.car_b_ev_b;
            case "R_CARR_MOTOB_EV":
                return R.drawable.car_r_motor_r_ev_b;
            case "R_CARR_MOTOG_EV":
                return R.drawable.car_r_motor_r_ev_g;
            case "R_CARR_MOTOR_EV":
                return R.drawable.car_r_motor_r_ev_r;
            case "R_CARR_MOTOY_EV":
                return R.drawable.car_r_motor_r_ev_y;
            case "B_MOTOR_EV":
                return R.drawable.motor_b_ev_r;
            case "R_EV_SINGLE":
                return R.drawable.car_electric_r;
        }
        // Unknown codes, including any spelling not listed above, return 0, the same no-icon value
        // used by getIconResByConstructType and getIconResByLayerCode.
        return 0;
    }

    /**
     * Maps a bike-station color name to the type-1 bike drawable. Only "RED", "YELLOW" and "GREY"
     * are matched, exactly and case-sensitively; any other value, such as "GRAY" or "red", gets
     * the green icon rather than 0. A null color throws NullPointerException from the String
     * switch.
     */
    public static int getIBkike_1_IconByColor(String color) {
        switch (color) {
            case "RED":
                return R.drawable.ic_youbike1_red;
            case "YELLOW":
                return R.drawable.ic_youbike1_yellow;
            case "GREY":
                return R.drawable.ic_youbike1_gray;
            default:
                return R.drawable.ic_youbike1_green;
        }
    }

    /**
     * Same color rule as getIBkike_1_IconByColor, returning the type-2 drawables; each of them has
     * its own key pair in getKeyPair, so the result can be passed with those keys to getIBikeIcon.
     */
    public static int getIBkike_2_IconByColor(String color) {
        switch (color) {
            case "RED":
                return R.drawable.ic_youbike2_red;
            case "YELLOW":
                return R.drawable.ic_youbike2_yellow;
            case "GREY":
                return R.drawable.ic_youbike2_gray;
            default:
                return R.drawable.ic_youbike2_green;
        }
    }

    /**
     * Maps a layer code to that layer's generic marker drawable and returns 0 for codes without a
     * case. The LAYER_ values must be compile-time constants to serve as labels, and two equal
     * values would not compile.
     */
    public static int getIconResByLayerCode(int layerCode) {
        // The LAYER_ names come from CommonConstants through the implements clause, which is why
        // they appear without a qualifier.
        switch (layerCode) {
            case LAYER_CCTV:
                return R.drawable.ic_marker_cctv;
            case LAYER_TAICHUNG_TRAFFIC:
                return R.drawable.ic_marker_cms;
            case LAYER_SPEED_CAMERA:
                return R.drawable.ic_marker_speed_camera;
            case LAYER_RED_LIGHT_CAMERA:
                return R.drawable.ic_marker_red_light;
            case LAYER_RISKY_ROAD:
                return R.drawable.ic_marker_risky_circle;
            // ic_marker_risky_circle above and ic_marker_ibike here have no case in getKeyPair,
            // which returns null for them.
            case LAYER_BIKES:
                return R.drawable.ic_marker_ibike;
            case LAYER_PARKING_LOT:
                return R.drawable.ic_marker_parking_lot;
            case LAYER_PARKING_ROAD:
                return R.drawable.ic_marker_parking_road;
            case LAYER_CHARGING_STATION:
                return R.drawable.ic_marker_charging;
        }
        // 0 means no icon for this layer code, matching the unknown-input result of
        // getIconResByColor.
        return 0;
    }
}
