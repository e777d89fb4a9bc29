/*
 * Builds and shows the detail card for a tapped map marker, choosing a layout and a filler method
 * from the layer constant passed to addInfoContent. Some fillers fill the card at once from the
 * marker's title and snippet strings. Others show a loading circle, request data through
 * DataCallbacks and fill the views in the callback, or inflate a retry button that rebuilds the
 * card on failure. The latLng field is shared by every layer: it is set by setLatLng or parsed
 * from charging data, and it is read by the location text and the navigation and road-remind
 * clicks. Favourite toggles read and write MyFavourite rows through MyFavouriteManager
 * transactions, keyed by an id plus a type string.
 */
package gov.torreria.traffic.etraffic.widgets;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.maps.model.LatLng;
import com.ligl.android.widget.iosdialog.IOSDialog;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.InfoWindowButtonCallback;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.model.items.ItemsBikeInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsConstructInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingRoadInfo;
import gov.torreria.traffic.etraffic.model.items.RoadsideGridSectionInfo;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.utilities.DrawableUtil;
import gov.torreria.traffic.etraffic.utilities.EditTextFilter;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.realm.RealmResults;

/**
 * A custom info window for google map.
 */

public class InfoWindowWidget extends CardView implements CommonConstants, View.OnClickListener {

    private final String TAG = "InfoWindowWidget";

    /**
     * Coordinates used for the traffic location text and passed to the navigation and road-remind
     * callbacks. setLatLng sets them, and showChargingInfo overwrites them when its data holds a
     * parsable coordinate pair. They are not cleared between cards, so a card can reuse the
     * previous marker's value.
     */
    private LatLng latLng;

    /**
     * Receives every click routed through onClick. It must be set before any wired button is
     * tapped, because onClick calls it without a null check.
     */
    private InfoWindowButtonCallback btnCallback;

    // Whether the parking info content is expanded
    boolean openInfo = false;

    /**
     * Plain constructors; the card holds no child views until addInfoContent inflates one.
     */
    public InfoWindowWidget(Context context) {
        super(context);
    }

    public InfoWindowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The callback is stored as given and replaces any earlier one.
     */
    public void setInfoWindowButtonClickCallback(InfoWindowButtonCallback callback) {
        btnCallback = callback;
    }

    /**
     * Must be called before addInfoContent for LAYER_TRAFFIC, because that layout formats latLng
     * at once and would throw NullPointerException on null.
     */
    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    /**
     * Each call first clears the card and then inflates one layout for the layer. The retry
     * buttons depend on this, since they call this method again with the same layer and id to
     * rebuild from scratch. The meaning of title and snippet depends on the layer: a record id,
     * display text, a '#'-separated record or a coordinate pair.
     */
    @SuppressLint("SetTextI18n")
    public void addInfoContent(int infoType, String title, String snippet) {
        View inflate = null;
        // Dropping the old children here also discards any pending refresh button and any loaded
        // views from the previous marker.
        removeAllViews();

        // Layers that share a layout reuse the same filler. Layers that need remote data pass the
        // title as the record id to the asynchronous getters.
        switch (infoType) {
            case LAYER_TRAFFIC:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.inflate_road_marker_window, this, false);
                showRoadPerformanceInfo(inflate);
                break;

            case LAYER_CCTV:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.inflate_basic_info_window, this, false);
                showCctvInfo(title, snippet, inflate);
                break;

            // These three layers show only the static marker strings, with no network request.
            case LAYER_TAICHUNG_TRAFFIC:
            case LAYER_SPEED_CAMERA:
            case LAYER_RED_LIGHT_CAMERA:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.inflate_basic_info_window, this, false);
                // The marker snippet is passed first, so it is written into text_title and the
                // marker title into text_snippet.
                showBasicInfo(snippet, title, inflate);
                break;

            case LAYER_BIKES:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.inflate_ibike_info_window, this, false);
                // The marker title serves as the bike station id for the request and for the
                // favourite lookup.
                getIBikeInfo(title, inflate);
                break;

            case LAYER_ROAD_WORK:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.inflate_construct_info_window, this, false);
                getConstructInfo(title, inflate);
                break;

            // The marker title must be a decimal integer here, because getParkingRoadInfo parses
            // it with Integer.valueOf.
            case LAYER_PARKING_ROAD:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.inflate_parking_road_info_window, this, false);
                getParkingRoadInfo(title, inflate);
                break;

            case LAYER_CHARGING_STATION:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.inflate_charging_info_window, this, false);
                // Arguments are swapped against the parameter names, so the marker title is the
                // '#'-separated string that showChargingInfo splits.
                showChargingInfo(snippet, title, inflate);
                break;
            case LAYER_PARKING_LOT:
            case LAYER_ELECTRIC_LOT:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.inflate_parking_info_window, this, false);
                // The layer value is passed along so that electric lots can hide the car and
                // motorbike rows, and so that a retry rebuilds with the same layer.
                getParkingInfo(title, inflate, infoType);
                break;
            case LAYER_ROADSIDE_GRID:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.inflate_roadside_grid_window, this, false);
                // For this layer the marker title and snippet carry the latitude and longitude
                // strings sent to the roadside grid request.
                showRoadsideGridInfo(title, snippet, inflate);
                break;
            default:
                break;
        }

        // The new layout is attached only after the filler has wired its views; asynchronous
        // fillers keep updating these same views when their data arrives.
        addView(inflate);
    }

    /**
     * Only a GONE card slides in; a card that is already visible, or one that is INVISIBLE, is
     * left alone without animation.
     */
    public void showWithAnimation() {
        if (getVisibility() == GONE) {
            // The animation is loaded from the application context through AppController rather
            // than from this view's context.
            Animation slideInFromTop = AnimationUtils.loadAnimation(AppController.getInstance().getApplicationContext(), R.anim.slide_in_from_top);
            setVisibility(VISIBLE);
            startAnimation(slideInFromTop);
        }
    }

    /**
     * Only a VISIBLE card slides out; the content and visibility change wait until the animation
     * ends.
     */
    public void hideWithAnimation() {
        if (getVisibility() == VISIBLE) {
            Animation slideOutToTop = AnimationUtils.loadAnimation(AppController.getInstance().getApplicationContext(), R.anim.slide_out_to_top);
            slideOutToTop.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The content is removed when the animation ends, not when it starts, so the
                    // slide-out still shows the old card. Anything added by addInfoContent before
                    // the animation finishes is removed here too.
                    removeAllViews();
                    setVisibility(GONE);
                    // The listener is cleared once it has run so the animation object holds no
                    // reference back to this card.
                    slideOutToTop.setAnimationListener(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(slideOutToTop);
        }
    }

    /**
     * latLng must be set first. Format %1$f prints six decimals in the default locale, so 24.1 and
     * 120.6 show as "24.100000,120.600000". Locales that use a decimal comma print commas inside
     * each number as well.
     */
    @SuppressLint("SetTextI18n")
    private void showRoadPerformanceInfo(View infoRoot) {
        ((TextView) infoRoot.findViewById(R.id.text_location)).setText(
                String.format(Locale.getDefault(), "%1$f,%2$f", latLng.latitude, latLng.longitude));

        // The three buttons all route through onClick, which tells them apart by view id.
        infoRoot.findViewById(R.id.button_close).setOnClickListener(this);
        infoRoot.findViewById(R.id.button_setRoadRemind).setOnClickListener(this);
        infoRoot.findViewById(R.id.button_removeMarker).setOnClickListener(this);
    }

    /**
     * Fills the bike station card. The favourite icon is set at once from the local store; the
     * station details, reminder, navigation and favourite handlers are wired only once the network
     * data arrives. Until then only the loading circle is visible. On failure the close button and
     * a retry button are wired instead.
     */
    @SuppressLint("SetTextI18n")
    private void getIBikeInfo(String realID, View infoRoot) {
        TextView stationName = infoRoot.findViewById(R.id.text_stationName);
        TextView stationPosition = infoRoot.findViewById(R.id.text_stationPosition);
        TextView availableBike = infoRoot.findViewById(R.id.text_availableBike);
        TextView availableSpace = infoRoot.findViewById(R.id.text_availableCarSpace);
        TextView updateTime = infoRoot.findViewById(R.id.text_updateTimeIs);
        TextView availableBikeIs = infoRoot.findViewById(R.id.text_availableBikeIs);
        TextView availableSpaceIs = infoRoot.findViewById(R.id.text_availableCarSpaceIs);
        TextView slash_1 = infoRoot.findViewById(R.id.slash_1);
        AppCompatImageView add_remind = infoRoot.findViewById(R.id.btnAddReminding);
        AppCompatImageView ic_close = infoRoot.findViewById(R.id.button_close);
        View btnNavigation = infoRoot.findViewById(R.id.button_navigation);
        ProgressBar progressBarLoading = infoRoot.findViewById(R.id.infoWindow_loadingCircle);
        ViewStub stubRefreshBtn = infoRoot.findViewById(R.id.viewStub_refreshBtn);
        LinearLayout llAddToFavourite = infoRoot.findViewById(R.id.llAddToFavourite);
        LinearLayout llAddReminding = infoRoot.findViewById(R.id.llAddReminding);
        LinearLayout llNavigation = infoRoot.findViewById(R.id.llNavigation);
        AppCompatImageView buttonAddFavorite = infoRoot.findViewById(R.id.buttonAddFavorite);

        // The read is wrapped in the manager's begin and commit calls, the same pattern used by
        // every favourite lookup in this class.
        MyFavouriteManager.getInstance(infoRoot.getContext()).beginMyFavouriteTransaction();
        // A station counts as a favourite when a MyFavourite row has this realId and the type
        // "isBike". The type keeps bike, parking and EV favourites apart even when their ids are
        // equal. Zero rows shows the add icon, and any other count shows the remove icon.
        if (MyFavouriteManager.getInstance(infoRoot.getContext()).getRealmMyFavouriteInstance()
                .where(MyFavourite.class)
                .equalTo("realId", realID)
                .equalTo("type", "isBike")
                .count() == 0) {
            buttonAddFavorite.setImageResource(R.drawable.ic_toolbar_fav_add_off);
        } else {
            buttonAddFavorite.setImageResource(R.drawable.ic_toolbar_fav_remove_off);
        }
        MyFavouriteManager.getInstance(infoRoot.getContext()).commitMyFavouriteTransaction();

        // The request runs asynchronously. Its callbacks capture the views looked up above, so
        // they update this card's layout even if the card has been rebuilt meanwhile.
        DataCallbacks.getIBikeInfoData(realID, new OnDataGetCallBack<ItemsBikeInfo>() {
            @Override
            public void onDataGet(ItemsBikeInfo value) {
                // An English locale selects the E-prefixed name and address fields; every other
                // language uses the C-prefixed ones. The address shows as "(area)address", for
                // example "(Central)1 Main Rd".
                stationName.setText(AppController.getInstance().getResources().getConfiguration().locale.getLanguage().equals("en") ? value.EName : value.CName);
                stationPosition.setText(AppController.getInstance().getResources().getConfiguration().locale.getLanguage().equals("en") ? "(" + value.EArea + ")" + value.EAddress : "(" + value.CArea + ")" + value.CAddress);
                availableBike.setText(String.valueOf(value.AVAILABLE_BIKE));
                availableSpace.setText(String.valueOf(value.AVAILABLE_SPACE));
                updateTime.setText(AppController.getInstance().getString(R.string.update_time, value.UPDATE_TIME));
                availableBikeIs.setVisibility(View.VISIBLE);
                availableSpaceIs.setVisibility(View.VISIBLE);
                slash_1.setVisibility(View.VISIBLE);

                // The whole data object rides on the view tag; onClick passes it to
                // onAddRemindButtonClick.
                llAddReminding.setTag(value);
                llAddReminding.setOnClickListener(InfoWindowWidget.this);
                ic_close.setOnClickListener(InfoWindowWidget.this);

                // Navigation is wired only when coordinates are known, so a card with no latLng
                // ignores taps on that row.
                if (latLng != null) {
                    llNavigation.setOnClickListener(InfoWindowWidget.this);
                }

                progressBarLoading.setVisibility(View.GONE);

                // Each tap queries the store again instead of trusting the icon. With no matching
                // row it asks for a name; with a row present it deletes the favourite at once.
                llAddToFavourite.setOnClickListener(v -> {
                    MyFavouriteManager.getInstance(infoRoot.getContext()).beginMyFavouriteTransaction();
                    long count = MyFavouriteManager.getInstance(infoRoot.getContext()).getRealmMyFavouriteInstance()
                            .where(MyFavourite.class)
                            .equalTo("realId", realID)
                            .equalTo("type", "isBike")
                            .count();
                    MyFavouriteManager.getInstance(infoRoot.getContext()).commitMyFavouriteTransaction();

                    // The dialog is pre-filled with the C-prefixed station name, and
                    // EditTextFilter is applied with the argument 20 before the text is set.
                    if (count == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                        builder.setTitle(AppController.getInstance().getString(R.string.dialog_please_to_modify));
                        final EditText editText = new EditText(v.getContext());
                        EditTextFilter.filterText(editText, 20);
                        editText.setText(value.CName);
                        builder.setView(editText);
                        builder.setPositiveButton(AppController.getInstance().getString(R.string.confirm), (dialog, which) -> {
                            // A name that is empty after editing stores nothing and shows a prompt
                            // dialog; the icon stays on add.
                            if (!TextUtils.isEmpty(editText.getText().toString())) {
                                addFavouriteToRealmDB(realID, editText.getText().toString(), "isBike", v);
                                buttonAddFavorite.setImageResource(R.drawable.ic_toolbar_fav_remove_off);
                            } else {
                                new IOSDialog
                                        .Builder(infoRoot.getContext())
                                        .setMessage(
                                                AppController.getInstance().getString(R.string.dialog_please_to_modify))
                                        .show();
                            }
                        });
                        builder.setNegativeButton(AppController.getInstance().getString(R.string.cancel), null);
                        builder.show();
                    } else {
                        // The delete uses value.ID, the id in the fetched data, with the same
                        // "isBike" type, and the icon switches back to add.
                        deleteFavouriteToRealmDB(value.ID, "isBike", v);
                        buttonAddFavorite.setImageResource(R.drawable.ic_toolbar_fav_add_off);
                    }
                });
            }

            @Override
            public void onDataGetFailed(String error) {
                // On failure the loading circle is hidden and the close button still works, so the
                // card can always be dismissed.
                progressBarLoading.setVisibility(View.GONE);
                ic_close.setOnClickListener(InfoWindowWidget.this);
                Utility.toastShort(error);
                // A ViewStub can be inflated only once, but each retry rebuilds the layout and so
                // gets a fresh stub.
                AppCompatImageView refreshBtn = (AppCompatImageView) stubRefreshBtn.inflate();
                refreshBtn.setOnClickListener(v -> {
                    // The listener is removed before rebuilding so that a quick second tap cannot
                    // start a second rebuild.
                    refreshBtn.setOnClickListener(null);
                    // Passing the id as the title rebuilds exactly this station's card; the
                    // snippet is not used for bikes.
                    addInfoContent(LAYER_BIKES, realID, null);
                });
            }
        });
    }

    /**
     * Joins the fifteen phone patterns into one alternation group and lets Linkify turn every
     * match in the view's current text into a tel: link. The text must already be set, because
     * Linkify scans what the view holds when it is called.
     */
    public void getPhoneLink(TextView textView) {
        String phoneRegex = "(";
        String[] phoneRegexArray = new String[15];
        phoneRegexArray[0] = "\\d{10}";
        phoneRegexArray[1] = "\\d{2}-\\d{7,8}";
        phoneRegexArray[2] = "\\(\\d{2}\\)\\d{7,8}";
        phoneRegexArray[3] = "\\(\\d{2}\\)-\\d{7,8}";
        phoneRegexArray[4] = "\\(\\d{2}\\)\\d{3}-\\d{5}";
        phoneRegexArray[5] = "\\(\\d{2}\\)\\d{4}-\\d{4}";
        phoneRegexArray[6] = "\\(\\d{2}\\)-\\d{4}-\\d{4}";
        phoneRegexArray[7] = "\\d{2}-\\d{4}-\\d{4}";
        phoneRegexArray[8] = "\\(\\d{2}\\) \\d{8}";
        phoneRegexArray[9] = "\\(\\d{2}\\)\\d{3}-\\d{3}-\\d{2}";
        phoneRegexArray[10] = "\\d{4}-\\d{6}";
        phoneRegexArray[11] = "\\d{4}-\\d{3}-\\d{3}";
        phoneRegexArray[12] = "\\(\\d{4}\\)\\d{6}";
        phoneRegexArray[13] = "\\(\\d{4}\\)-\\d{6}";
        phoneRegexArray[14] = "\\(\\d{4}\\)-\\d{3}-\\d{3}";

        // Appends each pattern and puts '|' between neighbours but not after the last, so the
        // result is "(" + p0 + "|" + p1 + ... + "|" + p14 + ")". Within one position the first
        // alternative that matches wins: "0412345678" is taken by \d{10}, and "04-12345678" falls
        // through to \d{2}-\d{7,8}.
        for (int counter = 0; counter < phoneRegexArray.length; counter++) {
            phoneRegex = phoneRegex + phoneRegexArray[counter];

            if (counter < phoneRegexArray.length - 1) {
                phoneRegex = phoneRegex + "|";
            }
        }

        phoneRegex += ")";
        Log.i("phoneRegex", phoneRegex);
        // The "tel:" scheme is prepended to each matched text to form the link target, and links
        // are coloured with the blue colour resource.
        Linkify.addLinks(textView, Pattern.compile(phoneRegex), "tel:");
        textView.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.blue));
    }

    /**
     * Fills the parking lot card for parking and electric lots. As with bikes, the favourite icon
     * comes from the local store at once, and everything else waits for the asynchronous data.
     * Each vehicle class gets an icon, a coloured count or label, and a row that is hidden when
     * the lot has no spaces of that kind. Failure shows a retry button that rebuilds with the same
     * layer.
     */
    @SuppressLint("SetTextI18n")
    public void getParkingInfo(String realID, View infoRoot, int parkingLayer) {
        TextView stationName = infoRoot.findViewById(R.id.text_stationName);
        TextView stationPosition = infoRoot.findViewById(R.id.text_stationPosition);
        TextView totalCarSpace = infoRoot.findViewById(R.id.text_totalCarSpace);
        TextView availableCarSpace = infoRoot.findViewById(R.id.text_availableCarSpace);
        TextView totalMotorSpace = infoRoot.findViewById(R.id.text_totalMotorSpace);
        TextView availableMotorSpace = infoRoot.findViewById(R.id.text_availableMotorSpace);
        TextView totalEvCarSpace = infoRoot.findViewById(R.id.text_totalEvCarSpace);
        TextView availableEvCarSpace = infoRoot.findViewById(R.id.text_availableEvCarSpace);
        TextView phoneNumber = infoRoot.findViewById(R.id.text_phoneNumber);
        TextView chargeRule = infoRoot.findViewById(R.id.text_chargeRule);
        TextView serviceTime = infoRoot.findViewById(R.id.text_serviceTime);
        TextView updateTime = infoRoot.findViewById(R.id.text_updateTimeIs);
        TextView evChargingRate = infoRoot.findViewById(R.id.text_EVChargingRate);
        TextView evChargingSpec = infoRoot.findViewById(R.id.text_ChargingSpec);
        TextView totalCarSpaceIs = infoRoot.findViewById(R.id.text_totalCarSpaceIs);
        TextView availableCarSpaceIs = infoRoot.findViewById(R.id.text_availableCarSpaceIs);
        TextView totalMotorSpaceIs = infoRoot.findViewById(R.id.text_totalMotorSpaceIs);
        TextView availableMotorSpaceIs = infoRoot.findViewById(R.id.text_availableMotorSpaceIs);
        TextView totalEvCarSpaceIs = infoRoot.findViewById(R.id.text_totalEvCarSpaceIs);
        TextView availableEvCarSpaceIs = infoRoot.findViewById(R.id.text_availableEvCarSpaceIs);

        LinearLayout llAddToFavourite = infoRoot.findViewById(R.id.llAddToFavourite);
        LinearLayout llAddReminding = infoRoot.findViewById(R.id.llAddReminding);
        LinearLayout llNavigation = infoRoot.findViewById(R.id.llNavigation);
        AppCompatImageView add_remind = infoRoot.findViewById(R.id.btnAddReminding);
        AppCompatImageView ic_close = infoRoot.findViewById(R.id.button_close);
        AppCompatImageView buttonAddFavorite = infoRoot.findViewById(R.id.buttonAddFavorite);
        View btnNavigation = infoRoot.findViewById(R.id.button_navigation);
        ProgressBar progressBarLoading = infoRoot.findViewById(R.id.infoWindow_loadingCircle);
        ViewStub stubRefreshBtn = infoRoot.findViewById(R.id.viewStub_refreshBtn);
        AppCompatImageView image_car = infoRoot.findViewById(R.id.image_car);
        AppCompatImageView image_moto = infoRoot.findViewById(R.id.image_moto);
        AppCompatImageView image_ev_car = infoRoot.findViewById(R.id.image_ev_car);
        AppCompatImageView btnOpenInfo = infoRoot.findViewById(R.id.btnOpenInfo);
        View view1 = infoRoot.findViewById(R.id.view);
        View view2 = infoRoot.findViewById(R.id.view2);
        View view3 = infoRoot.findViewById(R.id.view3);
        LinearLayout car_layout = infoRoot.findViewById(R.id.car_layout);
        LinearLayout moto_layout = infoRoot.findViewById(R.id.moto_layout);
        LinearLayout ev_car_layout = infoRoot.findViewById(R.id.ev_car_layout);
        LinearLayout openInfoLayout = infoRoot.findViewById(R.id.openInfoLayout);

        // Favourite state for lots uses the type "isParking" together with the marker id.
        MyFavouriteManager.getInstance(infoRoot.getContext()).beginMyFavouriteTransaction();
        if (MyFavouriteManager.getInstance(infoRoot.getContext()).getRealmMyFavouriteInstance()
                .where(MyFavourite.class)
                .equalTo("realId", realID)
                .equalTo("type", "isParking")
                .count() == 0) {
            buttonAddFavorite.setImageResource(R.drawable.ic_toolbar_fav_add_off);
        } else {
            buttonAddFavorite.setImageResource(R.drawable.ic_toolbar_fav_remove_off);
        }
        MyFavouriteManager.getInstance(infoRoot.getContext()).commitMyFavouriteTransaction();
        DataCallbacks.getParkingInfoData(realID, new OnDataGetCallBack<ItemsParkingInfo>() {
            @Override
            public void onDataGet(ItemsParkingInfo value) {
                // Each icon is picked from the one-letter availability code. A code that is not
                // one of the four known letters falls back to the "g" drawable, and a null code
                // would throw in the switch.
                image_car.setImageResource(getCarDrawable(value.AvailableCarRGB));
                image_moto.setImageResource(getMotoDrawable(value.AvailableMotorRGB));
                image_ev_car.setImageResource(getEvCarDrawable(value.AvailableEVRGB));
                stationName.setText(value.NAME);
                // The phone text is set first and linkified right after, since getPhoneLink only
                // scans the text already in the view.
                phoneNumber.setText(AppController.getInstance().getString(R.string.phone_number_is, value.TEL));
                getPhoneLink(phoneNumber);
                stationPosition.setText(AppController.getInstance().getString(R.string.address_is, value.ADDRESS));
                chargeRule.setText(AppController.getInstance().getString(R.string.charge_rule, value.CHARGE_RULE));
                serviceTime.setText(AppController.getInstance().getString(R.string.service_time, value.SERVICE_TIME, value.DESCRIPTION));
                updateTime.setText(AppController.getInstance().getString(R.string.update_time, value.UPDATE_TIME));

                // Only an exactly empty rate string hides the EV rate and spec lines. A null rate
                // is not equal to "" under Objects.equals, so it shows both lines.
                if (Objects.equals(value.EVChargingRate, "")) {
                    evChargingRate.setVisibility(View.GONE);
                    evChargingSpec.setVisibility(View.GONE);
                } else {
                    evChargingRate.setVisibility(View.VISIBLE);
                    evChargingSpec.setVisibility(View.VISIBLE);
                    evChargingRate.setText(AppController.getInstance().getString(R.string.charging_fee_rate, value.EVChargingRate));
                    evChargingSpec.setText(AppController.getInstance().getString(R.string.charging_spec, value.ChargingSpec));
                }

                // The data object on the tag reaches onAddRemindButtonClick through onClick, the
                // same as for bikes.
                llAddReminding.setTag(value);
                llAddReminding.setOnClickListener(InfoWindowWidget.this);
                ic_close.setOnClickListener(InfoWindowWidget.this);
                if (latLng != null) {
                    llNavigation.setOnClickListener(InfoWindowWidget.this);
                }

                // The expand flag lives on the widget, so it is reset here on each load; otherwise
                // a new lot would open in the previous lot's state.
                openInfo = false;
                // The toggle resizes the scroll area found anywhere in this card, and flips both
                // the flag and the button icon on each tap.
                openInfoLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NestedScrollView nestedScrollView;
                        int height;
                        ViewGroup.LayoutParams layoutParams;
                        // openInfo lives on the widget and is reset each time new parking content
                        // is loaded.
                        if (openInfo) {
                            openInfo = false;
                            btnOpenInfo.setImageResource(R.drawable.inf_btn_open);
                            nestedScrollView = findViewById(R.id.mainScrollContent);
                            // Collapsing sets a fixed 220 dp height converted to pixels and
                            // rounded by adding 0.5 before the int cast. At density 2.0 this gives
                            // 440.5, truncated to 440 px.
                            height = (int) (220 * getResources().getDisplayMetrics().density + 0.5f);
                            layoutParams = nestedScrollView.getLayoutParams();
                            layoutParams.height = height;
                            nestedScrollView.setLayoutParams(layoutParams);

                        } else {
                            openInfo = true;
                            btnOpenInfo.setImageResource(R.drawable.inf_btn_close);
                            nestedScrollView = findViewById(R.id.mainScrollContent);
                            // Expanding uses half the display height in pixels, so a 1920 px tall
                            // screen gives 960 px regardless of content size.
                            height = Math.round(0.5f * getResources().getDisplayMetrics().heightPixels);
                            layoutParams = nestedScrollView.getLayoutParams();
                            layoutParams.height = height;
                            nestedScrollView.setLayoutParams(layoutParams);

                        }
                    }
                });

                // Three cases for the car count. A known count (not -1) with SHOW_VALUE_CAR other
                // than 1 shows the number; SHOW_VALUE_CAR equal to 1 shows a word instead of the
                // number; anything else shows grey "no information". For example, 35 spaces with
                // code "R" and flag 0 shows "35" in red.
                if (value.AVAILABLE_CAR_SPACE != -1 && value.SHOW_VALUE_CAR != 1) {

                    switch (value.AvailableCarRGB) {
                        case "Y":
                            availableCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_yellow_700));
                            availableCarSpace.setText(String.valueOf(value.AVAILABLE_CAR_SPACE));
                            break;
                        case "R":
                            availableCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_red_500));
                            availableCarSpace.setText(String.valueOf(value.AVAILABLE_CAR_SPACE));
                            break;
                        case "B":
                            availableCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_green_500));
                            availableCarSpace.setText(String.valueOf(value.AVAILABLE_CAR_SPACE));
                            break;
                        case "G":
                            availableCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_grey_600));
                            availableCarSpace.setText(String.valueOf(value.AVAILABLE_CAR_SPACE));
                            break;
                    }
                } else if (value.SHOW_VALUE_CAR == 1) {

                    switch (value.AvailableCarRGB) {
                        case "Y":
                            availableCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_yellow_700));
                            availableCarSpace.setText(R.string.almost_vacancy);
                            break;
                        case "R":
                            availableCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_red_500));
                            availableCarSpace.setText(R.string.no_vacancy);
                            break;
                        case "B":
                            availableCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_green_500));
                            availableCarSpace.setText(R.string.available);
                            break;
                        case "G":
                            availableCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_grey_600));
                            availableCarSpace.setText(R.string.no_information);
                            break;
                    }
                } else {
                    // Reached only when the count is -1 and the flag is not 1.
                    availableCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_grey_600));
                    availableCarSpace.setText(R.string.no_information);
                }
                // The motorbike count follows the same three cases as the car count, using its own
                // count, flag and code. An unknown letter in either switch leaves the text as the
                // layout defines it.
                if (value.AVAILABLE_MOTOR_SPACE != -1 && value.SHOW_VALUE_MOTOR != 1) {

                    switch (value.AvailableMotorRGB) {
                        case "Y":
                            availableMotorSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_yellow_700));
                            availableMotorSpace.setText(String.valueOf(value.AVAILABLE_MOTOR_SPACE));
                            break;
                        case "R":
                            Log.e("9898", value.AvailableMotorRGB);
                            Log.e("9898", String.valueOf(ContextCompat.getColor(getContext(), R.color.md_red_500)));
                            availableMotorSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_red_500));
                            availableMotorSpace.setText(String.valueOf(value.AVAILABLE_MOTOR_SPACE));
                            break;
                        case "B":
                            availableMotorSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_green_500));
                            availableMotorSpace.setText(String.valueOf(value.AVAILABLE_MOTOR_SPACE));
                            break;
                        case "G":
                            availableMotorSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_grey_600));
                            availableMotorSpace.setText(String.valueOf(value.AVAILABLE_MOTOR_SPACE));
                            break;
                    }
                } else if (value.SHOW_VALUE_MOTOR == 1) {

                    switch (value.AvailableMotorRGB) {
                        case "Y":
                            availableMotorSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_yellow_700));
                            availableMotorSpace.setText(R.string.almost_vacancy);
                            break;
                        case "R":
                            availableMotorSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_red_500));
                            availableMotorSpace.setText(R.string.no_vacancy);
                            break;
                        case "B":
                            availableMotorSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_green_500));
                            availableMotorSpace.setText(R.string.available);
                            break;
                        case "G":
                            availableMotorSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_grey_600));
                            availableMotorSpace.setText(R.string.no_information);
                            break;
                    }
                } else {
                    availableMotorSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_grey_600));
                    availableMotorSpace.setText(R.string.no_information);
                }
                // EV spaces have no display flag: -1 shows grey "no information", and any other
                // value shows the number coloured by the EV code.
                if (value.AVAILABLE_EV_SPACE == -1) {
                    availableEvCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_grey_600));
                    availableEvCarSpace.setText(R.string.no_information);
                } else {

                    switch (value.AvailableEVRGB) {
                        case "Y":
                            availableEvCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_yellow_700));
                            availableEvCarSpace.setText(String.valueOf(value.AVAILABLE_EV_SPACE));
                            break;
                        case "R":
                            availableEvCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_red_500));
                            availableEvCarSpace.setText(String.valueOf(value.AVAILABLE_EV_SPACE));
                            break;
                        case "B":
                            availableEvCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_green_500));
                            availableEvCarSpace.setText(String.valueOf(value.AVAILABLE_EV_SPACE));
                            break;
                        case "G":
                            availableEvCarSpace.setTextColor(ContextCompat.getColor(getContext(), R.color.md_grey_600));
                            availableEvCarSpace.setText(String.valueOf(value.AVAILABLE_EV_SPACE));
                            break;
                    }
                }
                // A total of 0 sets the no-parking text and hides both the row and its divider;
                // any other total, including -1, shows the number.
                if (value.TOTAL_CAR_SPACE == 0) {
                    totalCarSpace.setText(R.string.no_parking_space);
                    car_layout.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                } else {
                    totalCarSpace.setText(String.valueOf(value.TOTAL_CAR_SPACE));
                    car_layout.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                }
                if (value.TOTAL_EV_SPACE == 0) {
                    totalEvCarSpace.setText(R.string.no_parking_space);
                    ev_car_layout.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                }else if(value.TOTAL_EV_SPACE== -1){
                    // For EV a total of -1 hides the row and divider without setting any text,
                    // unlike the 0 case.
                    ev_car_layout.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);

                } else {
                    totalEvCarSpace.setText(String.valueOf(value.TOTAL_EV_SPACE));
                    ev_car_layout.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                }
                if (value.TOTAL_MOTOR_SPACE == 0) {
                    totalMotorSpace.setText(R.string.no_parking_space);
                    moto_layout.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                } else {
                    totalMotorSpace.setText(String.valueOf(value.TOTAL_MOTOR_SPACE));
                    moto_layout.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.VISIBLE);
                }

                // Runs after the total checks, so on the electric-lot layer the car and motorbike
                // rows stay hidden even when their totals are non-zero.
                if (parkingLayer == LAYER_ELECTRIC_LOT) {
                    car_layout.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    moto_layout.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                }

                progressBarLoading.setVisibility(View.GONE);

                // Same toggle as the bike card but with type "isParking". The name dialog is
                // pre-filled with the lot name, and deletion uses value.ID.
                llAddToFavourite.setOnClickListener(v -> {
                    MyFavouriteManager.getInstance(infoRoot.getContext()).beginMyFavouriteTransaction();
                    long count = MyFavouriteManager.getInstance(infoRoot.getContext()).getRealmMyFavouriteInstance()
                            .where(MyFavourite.class)
                            .equalTo("realId", realID)
                            .equalTo("type", "isParking")
                            .count();
                    MyFavouriteManager.getInstance(infoRoot.getContext()).commitMyFavouriteTransaction();

                    if (count == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                        builder.setTitle(AppController.getInstance().getString(R.string.dialog_please_to_modify));
                        final EditText editText = new EditText(v.getContext());
                        EditTextFilter.filterText(editText, 20);
                        editText.setText(value.NAME);
                        builder.setView(editText);
                        builder.setPositiveButton(AppController.getInstance().getString(R.string.confirm), (dialog, which) -> {
                            if (!TextUtils.isEmpty(editText.getText().toString())) {
                                addFavouriteToRealmDB(realID, editText.getText().toString(), "isParking", v);
                                buttonAddFavorite.setImageResource(R.drawable.ic_toolbar_fav_remove_off);
                            } else {
                                new IOSDialog
                                        .Builder(infoRoot.getContext())
                                        .setMessage(
                                                AppController.getInstance().getString(R.string.dialog_please_to_modify))
                                        .show();
                            }
                        });
                        builder.setNegativeButton(AppController.getInstance().getString(R.string.cancel), null);
                        builder.show();
                    } else {
                        deleteFavouriteToRealmDB(value.ID, "isParking", v);
                        buttonAddFavorite.setImageResource(R.drawable.ic_toolbar_fav_add_off);
                    }
                });

                // A non-empty alert message pops up as a dialog titled with the lot name after the
                // card is filled, on every load of that lot.
                if (!TextUtils.isEmpty(value.getAlertMessage())) {
                    new IOSDialog
                            .Builder(infoRoot.getContext())
                            .setTitle(value.NAME)
                            .setMessage(
                                    value.getAlertMessage())
                            .show();
                }
            }

            @Override
            public void onDataGetFailed(String error) {
                progressBarLoading.setVisibility(View.GONE);
                ic_close.setOnClickListener(InfoWindowWidget.this);
                Utility.toastShort(error);
                Log.e(TAG, error);
                // The retry rebuild passes the original layer, so an electric lot comes back with
                // its rows hidden again.
                AppCompatImageView refreshBtn = (AppCompatImageView) stubRefreshBtn.inflate();
                refreshBtn.setOnClickListener(v -> {
                    refreshBtn.setOnClickListener(null);
                    addInfoContent(parkingLayer, realID, null);
                });
            }
        });
    }

    /**
     * Maps the one-letter code to a car drawable; any letter outside B, G, Y and R keeps the "g"
     * default. A null argument throws NullPointerException, because switching on a null String
     * does.
     */
    public int getCarDrawable(String value) {
        int drawableResult = R.drawable.car_info_g;
        switch (value) {
            case "B":
                drawableResult = R.drawable.car_info_b;
                break;
            case "G":
                drawableResult = R.drawable.car_info_g;
                break;
            case "Y":
                drawableResult = R.drawable.car_info_y;
                break;
            case "R":
                drawableResult = R.drawable.car_info_r;
                break;
        }
        return drawableResult;
    }

    /**
     * Same mapping as getCarDrawable but for the motorbike drawables, with the same default and
     * the same null rule.
     */
    public int getMotoDrawable(String value) {
        int drawableResult = R.drawable.moto_info_g;
        switch (value) {
            case "B":
                drawableResult = R.drawable.moto_info_b;
                break;
            case "G":
                drawableResult = R.drawable.moto_info_g;
                break;
            case "Y":
                drawableResult = R.drawable.moto_info_y;
                break;
            case "R":
                drawableResult = R.drawable.moto_info_r;
                break;
        }
        return drawableResult;
    }

    /**
     * Same mapping for the EV car drawables, with the same "g" default.
     */
    public int getEvCarDrawable(String value) {
        int drawableResult = R.drawable.car_ev_info_g;
        switch (value) {
            case "B":
                drawableResult = R.drawable.car_ev_info_b;
                break;
            case "G":
                drawableResult = R.drawable.car_ev_info_g;
                break;
            case "Y":
                drawableResult = R.drawable.car_ev_info_y;
                break;
            case "R":
                drawableResult = R.drawable.car_ev_info_r;
                break;
        }
        return drawableResult;
    }

    /**
     * Stores a new favourite only when no row with this realId and type exists yet, checked inside
     * the same transaction, so repeated confirms never create duplicate rows.
     */
    private void addFavouriteToRealmDB(String realId, String name, String type, View v) {
        MyFavouriteManager.getInstance(v.getContext()).beginMyFavouriteTransaction();
        if (MyFavouriteManager.getInstance(v.getContext()).getRealmMyFavouriteInstance()
                .where(MyFavourite.class)
                .equalTo("realId", realId)
                .equalTo("type", type)
                .count() == 0) {
            final MyFavourite myFavourite = new MyFavourite();
            myFavourite.setRealId(realId);
            myFavourite.setName(name);
            myFavourite.setType(type);
            // The unmanaged MyFavourite is copied into the store; the local object itself is not
            // used again.
            MyFavouriteManager.getInstance(v.getContext()).getRealmMyFavouriteInstance().copyToRealm(myFavourite);
        }
        MyFavouriteManager.getInstance(v.getContext()).commitMyFavouriteTransaction();
    }

    /**
     * Deletes every row matching the id and type, so any duplicates go as well. With no match the
     * result set is empty and nothing changes.
     */
    private void deleteFavouriteToRealmDB(String realId, String type, View v) {
        MyFavouriteManager.getInstance(v.getContext()).beginMyFavouriteTransaction();
        RealmResults<MyFavourite> results = MyFavouriteManager.getInstance(v.getContext()).getRealmMyFavouriteInstance()
                .where(MyFavourite.class)
                .equalTo("realId", realId)
                .equalTo("type", type)
                .findAll();
        // The delete must run between begin and commit, because Realm only allows writes inside a
        // write transaction.
        results.deleteAllFromRealm();
        MyFavouriteManager.getInstance(v.getContext()).commitMyFavouriteTransaction();
    }

    /**
     * Fills the roadside parking card. The id must parse as an integer before the request is sent.
     * A null result shows a no-data hint instead of throwing, and in both outcomes of a successful
     * reply the close button is wired and the loading circle hidden.
     */
    @SuppressLint("SetTextI18n")
    private void getParkingRoadInfo(String realId, View infoRoot) {
        Log.i(TAG, "Parking Road ID: " + realId);

        TextView title = infoRoot.findViewById(R.id.text_title);
        TextView chargePeriod = infoRoot.findViewById(R.id.text_chargePeriod);
        TextView chargePrice = infoRoot.findViewById(R.id.text_chargePrice);
        TextView memo = infoRoot.findViewById(R.id.text_memo);
        View btnNavigation = infoRoot.findViewById(R.id.button_navigation);
        AppCompatImageView ic_close = infoRoot.findViewById(R.id.button_close);

        ProgressBar progressBarLoading = infoRoot.findViewById(R.id.infoWindow_loadingCircle);
        ViewStub stubRefreshBtn = infoRoot.findViewById(R.id.viewStub_refreshBtn);

        // Integer.valueOf throws NumberFormatException on non-numeric text, before any request or
        // retry button exists.
        DataCallbacks.getParkingRoadInfo(Integer.valueOf(realId), new OnDataGetCallBack<ItemsParkingRoadInfo>() {
            @Override
            public void onDataGet(@Nullable ItemsParkingRoadInfo value) {
                // The callback declares a nullable value; null means the request succeeded without
                // data, which is different from onDataGetFailed.
                if (value != null) {
                    title.setText(value.NAME);
                    chargePeriod.setText(AppController.getInstance().getString(R.string.parking_charge_period, value.CHARGE_PERIOD));
                    chargePrice.setText(AppController.getInstance().getString(R.string.parking_charge_price, value.CHARGE_PRICE));
                    memo.setText(AppController.getInstance().getString(R.string.parking_memo, value.MEMO));

                    // The navigation button is made visible and wired only when coordinates are
                    // known; otherwise it stays as the layout defines it.
                    if (latLng != null) {
                        btnNavigation.setVisibility(View.VISIBLE);
                        btnNavigation.setOnClickListener(InfoWindowWidget.this);
                    }
                } else {
                    ViewStub stubView = infoRoot.findViewById(R.id.viewStub_noDataHint);
                    stubView.inflate();
                }

                // Wiring close after both branches lets the user dismiss the card whether or not
                // data was found.
                ic_close.setOnClickListener(InfoWindowWidget.this);
                progressBarLoading.setVisibility(View.GONE);
            }

            @Override
            public void onDataGetFailed(String error) {
                progressBarLoading.setVisibility(View.GONE);
                ic_close.setOnClickListener(InfoWindowWidget.this);
                Utility.toastShort(error);
                Log.e(TAG, error);
                AppCompatImageView refreshBtn = (AppCompatImageView) stubRefreshBtn.inflate();
                refreshBtn.setOnClickListener(v -> {
                    refreshBtn.setOnClickListener(null);
                    addInfoContent(LAYER_PARKING_ROAD, realId, null);
                });
            }
        });
    }

    /**
     * Fills the road-work card from the asynchronously fetched record. Each field is wrapped in
     * its own labelled string resource. Failure shows a retry button that rebuilds this layer with
     * the same id.
     */
    @SuppressLint("SetTextI18n")
    private void getConstructInfo(String realID, View infoRoot) {
        TextView title = infoRoot.findViewById(R.id.text_title);
        TextView type = infoRoot.findViewById(R.id.text_constructType);
        TextView place = infoRoot.findViewById(R.id.text_constructPlace);
        TextView duration = infoRoot.findViewById(R.id.text_constructDuration);
        TextView unit = infoRoot.findViewById(R.id.text_constructUnit);
        TextView detail = infoRoot.findViewById(R.id.text_constructDetail);
        TextView updateTime = infoRoot.findViewById(R.id.text_constructUpdateTime);
        ProgressBar progressBarLoading = infoRoot.findViewById(R.id.infoWindow_loadingCircle);
        AppCompatImageView ic_close = infoRoot.findViewById(R.id.button_close);
        ViewStub stubRefreshBtn = infoRoot.findViewById(R.id.viewStub_refreshBtn);

        DataCallbacks.getConstructInfo(realID, new OnDataGetCallBack<ItemsConstructInfo>() {
            @Override
            public void onDataGet(ItemsConstructInfo value) {
                // The title is parsed as HTML, so tags in it become styled text instead of showing
                // literally; the other fields are plain.
                title.setText(Html.fromHtml(value.TITLE));
                type.setText(AppController.getInstance().getString(R.string.construct_type_is, value.TYPE));
                place.setText(AppController.getInstance().getString(R.string.construct_place_is, value.PLACE));
                duration.setText(AppController.getInstance().getString(R.string.construct_duration_is, value.DURATION));
                unit.setText(AppController.getInstance().getString(R.string.construct_unit_is, value.UNIT));
                detail.setText(AppController.getInstance().getString(R.string.construct_detail_is, value.DETAIL));
                updateTime.setText(AppController.getInstance().getString(R.string.construct_update_time_is, value.UPDATE_TIME));
                ic_close.setOnClickListener(InfoWindowWidget.this);
                progressBarLoading.setVisibility(View.GONE);
            }

            @Override
            public void onDataGetFailed(String error) {
                progressBarLoading.setVisibility(View.GONE);
                ic_close.setOnClickListener(InfoWindowWidget.this);
                Utility.toastShort(error);
                Log.e(TAG, error);
                AppCompatImageView refreshBtn = (AppCompatImageView) stubRefreshBtn.inflate();
                refreshBtn.setOnClickListener(v -> {
                    refreshBtn.setOnClickListener(null);
                    addInfoContent(LAYER_ROAD_WORK, realID, null);
                });
            }
        });
    }

    /**
     * Writes the two strings into the title and snippet views as given and wires only the close
     * button.
     */
    public void showBasicInfo(String title, String snippet, View infoRoot) {
        ((TextView) infoRoot.findViewById(R.id.text_title)).setText(title);
        ((TextView) infoRoot.findViewById(R.id.text_snippet)).setText(snippet);
        infoRoot.findViewById(R.id.button_close).setOnClickListener(this);
    }

    /**
     * Splits a '#'-separated record into trimmed fields. Field 0 is the favourite id, 1 the name
     * and 2 a coordinate text; 3, 4, 6, 7, 8 and 9 fill the other lines. The record must yield at
     * least ten fields, or reading field 9 throws ArrayIndexOutOfBoundsException.
     */
    @SuppressLint("SetTextI18n")
    public void showChargingInfo(String title, String snippet, View infoRoot) {
        LinearLayout llAddToFavourite = infoRoot.findViewById(R.id.llAddToFavouriteEV);
        LinearLayout llNavigation = infoRoot.findViewById(R.id.llNavigationEV);
        AppCompatImageView btn_add_staring = infoRoot.findViewById(R.id.buttonAddFavoriteEV);

        // String.split drops trailing empty fields, so a record ending in "##" has fewer entries
        // than its separators suggest, and that can break the ten-field requirement.
        String[] contentResult = snippet.split("#");

        // Trimming lets records written as "a # b" match stored favourite ids and display without
        // padding.
        for (int i = 0; i < contentResult.length; i++) {
            contentResult[i] = contentResult[i].trim();
        }

        // EV favourites are keyed by field 0 and the type "isEvParking", separate from the
        // parking-lot favourites.
        MyFavouriteManager.getInstance(infoRoot.getContext()).beginMyFavouriteTransaction();
        if (MyFavouriteManager.getInstance(infoRoot.getContext()).getRealmMyFavouriteInstance()
                .where(MyFavourite.class)
                .equalTo("realId", contentResult[0])
                .equalTo("type", "isEvParking")
                .count() == 0) {
            btn_add_staring.setImageResource(R.drawable.ic_toolbar_fav_add_off);
        } else {
            btn_add_staring.setImageResource(R.drawable.ic_toolbar_fav_remove_off);
        }
        MyFavouriteManager.getInstance(infoRoot.getContext()).commitMyFavouriteTransaction();

        Log.i("contentResult", Arrays.toString(contentResult));

        ((TextView) infoRoot.findViewById(R.id.text_parking_lot_name)).setText(contentResult[1]);
        ((TextView) infoRoot.findViewById(R.id.text_StationCount)).setText(AppController.getInstance().getString(R.string.charging_station, contentResult[6]));
        ((TextView) infoRoot.findViewById(R.id.text_StationCountRe)).setText(AppController.getInstance().getString(R.string.charging_station_remain, contentResult[8]));
        // A remaining count of exactly "-1" hides the remaining-stations line after its text has
        // already been set.
        if (Objects.equals(contentResult[8], "-1")) {
            ((TextView) infoRoot.findViewById(R.id.text_StationCountRe)).setVisibility(View.GONE);
        } else {
            ((TextView) infoRoot.findViewById(R.id.text_StationCountRe)).setVisibility(View.VISIBLE);
        }
        ((TextView) infoRoot.findViewById(R.id.text_EVChargingRate)).setText(AppController.getInstance().getString(R.string.charging_fee_rate, contentResult[7]));
        ((TextView) infoRoot.findViewById(R.id.text_StationCountInfo)).setText(AppController.getInstance().getString(R.string.charging_spec, contentResult[9]));
        ((TextView) infoRoot.findViewById(R.id.text_OpenRange)).setText(AppController.getInstance().getString(R.string.EVservice_time, contentResult[3]));
        ((TextView) infoRoot.findViewById(R.id.text_Address)).setText(AppController.getInstance().getString(R.string.EVaddress_is, contentResult[4]));

        // Looks for "(lat,lng)" with digits and dots only, for example "(24.15,120.67)". A minus
        // sign or a space inside the brackets does not match, and then latLng keeps whatever value
        // it held before.
        String text = contentResult[2];
        String regex = "\\(([0-9\\.]+),([0-9\\.]+)\\)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        // find takes the first match anywhere in the field, so text around the brackets is
        // allowed.
        if (matcher.find()) {
            double latitude = Double.parseDouble(matcher.group(1));
            double longitude = Double.parseDouble(matcher.group(2));
            latLng = new LatLng(latitude, longitude);
        }
        Log.i("contentResult[2]", String.valueOf(matcher));
        Log.i("contentResult[2]", String.valueOf(latLng));

        infoRoot.findViewById(R.id.button_close).setOnClickListener(this);
        // Navigation is wired only when a coordinate exists, either parsed here or left from an
        // earlier setLatLng.
        if (latLng != null) {
            llNavigation.setOnClickListener(this);
        }

        // Same add-or-remove toggle as the other cards, but keyed by field 0 and pre-filled with
        // field 1. There is no network request here, so it is wired at once.
        llAddToFavourite.setOnClickListener(v -> {
            MyFavouriteManager.getInstance(infoRoot.getContext()).beginMyFavouriteTransaction();
            long count = MyFavouriteManager.getInstance(infoRoot.getContext()).getRealmMyFavouriteInstance()
                    .where(MyFavourite.class)
                    .equalTo("realId", contentResult[0])
                    .equalTo("type", "isEvParking")
                    .count();
            MyFavouriteManager.getInstance(infoRoot.getContext()).commitMyFavouriteTransaction();

            if (count == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle(AppController.getInstance().getString(R.string.dialog_please_to_modify));
                final EditText editText = new EditText(v.getContext());
                EditTextFilter.filterText(editText, 20);
                editText.setText(contentResult[1]);
                builder.setView(editText);
                builder.setPositiveButton(AppController.getInstance().getString(R.string.confirm), (dialog, which) -> {
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        addFavouriteToRealmDB(contentResult[0], editText.getText().toString(), "isEvParking", v);
                        btn_add_staring.setImageResource(R.drawable.ic_toolbar_fav_remove_off);
                    } else {
                        new IOSDialog
                                .Builder(infoRoot.getContext())
                                .setMessage(
                                        AppController.getInstance().getString(R.string.dialog_please_to_modify))
                                .show();
                    }
                });
                builder.setNegativeButton(AppController.getInstance().getString(R.string.cancel), null);
                builder.show();
            } else {
                deleteFavouriteToRealmDB(contentResult[0], "isEvParking", v);
                btn_add_staring.setImageResource(R.drawable.ic_toolbar_fav_add_off);
            }
        });
    }

    /**
     * The close button's image is swapped for an info icon, and the whole card root becomes the
     * tap target that reports onCctvInfoClick.
     */
    private void showCctvInfo(String title, String snippet, View infoRoot) {
        ((TextView) infoRoot.findViewById(R.id.text_title)).setText(title);
        ((TextView) infoRoot.findViewById(R.id.text_snippet)).setText(snippet);
        ((AppCompatImageView) infoRoot.findViewById(R.id.button_close))
                .setImageDrawable(DrawableUtil.getVectorDrawable(R.drawable.ic_info_outline));
        infoRoot.findViewById(R.id.layout_infoWindowRoot).setOnClickListener(this);
    }

    /**
     * Requests roadside grid data for the given coordinate strings and fills the card from the
     * first entry of the parsed list. No loading circle or retry button is used here: on any
     * failure only the close button is wired and, for request errors, a toast is shown.
     */
    private void showRoadsideGridInfo(String latitude, String longitude, View infoRoot) {
        // The latitude and longitude are passed after the callback, in that order.
        DataCallbacks.getRoadSideGridPoint(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String value) {
                // Any exception, including an empty list at get(0), is logged, and the close
                // button is still wired.
                try {
                    // Only the first parsed entry is shown; an empty list throws here and is
                    // caught below.
                    RoadsideGridSectionInfo info = RoadsideGridSectionInfo.getRoadsideInfoList(value).get(0);
                    if (info != null) {
                        String section;
                        String time;
                        String id;
                        String content;
                        section = info.getSection();
                        time = info.getUpdatetime();
                        id = info.getPSID();
                        // Each underscore in the rate text becomes a line break, so "A_B" shows as
                        // two lines, "A" and "B".
                        if (info.getRate_info().contains("_")) {
                            content = info.getRate_info().replace("_", "\n");
                        } else {
                            content = info.getRate_info();
                        }
                        ((TextView) infoRoot.findViewById(R.id.text_content)).setText(content);
                        ((TextView) infoRoot.findViewById(R.id.text_title)).setText(section);
                        ((TextView) infoRoot.findViewById(R.id.text_updateTime)).setText(AppController.getInstance().getString(R.string.update_time, time));
                        ((TextView) infoRoot.findViewById(R.id.text_parkingid)).setText(AppController.getInstance().getString(R.string.parking_space_id) + "：" + id);
                        // Navigation is wired here without checking latLng, so the callback may
                        // receive whatever latLng holds, null included.
                        infoRoot.findViewById(R.id.llNavigation).setOnClickListener(InfoWindowWidget.this);
                        ((AppCompatImageView) infoRoot.findViewById(R.id.button_close))
                                .setOnClickListener(InfoWindowWidget.this);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Roadside grid data could not be shown", e);
                    // After a parse error the card keeps its layout text, but closing it still
                    // works.
                    infoRoot.findViewById(R.id.button_close).setOnClickListener(InfoWindowWidget.this);
                }
            }

            @Override
            public void onDataGetFailed(String error) {
                // Request failures wire only close and show a toast, with no retry.
                infoRoot.findViewById(R.id.button_close).setOnClickListener(InfoWindowWidget.this);
                Utility.toastShort(error);
            }
        }, latitude, longitude);
    }

    /**
     * Dispatches by view id to the stored callback. Ids that were never wired cannot arrive here,
     * and an unlisted id does nothing. btnCallback must be non-null for any wired id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tag was set to the fetched data object by the bike or parking filler before this
        // listener was attached.
        if (id == R.id.llAddReminding) {
            btnCallback.onAddRemindButtonClick(v.getTag());
        } else if (id == R.id.button_close) {
            btnCallback.onCloseButtonClick();
        } else if (id == R.id.layout_infoWindowRoot) {
            btnCallback.onCctvInfoClick();
        } else if (id == R.id.llNavigation || id == R.id.llNavigationEV) {
            // Both navigation rows pass the shared latLng as it is at click time, so a later
            // setLatLng or charging parse changes where this card navigates.
            btnCallback.onNavigationClick(latLng);
        } else if (id == R.id.button_setRoadRemind) {
            // The road-remind and marker-removal buttons exist only on the traffic layout wired in
            // showRoadPerformanceInfo.
            btnCallback.onRoadRemindClick(latLng);
        } else if (id == R.id.button_removeMarker) {
            btnCallback.onRoadMarkerRemoving();
        }
    }
}
