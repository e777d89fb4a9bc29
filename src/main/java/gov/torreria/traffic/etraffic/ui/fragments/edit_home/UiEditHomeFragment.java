/*
 * A fragment for editing the home favourites. It shows them in a RecyclerView, where a row can be
 * dragged up or down to reorder it and swiped sideways to remove it. Each row can also get a
 * picture from the camera or the gallery, or have its picture cleared. The adapter reports an
 * action name and a row to onCameraAlbumClick, which stores that row in position and launches the
 * matching activity result. The result callbacks decode the image, save it to a file through
 * PhotoManage, and write the file's path into the stored item inside a begin/commit pair. Leaving
 * the page is refused while fewer than three favourites remain.
 */
package gov.torreria.traffic.etraffic.ui.fragments.edit_home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ligl.android.widget.iosdialog.IOSDialog;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.HomeFavourite;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.HomeFavouriteAdapter;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

import io.realm.RealmResults;

import java.util.Objects;

import tw.selnevio.skyeyes.fpgqualitymanagement.utils.PhotoManage;

public class UiEditHomeFragment extends BaseFragment implements HomeFavouriteAdapter.OnAlbumClickListener {

	private RecyclerView rvHomeFavourite;
	private HomeFavouriteAdapter homeFavouriteAdapter;
	/**
	 * Both the adapter and the result callbacks use this list, indexed by the same row positions.
	 */
	private RealmResults<HomeFavourite> homeFavouriteList;
	private ItemTouchHelper itemTouchHelper;

	private String TAG = "UiEditHomeFragment";
	private int EDIT_HOME_ITEM = 0;
	/**
	 * The row whose picture is being changed. It must be set before any picker is launched,
	 * because the result callbacks read it later.
	 */
	public int position = 0;

	/**
	 * It is registered as a field initializer, so registration happens while the fragment is
	 * constructed. Activity result launchers must be registered before the fragment is created.
	 */
	private final ActivityResultLauncher<String> getMultipleContentsResultLauncher = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), result -> {
		// An empty list means nothing was picked. When several images are picked, only the first
		// is used.
		if (!result.isEmpty()) {
			Uri originalUri = result.get(0);
			Bitmap originalBitmap = PhotoManage.INSTANCE.toBitmap(originalUri, requireContext());;
			// If the image cannot be decoded, nothing is stored, but the row is still redrawn.
			if (originalBitmap != null) {
				String uri = PhotoManage.INSTANCE.bitmapToFile(requireContext(), originalBitmap);
				Log.d("chooseImgUri", "uri:" + uri);
				// The item is changed between begin and commit because Realm only accepts writes
				// inside a transaction.
				MyFavouriteManager.getInstance(requireContext()).beginHomeFavouriteTransaction();
				homeFavouriteList.get(position).setpicUri(uri);
				MyFavouriteManager.getInstance(requireContext()).commitHomeFavouriteTransaction();
			}
			homeFavouriteAdapter.notifyItemChanged(position);
		}
	});

	/**
	 * Holds the target URI from createPhotoFile. The camera writes the photo there, and the result
	 * callback reads it back.
	 */
	public Uri picUri;
	private ActivityResultLauncher<Uri> takePictureResultLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), result -> {
		// The result is true only when the camera saved a photo to picUri.
		if (result) {
			Bitmap originalBitmap = PhotoManage.INSTANCE.toBitmap(picUri,requireContext());
			if (originalBitmap != null) {
				String uri = PhotoManage.INSTANCE.bitmapToFile(requireContext(), originalBitmap);
				Log.d("takePicUri", "uri:" + uri);
				MyFavouriteManager.getInstance(requireContext()).beginHomeFavouriteTransaction();
				homeFavouriteList.get(position).setpicUri(uri);
				MyFavouriteManager.getInstance(requireContext()).commitHomeFavouriteTransaction();
			}
			homeFavouriteAdapter.notifyItemChanged(position);
		}
	});

	private final ActivityResultLauncher<String> requestCameraPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
			granted -> {
				if (granted) {
					// picUri is already set at this point, because onCameraAlbumClick requests the
					// permission only from inside the createPhotoFile callback.
					takePictureResultLauncher.launch(picUri);
				} else {
					// When the permission is denied, a dialog is shown whose button opens this
					// app's page in the system settings.
					DialogHelper.showCameraPermissionDialog(requireContext(),
							(dialog, which) -> {
								startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
										Uri.parse("package:" + requireContext().getPackageName())));
							});
				}
			});

	private final ActivityResultLauncher<String[]> requestAlbumPermissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result ->{
		Boolean readGranted = result.get(Manifest.permission.READ_EXTERNAL_STORAGE);
		Boolean writeGranted = result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (Boolean.TRUE.equals(readGranted) && Boolean.TRUE.equals(writeGranted)) {
			getMultipleContentsResultLauncher.launch("image/*");
		} else {
			DialogHelper.showCameraPermissionDialog(requireContext(),
					(dialog, which) -> {
						startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
								Uri.parse("package:" + requireContext().getPackageName())));
					});
		}
	});

	@Override
	public void onFragmentBackPressed() {
		// With 2 favourites, the message is shown and the page stays open. With 3 or more, the
		// fragment goes back.
		if (MyFavouriteManager.getInstance(getActivity()).getHomeFavouriteCount() < 3) {
			new IOSDialog.Builder(getActivity())
					.setMessage(R.string.select_at_least_three_unit_items)
					.show();
		} else {
			backToPrevious(null ,true);
		}
	}

	@Override
	protected int getPageColor() {
		return 24;
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.fragment_edit_home;
	}

	@Override
	protected int getTitleRes() {
		return R.string.page_edit_home;
	}

	@Override
	protected CommonConstants.BackPressAction getBackPressAction() {
		return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
	}

	@Override
	protected void findRootViews(View rootLayout) {
		rvHomeFavourite = rootLayout.findViewById(R.id.recyclerEditHome);
	}

	@Override
	protected void init() {
		getHomeFavoriteData();
	}

	@Override
	protected void setListeners() {
	}

	@Override
	protected void releaseObjects() {
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	private void getHomeFavoriteData() {
		// The list is loaded first because the adapter is built on it.
		homeFavouriteList = MyFavouriteManager.getInstance(getActivity()).getHomeFavouriteList(false);

		rvHomeFavourite.setLayoutManager(new LinearLayoutManager(getContext()));
		rvHomeFavourite.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

		// The adapter receives onCameraAlbumClick as its row action callback.
		homeFavouriteAdapter = new HomeFavouriteAdapter(homeFavouriteList, getActivity(), this::onCameraAlbumClick);
		// The touch helper is attached before the adapter is set.
		setItemHelper();
		rvHomeFavourite.setAdapter(homeFavouriteAdapter);

	}

	//ItemTouchHelper實作
	private void setItemHelper() {
		// The guard keeps a second call from attaching a second helper to the same list.
		if (itemTouchHelper != null) {
			return;
		}
		// Rows can be dragged up or down and swiped left or right.
		itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
				int fromPosition = source.getAdapterPosition();
				int targetPosition = target.getAdapterPosition();
				// Returning true tells ItemTouchHelper the move was accepted, so the drag
				// continues from the new slot.
				homeFavouriteAdapter.moveItem(fromPosition, targetPosition);
				return true;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder source, int swipeDir) {
				int adapterPosition = source.getAdapterPosition();
				// A swipe in either direction removes the row through the adapter.
				homeFavouriteAdapter.removeItem(adapterPosition);
			}

			@Override
			public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
				super.onSelectedChanged(viewHolder, actionState);
				// The dragged row is shown grey. clearView turns it white again once the drag or
				// swipe ends.
				if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
					viewHolder.itemView.setBackgroundResource(R.color.md_grey_400);
				}
			}

			@Override
			public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				super.clearView(recyclerView, viewHolder);
				viewHolder.itemView.setBackgroundResource(R.color.md_white_1000);
			}
		});
		itemTouchHelper.attachToRecyclerView(rvHomeFavourite);
	}

	@Override
	public void onCameraAlbumClick (String name, int position) {
		// Any name other than "Album" or "Camera", including null, falls through to clearing the
		// row's picture.
		if (Objects.equals(name, "Album")) {
			this.position = position;
			getMultipleContentsResultLauncher.launch("image/*");
		} else if (Objects.equals(name, "Camera")) {
			this.position = position;
			// The permission is requested only after the file URI exists, so the granted branch
			// can launch the camera straight away. The callback has to return a value, so it
			// returns null.
			PhotoManage.INSTANCE.createPhotoFile(getContext(), (uri, photoFile) -> {
				picUri = uri;
				requestCameraPermissionResultLauncher.launch("android.permission.CAMERA");
				return null;
			});
		} else {
			MyFavouriteManager.getInstance(requireContext()).beginHomeFavouriteTransaction();
			// Clearing stores an empty string as the picture path. The row is then redrawn.
			homeFavouriteList.get(position).setpicUri("");
			MyFavouriteManager.getInstance(requireContext()).commitHomeFavouriteTransaction();
			homeFavouriteAdapter.notifyItemChanged(position);
		}
	}
}
