/*
 * Settings screen. Its toggles write straight to SettingManager, two rows switch the app's opening
 * mode between list and map, and the other rows open reminder, editing, widget and flight screens,
 * the system locale settings, or a manual page. A cloud-restore flow runs in this order: an input
 * dialog takes a code, a loading dialog shows, DataCallbacks fetches the saved settings, and
 * applyCloudSettings rewrites the reminder tables in CommonReminding.db on a worker thread. That
 * thread then posts DONE to a main-looper Handler, which closes the dialogs and shows a toast.
 * init restores the opening-mode checkmark and the optional extra settings panel, and each
 * onResume clears menu options and hides the layers button.
 */
package gov.torreria.traffic.etraffic.ui.fragments.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.databinding.FragmentSettingBinding;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsBusReminding;
import gov.torreria.traffic.etraffic.model.items.ItemsCloudRetrieve;
import gov.torreria.traffic.etraffic.model.items.ItemsCommonReminding;
import gov.torreria.traffic.etraffic.model.items.ItemsRoadReminding;
import gov.torreria.traffic.etraffic.model.items.ItemsTravelTime;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseActivity;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.fragments.edit_home.UiEditHomeFragment;
import gov.torreria.traffic.etraffic.ui.fragments.flights.UiFlightsMainFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiBusRemindListFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiReminderListFragment;
import gov.torreria.traffic.etraffic.ui.fragments.travel_time.UiTravelTimeQueryFragment;
import gov.torreria.traffic.etraffic.ui.fragments.widget.UiSettingWidgetFragment;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.DrawableUtil;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;
import gov.torreria.traffic.etraffic.utilities.SettingManager;
import gov.torreria.traffic.etraffic.utilities.Utility;

/**
 * 設定
 */
public class UiSettingFragment extends BaseFragment
{
	/**
	 * Set in findRootViews and read by setListeners, init and showAwesomeSettings.
	 */
	private FragmentSettingBinding binding;
	/**
	 * Created lazily by getUiHandler on the main looper, so the worker thread in
	 * applyCloudSettings can hand results back to UI code.
	 */
	private Handler uiHandler;
	/**
	 * The only message code the UI handler acts on.
	 */
	private final static int DONE = 1;
	/**
	 * Path inside the default Firebase Storage bucket whose download URL getFireBaseStorageData
	 * resolves.
	 */
	private String FIREBASESTORAGE_REFERENCE_PATH = "Instruction/url.json";
	private StorageReference activityReference;

	@Override
	protected int getRootLayoutId()
	{
		return R.layout.fragment_setting;
	}

	@Override
	protected void releaseObjects() {}

	@Override
	protected void findRootViews(View root)
	{
		binding = FragmentSettingBinding.bind(root);
	}


	@Override
	protected void setListeners()
	{
		// Each toggle writes its new state directly to SettingManager, and there is no separate
		// save step.
		binding.cbCmsInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				SettingManager.setCmsInfoEnable(isChecked);
			}
		});

		binding.swParkingFee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			private boolean isProgrammaticChange = false;

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				SettingManager.setSwParkingFeeEnable(isChecked);
			}
		});

		// Both rows call setAppOpenType with the selected and unselected images swapped. The list
		// row stores true and the map row stores false.
		binding.relativeListMode.setOnClickListener(view -> setAppOpenType(binding.imageListMode, binding.imageMapMode,
				true));
		binding.relativeMapMode.setOnClickListener(view -> setAppOpenType(binding.imageMapMode, binding.imageListMode,
				false));

		// Every navigation row uses goToFragment with the tag "BackSetting". The reminder rows
		// differ only in the index passed to newInstance: 0 for bike, 1 for parking, 2 for road
		// performance and 3 for travel time.
		binding.relativeBusRemind.setOnClickListener(view -> goToFragment(new UiBusRemindListFragment(), false,
				"BackSetting"));
		binding.relativeBikeRemind.setOnClickListener(view -> goToFragment(UiReminderListFragment.newInstance(0),
				false, "BackSetting"));
		binding.relativeParkRemind.setOnClickListener(view -> goToFragment(UiReminderListFragment.newInstance(1),
				false, "BackSetting"));
		binding.relativeRoadPerformanceRemind.setOnClickListener(view -> goToFragment(UiReminderListFragment.newInstance(2), false, "BackSetting"));
		binding.relativeTravelTimeRemind.setOnClickListener(view -> goToFragment(UiReminderListFragment.newInstance(3), false, "BackSetting"));
		binding.relativeTravelTimeQuery.setOnClickListener(view -> goToFragment(new UiTravelTimeQueryFragment(), false, "BackSetting"));

		binding.relativeEditHome.setOnClickListener(view -> goToFragment(new UiEditHomeFragment(),
				false, "BackSetting"));

		binding.relativeEditWidget.setOnClickListener(view -> goToFragment(new UiSettingWidgetFragment(), false, "BackSetting"));
		binding.operationManual.setOnClickListener(view -> {
			String url = "https://tow.torreria.gov.tw/tcpark/inf_index.html";
			Uri uri = Uri.parse(url);
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		});
		// This row opens the system locale settings, not SelectLanguageFragment.
		binding.selectLanguage.setOnClickListener(view -> startActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS)));

		binding.buttonCloudDownload.setOnClickListener(view -> showCloudRetrieveDialog());
	}

	@Override
	protected void init()
	{
		// Only one checkmark is made visible here; the other keeps the visibility set in the
		// layout. For example, a stored value of true shows the list-mode mark.
		if (SettingManager.getAppOpeningType())
		{
			binding.imageListMode.setVisibility(View.VISIBLE);
		} else
		{
			binding.imageMapMode.setVisibility(View.VISIBLE);
		}

		// Also syncs the CMS and parking-fee toggles, whether or not the extra panel is shown.
		showAwesomeSettings();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Runs on every return to the foreground, not only on first display.
		clearMenuOptions();
		hideLayerButton();
	}

	@Override
	public void onFragmentBackPressed()
	{
		// Back from this screen opens the menu instead of popping the back stack.
		openMenu();
	}

	@Override
	protected CommonConstants.BackPressAction getBackPressAction()
	{
		return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
	}

	/**
	 * 改變app開啟模式
	 */
	private void setAppOpenType(ImageView imageSelect, ImageView imageUnSelect, boolean appOpenType)
	{
		// The visible checkmark marks the current mode, so tapping the mode that is already
		// selected stores nothing. For example, in map mode a tap on the map row returns here.
		if (imageSelect.getVisibility() == View.VISIBLE)
		{
			return;
		}

		imageSelect.setVisibility(View.VISIBLE);
		imageUnSelect.setVisibility(View.INVISIBLE);

		SettingManager.setAppOpeningType(appOpenType);

	}

	private void getFireBaseStorageData()
	{

		// Three steps follow: resolve the storage file's download URL, fetch that file through
		// getPdfUrl, then open the link it contains as a PDF.
		activityReference = FirebaseStorage.getInstance().getReference().child(FIREBASESTORAGE_REFERENCE_PATH);
		activityReference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>()
		{
			@Override
			public void onSuccess(Uri uri)
			{
				if (uri == null)
					return;
				String url = uri.toString();
				getPdfUrl(url);

			}
		});
	}

	// 取得firebase的pdf網址
	private void getPdfUrl(String url)
	{

		OnDataGetCallBack pdfInfoCallBack = new OnDataGetCallBack<String>()
		{
			@Override
			public void onDataGet(String data)
			{
				try
				{
					// The fetched body arrives as a quoted string literal, so every double quote
					// is stripped to leave a bare link.
					String fileUrl = data.replace("\"", "");
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(fileUrl), "application/pdf");
					// Shows a chooser of PDF viewers. FLAG_ACTIVITY_NEW_TASK lets the chooser
					// start as a separate task.
					Intent chooser = Intent.createChooser(intent, "choose file");
					chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(chooser);
				} catch (Exception e)
				{
				}
			}

			@Override
			public void onDataGetFailed(String message) {}
		};

		DataCallbacks.getPdfInfo(pdfInfoCallBack, url);
	}

	void showCloudRetrieveDialog()
	{
		View view = DialogHelper.getCloudRetrieveView(getContext());
		EditText input = view.findViewById(R.id.edit_cloudRetrieveInput);

		OnDataGetCallBack callback = new OnDataGetCallBack<ItemsCloudRetrieve>()
		{
			@Override
			public void onDataGet(ItemsCloudRetrieve data)
			{
				// A null result means no settings exist for the code: the dialog shows its message
				// text and only the loading dialog closes. Otherwise the dialogs close later, when
				// DONE arrives.
				if (data == null)
				{
					view.findViewById(R.id.text_cloudRetrieveMessage).setVisibility(View.VISIBLE);
					DialogHelper.dismissDialog();
				} else
				{
					applyCloudSettings(data);
				}
			}

			@Override
			public void onDataGetFailed(String message)
			{
				Utility.toastShort(message);
				DialogHelper.dismissDialog();
			}
		};

		View.OnClickListener listener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// One listener serves both dialog buttons and tells them apart by view id.
				switch (v.getId())
				{
					case R.id.button_setting:
						// An empty code shows a prompt toast instead of sending a request, so a
						// request is made only for input of one or more characters.
						if (input.getText().length() > 0)
						{
							DialogHelper.showLoadingDialog(getContext());
							DataCallbacks.getCloudRetrieveData(input.getText().toString(), callback);
						} else
						{
							Utility.toastShort(getString(R.string.setting_cloud_retrieving_input));
							AppController.getInstance().hideKeyboardByGivenView(false, v);
						}
						break;
					case R.id.button_cancel:
						DialogHelper.dismissAllDialog();
						break;
				}
			}
		};

		view.findViewById(R.id.button_cancel).setOnClickListener(listener);
		view.findViewById(R.id.button_setting).setOnClickListener(listener);
		AppController.getInstance().hideKeyboardByGivenView(false, input);
	}

	/**
	 * Each reminder table is replaced wholesale: its rows are deleted and then the retrieved list
	 * is inserted, in the order parking, bike, bus, travel time, road. A retrieved list with zero
	 * entries leaves its table empty.
	 */
	private synchronized void applyCloudSettings(ItemsCloudRetrieve retrievedItem)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				FavoriteHelper dbInstance = FavoriteHelper.getDbInstance("CommonReminding.db");

				dbInstance.deleteTableData("ParkingReminding");
				for (ItemsCommonReminding temp : retrievedItem.LIST_PARKING)
				{
					dbInstance.addCommonRemindingData(temp.getID(), temp.getTitle(), temp.getSnippet(), temp.getRemindDays(),
							temp.getTime(), temp.isOn(), "ParkingReminding");
				}

				dbInstance.deleteTableData("BikeReminding");
				for (ItemsCommonReminding temp : retrievedItem.LIST_BIKE)
				{
					dbInstance.addCommonRemindingData(temp.getID(), temp.getTitle(), temp.getSnippet(), temp.getRemindDays(),
							temp.getTime(), temp.isOn(), "BikeReminding");
				}

				// BusReminding is the only table checked for existence. It is created if it is
				// missing and cleared if it is present, before the inserts.
				if (dbInstance.isTableExists("BusReminding"))
				{
					dbInstance.deleteTableData("BusReminding");
				} else
				{
					dbInstance.createTable("BusReminding");
				}

				for (ItemsBusReminding temp : retrievedItem.LIST_BUS)
				{
					dbInstance.addBusRemindingData(temp.ROUTE_ID, temp.ROUTE_NAME, temp.STOP_ID, temp.STOP_NAME,
							temp.GO_OR_BACK, temp.REMIND_MINUTES, temp.REMIND_DAYS, temp.REMIND_DURATION_START,
							temp.REMIND_DURATION_END, temp.IS_REMINDER_ON);
				}

				dbInstance.deleteTableData("TravelTime");
				for (ItemsTravelTime temp : retrievedItem.LIST_TRAVEL_TIME)
				{
					dbInstance.addTravelTimeData(temp.ROAD_NAME, temp.ROAD_START, temp.ROAD_END, temp.getRemindDays(),
							temp.getTime(), temp.isOn());
				}

				dbInstance.deleteTableData("RoadReminding");
				for (ItemsRoadReminding temp : retrievedItem.LIST_ROAD)
				{
					dbInstance.addRoadRemindingData(temp.getTitle(), temp.LAT_LNG, temp.getRemindDays(),
							temp.getTime(), temp.isOn());
				}

				// Dialog and toast calls must run on the main thread, so completion is posted to
				// the UI handler instead of being handled here.
				getUiHandler().sendEmptyMessage(DONE);

			}
		}).start();
	}

	private Handler getUiHandler()
	{
		if (uiHandler == null)
		{
			uiHandler = new Handler(Looper.getMainLooper())
			{
				@Override
				public void handleMessage(Message message)
				{
					switch (message.what)
					{
						case DONE:
							// Closes every dialog, both the loading dialog and the code-entry
							// dialog, then confirms with a toast.
							DialogHelper.dismissAllDialog();
							Utility.toastShort(getString(R.string.setting_done));
							break;
					}

				}
			};
		}

		return uiHandler;
	}

	private void showAwesomeSettings()
	{
		// The panel is inflated only when SettingManager says it should be shown. ViewStub.inflate
		// replaces the stub with its layout and returns the panel's root.
		if (SettingManager.hasToShowAwesomeSettings())
		{
			ViewGroup view = (ViewGroup) binding.viewStubAwesomeSetting.inflate();
			setSpannedText((TextView) view.findViewById(R.id.text_showParkingRoadSetting));
			SwitchCompat switchDriveMode = view.findViewById(R.id.switch_driveMode);
			SwitchCompat switchParkingRoad = view.findViewById(R.id.switch_parkingRoad);

			// The switches are given their stored states before their listeners are attached, so
			// these setChecked calls write nothing back.
			switchDriveMode.setChecked(SettingManager.isDriveModeEnabled());
			switchParkingRoad.setChecked(SettingManager.hasToShowParkingRoadMarker());

			CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					switch (buttonView.getId())
					{
						case R.id.switch_driveMode:
							SettingManager.setDriveModeEnable(isChecked);
							break;

						case R.id.switch_parkingRoad:
							SettingManager.setParkingRoadMarkerShown(isChecked);
							break;
					}
				}
			};

			switchDriveMode.setOnCheckedChangeListener(checkedChangeListener);
			switchParkingRoad.setOnCheckedChangeListener(checkedChangeListener);

			View.OnClickListener clickListener = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					switch (v.getId())
					{
						case R.id.text_markerSizeSetting:
							break;

						case R.id.button_close:
							// Close hides the panel for now and stores false through
							// setAwesomeSettingsShown.
							view.setVisibility(View.GONE);
							SettingManager.setAwesomeSettingsShown(false);
							break;

						case R.id.text_flightInfo:
							goToFragment(new UiFlightsMainFragment(), false, "BackSetting");
							break;
					}
				}
			};

			view.findViewById(R.id.text_markerSizeSetting).setOnClickListener(clickListener);
			view.findViewById(R.id.button_close).setOnClickListener(clickListener);
			view.findViewById(R.id.text_flightInfo).setOnClickListener(clickListener);
		}

		binding.cbCmsInfo.setChecked(SettingManager.isCmsInfoEnable());
		binding.swParkingFee.setChecked(SettingManager.isSwParkingFeeEnable());
	}

	private void setSpannedText(TextView textView)
	{
		// Replaces the text from the first "/" through the last "/", inclusive, with the
		// parking-road icon. For "a /x/ b", indexOf gives 2 and lastIndexOf + 1 gives 5, so
		// characters 2–4 ("/x/") become the icon. The string resource must contain a "/".
		String displayText = getString(R.string.setting_show_parking_road_marker_in_parking_layer);
		SpannableString spannableString = new SpannableString(displayText);

		Drawable drawable = DrawableUtil.getVectorDrawable(R.drawable.ic_marker_parking_road);
		// ImageSpan draws within the drawable's bounds, so they are set to the large font size in
		// pixels to match the text height.
		int size = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen.font_text_size_l);
		drawable.setBounds(0, 0, size, size);

		int startIndex = displayText.indexOf("/");
		int endIndex = displayText.lastIndexOf("/") + 1;
		spannableString.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), startIndex, endIndex,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView.setText(spannableString);
	}

	private void hideLayerButton()
	{
		// The host activity must be a BaseActivity, which supplies the layers button.
		FloatingActionButton fabLayers = ((BaseActivity) getActivity()).getFabLayers();

		// Fades and shrinks the button to zero over 250 ms. Because an animated view with zero
		// alpha still receives touches, clicking is also turned off.
		fabLayers.animate()
				.alpha(0.0f)
				.scaleX(0.0f)
				.scaleY(0.0f)
				.setDuration(250)
				.setInterpolator(new AccelerateInterpolator())
				.start();

		fabLayers.setClickable(false);
	}

	@Override
	protected int getPageColor()
	{
		return CommonConstants.PAGE_COLOR_SETTING;
	}

	@Override
	protected int getTitleRes()
	{
		return R.string.page_setting;
	}
}
