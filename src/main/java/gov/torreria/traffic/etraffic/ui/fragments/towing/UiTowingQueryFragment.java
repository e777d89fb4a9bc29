/*
 * Takes a plate number typed in two parts and looks up a towing record for it. If the record is
 * empty a toast is shown; otherwise UiTowingResultFragment opens with the record and the plate.
 * Two text rows act as a car/bike toggle through their selected state, with car selected at start.
 * The query button runs queryTowing, which checks the input, shows a loading dialog and dismisses
 * it on both success and failure. The fields are bound in findRootViews, which must run before
 * setListeners and init use them.
 */
package gov.torreria.traffic.etraffic.ui.fragments.towing;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsTowing;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.EditTextFilter;
import gov.torreria.traffic.etraffic.utilities.Utility;

public class UiTowingQueryFragment extends BaseFragment implements View.OnClickListener {

    private static final String VEHICLE_TYPE_CAR = "A";
    private static final String VEHICLE_TYPE_BIKE = "B";

    private TextView vehicleType_car;
    private TextView vehicleType_bike;
    private EditText edit_vehicleNumb_1;
    private EditText edit_vehicleNumb_2;
    private AppCompatButton btn_query;

    @Override
    public void onFragmentBackPressed() {
        openMenu();
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_TOWING;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_towing_query;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_towing_query;
    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    protected void findRootViews(View root) {
        vehicleType_car = root.findViewById(R.id.text_vehicleCar);
        vehicleType_bike = root.findViewById(R.id.text_vehicleBike);
        edit_vehicleNumb_1 = root.findViewById(R.id.edit_vehicleNumber_1);
        edit_vehicleNumb_2 = root.findViewById(R.id.edit_vehicleNumber_2);
        btn_query = root.findViewById(R.id.button_towingQuery);

        // The filter is attached right after lookup, before any text can be typed. What the 4
        // means is decided inside EditTextFilter.
        EditTextFilter.filterText(edit_vehicleNumb_1, 4);
        EditTextFilter.filterText(edit_vehicleNumb_2, 4);
    }

    @Override
    protected void setListeners() {
        vehicleType_car.setOnClickListener(this);
        vehicleType_bike.setOnClickListener(this);
        btn_query.setOnClickListener(this);
    }

    @Override
    protected void init() {
        edit_vehicleNumb_1.setSingleLine();
        edit_vehicleNumb_2.setSingleLine();
        // NEXT on the first field moves focus on, and DONE on the second closes entry. Neither
        // action starts the query, which only runs from the button.
        edit_vehicleNumb_1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edit_vehicleNumb_2.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Car starts selected. After each tap on either row, onClick leaves exactly one of the two
        // selected.
        vehicleType_car.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_vehicleCar:
                vehicleType_car.setSelected(true);
                vehicleType_bike.setSelected(false);
                break;
            case R.id.text_vehicleBike:
                vehicleType_car.setSelected(false);
                vehicleType_bike.setSelected(true);
                break;
            case R.id.button_towingQuery:
                queryTowing();
                break;
        }
    }

    private void queryTowing() {
        // Both parts must be non-empty. Only isEmpty is checked, so spaces count as input. If
        // either part is empty, the keyboard is hidden with false and a prompt is toasted.
        if (!edit_vehicleNumb_1.getText().toString().isEmpty() && !edit_vehicleNumb_2.getText().toString().isEmpty()) {
            DialogHelper.showLoadingDialog(getContext());
            vehicleType_car.isSelected();
            // The two parts are joined with a hyphen, e.g. "ABC" and "1234" give "ABC-1234". The
            // result is sent as the car_licence form value, and the same string is later shown on
            // the result page.
            String plateNumber =   String.valueOf(edit_vehicleNumb_1.getText()+"-"+ edit_vehicleNumb_2.getText());
            String query = "car_licence="+plateNumber;

            DataCallbacks.getTowingData("https://tow.torreria.gov.tw/plate/webservice/TDRCAR.asmx/getTaichungDragCarData", new OnDataGetCallBack<ItemsTowing>() {
                @Override
                public void onDataGet(ItemsTowing itemsTowing) {
                    // A record whose DATE, ADDRESS and TEL are all empty counts as no match. If
                    // any one of the three is filled, the result page opens, even when PLACE,
                    // EVENT or STATUS are empty.
                    if (itemsTowing.DATE.isEmpty() && itemsTowing.ADDRESS.isEmpty() && itemsTowing.TEL.isEmpty()){
                        Utility.toastShort(getString(R.string.towing_no_query_result));
                    }else {
                        // The joined plate is passed along with the record, so the result page
                        // shows the plate as the user typed it rather than a value from the
                        // response.
                        goToFragment(UiTowingResultFragment.newInstance(itemsTowing,plateNumber),true,"BackTowing");
                    }
                    // The keyboard is hidden here only on the success path; the failure path
                    // leaves it as it is.
                    hideKeyboard(true);
                    DialogHelper.dismissDialog();
                }

                @Override
                public void onDataGetFailed(String message) {
                    DialogHelper.dismissDialog();
                    Utility.toastShort(message);
                    // The failure message is both toasted and logged under the API_TOWING_QUERY
                    // tag.
                    Log.i("API_TOWING_QUERY",String.valueOf(message));
                }
            }, query);
        } else {
            hideKeyboard(false);
            Utility.toastShort(getString(R.string.require_input_plate));
        }

    }
}
