/*
 * Lets the user save plates with a car or motorcycle label and lists the saved entries. Setup
 * follows the BaseFragment template: findRootViews binds the views, setListeners routes clicks to
 * onClick, and init configures the inputs, passes each plate part to EditTextFilter with 4, and
 * loads the list. Saving writes a label:plate string into VehicleNumber.db through FavoriteHelper.
 * setAdapter then rereads the whole table and attaches a fresh adapter, so the displayed list
 * follows the database. UiParkingPaymentScanActivity reads the same database and splits these
 * strings on the colon.
 */
package gov.torreria.traffic.etraffic.ui.fragments.parking;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingSaveNum;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.parking.ParkingSaveNumListAdapter;
import gov.torreria.traffic.etraffic.utilities.EditTextFilter;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

public class UiParkingSaveVehicleNumberFragment extends BaseFragment implements View.OnClickListener {

    private TextView vehicleType_car_new, vehicleType_bike_new;
    private EditText edit_vehicleNumb_1_new, edit_vehicleNumb_2_new;
    private AppCompatButton btn_save_number;
    private RecyclerView vehicleNumRecycle_new;
    /**
     * Replaced entirely by setParkingSaveNumListAdapterFromDB on every reload rather than updated
     * in place.
     */
    List<ItemsParkingSaveNum> saveNumList = new ArrayList<>();
    ParkingSaveNumListAdapter adapter = new ParkingSaveNumListAdapter(saveNumList, getContext());
    private FavoriteHelper vehicleNumDB;
    /**
     * Labels stored before the colon; the payment scan activity looks for the car label to choose
     * carType C, and uses M for any other entry.
     */
    private static final String VEHICLE_TYPE_CAR = "汽車";
    private static final String VEHICLE_TYPE_MOTOR = "機車";

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    public void onFragmentBackPressed() {
        backToPrevious(null, true);
    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    protected void findRootViews(View view) {
        vehicleType_car_new = view.findViewById(R.id.text_vehicleCar_new);
        vehicleType_bike_new = view.findViewById(R.id.text_vehicleBike_new);
        edit_vehicleNumb_1_new = view.findViewById(R.id.edit_vehicleNumber_1_new);
        edit_vehicleNumb_2_new = view.findViewById(R.id.edit_vehicleNumber_2_new);
        btn_save_number = view.findViewById(R.id.button_save_number);
        vehicleNumRecycle_new = view.findViewById(R.id.vehicleNumRecycle_new);
    }

    protected void setListeners() {
        vehicleType_car_new.setOnClickListener(this);
        vehicleType_bike_new.setOnClickListener(this);
        btn_save_number.setOnClickListener(this);
    }

    @Override
    protected int getPageColor() {
        return 0;
    }

    protected void init() {
        edit_vehicleNumb_1_new.setSingleLine();
        edit_vehicleNumb_1_new.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edit_vehicleNumb_2_new.setSingleLine();
        edit_vehicleNumb_2_new.setImeOptions(EditorInfo.IME_ACTION_DONE);
        vehicleType_car_new.setSelected(true);
        EditTextFilter.filterText(edit_vehicleNumb_1_new, 4);
        EditTextFilter.filterText(edit_vehicleNumb_2_new, 4);
        setAdapter();
        clearMenuOptions();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_ui_parking_save_vehicle_number_new;
    }

    @Override
    protected int getTitleRes() {
        return R.string.save_vehicle_number;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.text_vehicleCar_new:
                vehicleType_car_new.setSelected(true);
                vehicleType_bike_new.setSelected(false);
                break;
            case R.id.text_vehicleBike_new:
                vehicleType_car_new.setSelected(false);
                vehicleType_bike_new.setSelected(true);
                break;

            case R.id.button_save_number:
                saveVehicleNum();
                break;

        }
    }

    private void saveVehicleNum() {
        // Each part must be at least two characters, so AB with 12 passes, while A with 1234 is
        // rejected with a toast and the keyboard hidden.
        if (edit_vehicleNumb_1_new.getText().toString().isEmpty()
                || edit_vehicleNumb_2_new.getText().toString().isEmpty()
                || edit_vehicleNumb_1_new.getText().toString().length() < 2
                || edit_vehicleNumb_2_new.getText().toString().length() < 2) {
            Utility.toastShort(getString(R.string.require_input_plate));
            hideKeyboard(false);
            return;
        }

        boolean isCar = vehicleType_car_new.isSelected();
        String vehicleType = isCar ? VEHICLE_TYPE_CAR : VEHICLE_TYPE_MOTOR;
        // For a car with parts ABC and 1234 the stored entry is the car label followed by
        // :ABC-1234.
        String plate = String.valueOf(edit_vehicleNumb_1_new.getText() + "-" + edit_vehicleNumb_2_new.getText());

        vehicleNumDB = FavoriteHelper.getDbInstance("VehicleNumber.db");
        vehicleNumDB.addVehicleNumData(vehicleType+":"+plate);
        // The list is reloaded right after the write so the new entry shows at once, then both
        // inputs are cleared for the next plate.
        setAdapter();
        edit_vehicleNumb_1_new.setText(null);
        edit_vehicleNumb_2_new.setText(null);
    }

    private void setParkingSaveNumListAdapterFromDB() {
        vehicleNumDB = FavoriteHelper.getDbInstance("VehicleNumber.db");
        // Points the field at the list returned by the database instead of the previous one, which
        // is why setAdapter then builds a new adapter around it.
        saveNumList = vehicleNumDB.getParkingSaveNumList();
    }

    private void setAdapter() {
        setParkingSaveNumListAdapterFromDB();
        adapter = new ParkingSaveNumListAdapter(saveNumList, getContext());
        // A new layout manager and a new adapter are set on every reload, replacing any previous
        // ones.
        vehicleNumRecycle_new.setLayoutManager(new LinearLayoutManager(getContext()));
        vehicleNumRecycle_new.setAdapter(adapter);
    }

    private void deleteTableData() {
        vehicleNumDB.deleteTableData("VehicleNumber");
    }

}
