/*
 * Shows one towing record passed in through fragment arguments. newInstance stores the record as a
 * Parcelable and the plate as a string under two keys. init reads them back in getBundleAndSetInfo
 * and copies the plate and six record fields into the text views bound by findRootViews. After the
 * view is created, its background is set to grey. Back press uses the activity default, and the
 * fragment's own handler is empty.
 */
package gov.torreria.traffic.etraffic.ui.fragments.towing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsTowing;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;

public class UiTowingResultFragment extends BaseFragment {

    /**
     * 車號、違規日期、違規地點、拖吊原因、拖吊
    移動狀況、拖吊單位連絡電話。
     */

    private TextView vehicleNumber;
    /**
     * Filled from the record as follows: date from DATE, place from PLACE, reason from EVENT,
     * destination from ADDRESS, phone from TEL and state from STATUS.
     */
    private TextView violationDate;
    private TextView violationPlace;
    private TextView violationThings;
    private TextView towingMoveTo;
    private TextView phoneNumber;
    private TextView vehicleState;

    /**
     * The framework recreates fragments through this empty constructor, so data must arrive
     * through the arguments set in newInstance, not through constructor fields.
     */
    public UiTowingResultFragment() {
    }

    public static UiTowingResultFragment newInstance(ItemsTowing itemsTowing, String plateNumber) {
        UiTowingResultFragment fragment = new UiTowingResultFragment();
        Bundle bundle = new Bundle();
        // These two keys must match the ones read in getBundleAndSetInfo, or the result page shows
        // nothing.
        bundle.putParcelable("TowingItem", itemsTowing);
        bundle.putString("TowingPlateNumber", plateNumber);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        // ACTIVITY_DEFAULT goes with the empty onFragmentBackPressed below, unlike the query page,
        // which opens the menu on back.
        return CommonConstants.BackPressAction.ACTIVITY_DEFAULT;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_grey_300));
    }

    @Override
    public void onFragmentBackPressed() {

    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_TOWING;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_towing_result;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_towing_query;
    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void findRootViews(View root) {
        vehicleNumber = root.findViewById(R.id.text_vehicleNumber);
        violationDate = root.findViewById(R.id.text_violationDate);
        violationPlace = root.findViewById(R.id.text_violationPlace);
        violationThings = root.findViewById(R.id.text_violationThings);
        towingMoveTo = root.findViewById(R.id.text_towingMoveTo);
        phoneNumber = root.findViewById(R.id.text_towingPhoneNumber);
        vehicleState = root.findViewById(R.id.text_towingVehicleState);


    }

    @Override
    protected void init() {
        getBundleAndSetInfo();
    }

    private void getBundleAndSetInfo() {
        // getArguments is only non-null when the fragment was built through newInstance; any other
        // way of creating it would throw here.
        ItemsTowing item = getArguments().getParcelable("TowingItem");
        String plateNumber = getArguments().getString("TowingPlateNumber");

        // When the record is missing, every view keeps its layout text, including the plate
        // number, which is only set inside this check.
        if (item != null) {
            vehicleNumber.setText(plateNumber);
            violationDate.setText(item.DATE);
            violationPlace.setText(item.PLACE);
            violationThings.setText(item.EVENT);
            towingMoveTo.setText(item.ADDRESS);
            phoneNumber.setText(item.TEL);
            vehicleState.setText(item.STATUS);
        }
    }
}
