/*
 * Queries parking tickets for a plate typed in two parts with a car or motorcycle choice, then
 * shows the results in UiParkingTicketsFragment. Setup follows the BaseFragment template:
 * findRootViews binds the views, setListeners routes clicks to onClick, and init configures the
 * inputs and selects car. The car and bike labels act as a two-way toggle through their selected
 * state, which getParkingTicketsData reads to choose C or M for the query URL. The request goes
 * through DataCallbacks and reports back through an OnDataGetCallBack, and the loading dialog is
 * dismissed on both success and failure.
 */
package gov.torreria.traffic.etraffic.ui.fragments.parking;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingTicket;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class UiParkingQueryPage extends BaseFragment implements View.OnClickListener {

    private TextView vehicleType_car, vehicleType_bike;
    private EditText edit_vehicleNumb_1, edit_vehicleNumb_2;
    private AppCompatButton btn_query;
    /**
     * Codes sent as the Type query parameter; the scan activity's plate-based URL uses the same C
     * and M values.
     */
    public static final String VEHICLE_TYPE_CAR = "C";
    public static final String VEHICLE_TYPE_MOTOR = "M";

    @Override
    protected void findRootViews(View view) {
        vehicleType_car = view.findViewById(R.id.text_vehicleCar); // 汽車
        vehicleType_bike = view.findViewById(R.id.text_vehicleBike); // 機車
        edit_vehicleNumb_1 = view.findViewById(R.id.edit_vehicleNumber_1);
        edit_vehicleNumb_2 = view.findViewById(R.id.edit_vehicleNumber_2);
        btn_query = view.findViewById(R.id.button_parkingQuery);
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
        // The first part shows a Next key and the second a Done key, matching the two-step entry
        // of a plate.
        edit_vehicleNumb_1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edit_vehicleNumb_2.setSingleLine();
        edit_vehicleNumb_2.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Car starts selected, so a query sent without touching the toggle uses type C.
        vehicleType_car.setSelected(true);
    }

    @Override
    protected int getPageColor() {
        return 0;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_parking_query_page;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    public void onFragmentBackPressed() {

    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.text_vehicleCar:
                // Setting one label and clearing the other keeps exactly one of them selected.
                // getParkingTicketsData relies on this, since any state where car is not selected
                // is sent as a motorcycle.
                vehicleType_car.setSelected(true);
                vehicleType_bike.setSelected(false);
                break;
            case R.id.text_vehicleBike:
                vehicleType_car.setSelected(false);
                vehicleType_bike.setSelected(true);
                break;
            case R.id.button_parkingQuery:
                getParkingTicketsData();
                break;
        }
    }

    private void getParkingTicketsData() {
        // Both parts only have to be non-empty here; no length check is made before querying.
        if (edit_vehicleNumb_1.getText().toString().isEmpty() || edit_vehicleNumb_2.getText().toString().isEmpty()) {
            Utility.toastShort(getString(R.string.require_input_plate));
            hideKeyboard(false);
            return;
        }

        DialogHelper.showLoadingDialog(getContext());
        boolean isCar = vehicleType_car.isSelected();

        String vehicleType;
        if (isCar) {
            vehicleType = VEHICLE_TYPE_CAR;
        } else {
            vehicleType = VEHICLE_TYPE_MOTOR;
        }

        // The parts are joined with a hyphen, so ABC and 1234 give ABC-1234, which MessageFormat
        // inserts as CarNo.
        String plateNumber = String.valueOf(edit_vehicleNumb_1.getText() + "-" + edit_vehicleNumb_2.getText());

        String queryUrl = "https://fisc.tcparking.torreria.gov.tw/TC_ePark/TCePark.svc/Ticket?CarNo={0}&Type={1}";
        queryUrl = MessageFormat.format(queryUrl, plateNumber, vehicleType);
        DataCallbacks.getParkingTicketsData(queryUrl, new OnDataGetCallBack<List<ItemsParkingTicket>>() {
            @Override
            public void onDataGet(List<ItemsParkingTicket> itemsParkingTickets) {
                // An empty list shows a toast and keeps this page. Otherwise the tickets are
                // copied into an ArrayList for newInstance, and the result page is opened under
                // the name BackParkingQuery with a title naming the plate.
                if (itemsParkingTickets.isEmpty()) {
                    Utility.toastShort(getString(R.string.parking_no_query_result));
                } else {
                    String title = isCar ? getString(R.string.car_number_is, plateNumber) :
                            getString(R.string.bike_number_is, plateNumber);
                    UiParkingTicketsFragment nextFragment = UiParkingTicketsFragment.newInstance(new ArrayList<>(itemsParkingTickets), title);
                    goToFragment(nextFragment, true, "BackParkingQuery");
                }

                // Runs after either branch, so the loading dialog shown before the request closes
                // whether or not tickets were found.
                DialogHelper.dismissDialog();
            }

            @Override
            public void onDataGetFailed(String msg) {
                DialogHelper.dismissDialog();
                Utility.toastShort(msg);
            }
        });
    }

}
