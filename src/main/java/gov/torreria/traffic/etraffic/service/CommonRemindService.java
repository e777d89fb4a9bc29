/*
 * Runs queued reminder jobs on the JobIntentService worker thread. onHandleWork reads one "data"
 * bundle and checks four action keys independently, so a single job can start several checks. The
 * bike, parking and travel-time checks call DataCallbacks asynchronously. On success each callback
 * formats text from string resources, posts a notification via NotifyHelper and starts
 * UiNotifyActivity with the same strings as extras. On failure each shows a toast. The road
 * reminder is read from the local reminder database with no network call.
 */
package gov.torreria.traffic.etraffic.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsBikeInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsRoadReminding;
import gov.torreria.traffic.etraffic.model.items.ItemsTravelTime;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.UiNotifyActivity;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;
import gov.torreria.traffic.etraffic.utilities.NotifyHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.List;

/**
 * Handles bike-station, parking-lot, travel-time and road reminder work. Each check fetches current
 * data, posts a notification and opens UiNotifyActivity with the same figures; a road reminder
 * posts its tag and place.
 */
public class CommonRemindService extends JobIntentService implements CommonConstants {

	private static final String TAG = "CommonRemindService";

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onHandleWork(@NonNull Intent intent) {
		Log.i("checkParkingLotInfo","onHandleWorkonHandleWorkonHandleWork");
		Bundle bundle = intent.getBundleExtra("data");
		if (bundle != null) {
			// Bundle.getInt returns 0 for a missing key, so an absent action key reads as 0.
			int action = bundle.getInt("BikeRemindAction");
			if (action == REMIND_ACTION_ADD) {
				String iBikeStationID = bundle.getString("iBikeStationID");
				// A missing station ID skips the bike check without any message.
				if (iBikeStationID != null) {
					checkBikeStationInfo(iBikeStationID);
				}
			}
		}
		if(bundle != null) {
			int action = bundle.getInt("ParkingRemindAction");
			if (action == REMIND_ACTION_ADD) {
				String parkingLotID = bundle.getString("ParkingLotID");
				if (parkingLotID != null) {
					checkParkingLotInfo(parkingLotID);
				}
			}
			// The travel-time and road actions both read the same "RoadID" key, so one bundle can
			// trigger both for one road.
			if (bundle.getInt("TravelTimeAction") == REMIND_ACTION_ADD)
				checkTravelTimeInfo(bundle.getString("RoadID"));
			if (bundle.getInt("RoadRemindAction") == REMIND_ACTION_ADD)
				showRoadReminding(bundle.getString("RoadID"));
		}
	}

	private void showRoadReminding(String roadID) {
		// The item comes from the "RoadReminding" table, and a null result means no notification
		// is shown.
		ItemsRoadReminding item = (ItemsRoadReminding) FavoriteHelper.getDbInstance("CommonReminding.db").getReminderItemByID("RoadReminding", roadID);
		if (item != null)
			NotifyHelper.showRoadPerformanceNotification(item.getTitle(), item.LAT_LNG);
	}

	private void checkBikeStationInfo(String stationID) {
		DataCallbacks.getIBikeInfoData( stationID, new OnDataGetCallBack<ItemsBikeInfo>() {
			@Override
			public void onDataGet(ItemsBikeInfo content) {
				String title = content.CName;
				String message = getString(R.string.ibike_space_info, content.AVAILABLE_BIKE, content.AVAILABLE_SPACE);
				String updateTime = getString(R.string.update_time, content.UPDATE_TIME);
				// Passes null for the other two info slots and true as the last flag, where the
				// parking check fills all three slots and passes false.
				NotifyHelper.showBikeOrParkingRemindNotification(title, content.CAddress, message, null, null, updateTime, true);

				Intent intent = new Intent(AppController.getInstance().getApplicationContext(), UiNotifyActivity.class);
				// The activity is started from the application context, which Android allows only
				// with FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP closes any activities above an existing
				// UiNotifyActivity in its task.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle data = new Bundle();
			data.putInt("NotifyType", NOTIFY_TYPE_BIKE);
			data.putString("NotifyName", content.CName);
			data.putString("NotifyPosition", content.CAddress);
			// The bike figures travel under the car-space key, the only info key the bike bundle
			// sets.
			data.putString("NotifyCarSpaceInfo", message);
			data.putString("NotifyUpdateTime", updateTime);
			intent.putExtras(data);
			AppController.getInstance().startActivity(intent);
			}

			@Override
			public void onDataGetFailed(String message) {
				Utility.showToastOnNewThread(message);
			}
		});
	}

	private void checkParkingLotInfo(String parkingLotID) {
		Log.i("checkParkingLotInfo-000",parkingLotID);
		DataCallbacks.getParkingInfoData(parkingLotID, new OnDataGetCallBack<ItemsParkingInfo>() {
			@Override
			public void onDataGet(ItemsParkingInfo content) {
				Log.i("checkParkingLotInfo-111",String.valueOf(content));
				String carSpace, motorSpace, evSpace;
				// A count of -1 is shown as "- -", while a count of 12 becomes "12". The totals
				// are formatted unchanged.
				carSpace = content.AVAILABLE_CAR_SPACE == -1 ? "- -" : String.valueOf(content.AVAILABLE_CAR_SPACE);
				motorSpace = content.AVAILABLE_MOTOR_SPACE == -1 ? "- -" : String.valueOf(content.AVAILABLE_MOTOR_SPACE);
				evSpace = content.AVAILABLE_EV_SPACE == -1 ? "- -" : String.valueOf(content.AVAILABLE_EV_SPACE);

				String carSpaceInfo = getString(R.string.parking_lot_car_space_info, content.TOTAL_CAR_SPACE, carSpace);
				String motoSpaceInfo = getString(R.string.parking_lot_moto_space_info, content.TOTAL_MOTOR_SPACE, motorSpace);
				String evSpaceInfo = getString(R.string.parking_lot_ev_space_info, content.TOTAL_EV_SPACE, evSpace);
				String updateTime = getString(R.string.update_time, content.UPDATE_TIME);

				// The notification takes the info strings in car, EV, motorcycle order, while the
				// activity receives them under separate keys.
				NotifyHelper.showBikeOrParkingRemindNotification(content.NAME, content.ADDRESS, carSpaceInfo, evSpaceInfo, motoSpaceInfo, updateTime, false);

				Intent intent = new Intent(AppController.getInstance().getApplicationContext(), UiNotifyActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle data = new Bundle();
				data.putInt("NotifyType", NOTIFY_TYPE_PARKING);
				data.putString("NotifyName", content.NAME);
				data.putString("NotifyPosition", content.ADDRESS);
				data.putString("NotifyCarSpaceInfo", carSpaceInfo);
				data.putString("NotifyMotoSpaceInfo", motoSpaceInfo);
				data.putString("NotifyEVSpaceInfo", evSpaceInfo);
				data.putString("NotifyUpdateTime", updateTime);
				intent.putExtras(data);
				AppController.getInstance().startActivity(intent);
			}

			@Override
			public void onDataGetFailed(String message) {
				Log.i("checkParkingLotInf-Fail",message);
				Utility.showToastOnNewThread(message);
			}
		});
	}

	/**
	 * The description doubles as the reminder ID in the "TravelTime" table. The fetch runs only
	 * when that table exists and holds this reminder, and a null item also skips it.
	 */
	private void checkTravelTimeInfo(String description) {
		FavoriteHelper favHelper = FavoriteHelper.getDbInstance("CommonReminding.db");
		if (favHelper.isTableExists("TravelTime") &&
				favHelper.isRemindingExists(description, "TravelTime")) {
			final ItemsTravelTime item = (ItemsTravelTime) favHelper.getReminderItemByID("TravelTime", description);
			if (item != null) {
				DataCallbacks.getRoadTravelTime( item.ROAD_NAME, item.ROAD_START, item.ROAD_END,
						new OnDataGetCallBack<List<Integer>>() {
					@Override
					public void onDataGet(List<Integer> content) {
						String duration;
						// An empty list shows the no-result string. Otherwise only the first value
						// is used, passed to Utility.getDurationTextBySeconds.
						if (content.isEmpty()) {
							duration = AppController.getInstance().getString(R.string.parking_no_query_result);
						} else {
							duration = Utility.getDurationTextBySeconds(content.get(0));
						}

						NotifyHelper.showTravelTimeNotification(item.ROAD_NAME, item.ROAD_START, item.ROAD_END, duration);

						Intent intent = new Intent(AppController.getInstance().getApplicationContext(), UiNotifyActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle data = new Bundle();
					data.putInt("NotifyType", NOTIFY_TYPE_TRAVEL_TIME);
					data.putString("RoadName", item.ROAD_NAME);
					data.putString("RoadStart", item.ROAD_START);
					data.putString("RoadEnd", item.ROAD_END);
					data.putString("RoadTravelTime", duration);
					intent.putExtras(data);
					AppController.getInstance().startActivity(intent);
					}

					@Override
					public void onDataGetFailed(String message) {
						// Unlike the bike and parking checks, this failure path calls
						// Utility.toastShort rather than Utility.showToastOnNewThread.
						Utility.toastShort(message);
					}
				});
			}
		}
	}
}
