/*
 * Lists favourites on an editing screen. Each row's checkbox sets whether the item appears on the
 * home screen, rows can be reordered, and the icon can be replaced. Every write to a HomeFavourite
 * sits between beginHomeFavouriteTransaction and commitHomeFavouriteTransaction on
 * MyFavouriteManager, because the items are live Realm objects. Reordering rewrites each item's
 * homeSort and reloads the results. Picture changes go through a dialog whose choice is handed,
 * with the row position, to OnAlbumClickListener.
 */
package gov.torreria.traffic.etraffic.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.HomeFavourite;
import gov.torreria.traffic.etraffic.ui.fragments.edit_home.HomeFavouriteDialogCustomView;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;
import gov.torreria.traffic.etraffic.utilities.Utility;

import io.realm.RealmResults;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import tw.selnevio.skyeyes.fpgqualitymanagement.utils.PhotoManage;

public class HomeFavouriteAdapter extends RecyclerView.Adapter<HomeFavouriteAdapter.ViewHolder> {
  private String TAG = HomeFavouriteAdapter.class.getSimpleName();
  private Context mContext;
  private RealmResults<HomeFavourite> homeFavouriteList;
  /**
   * Receives the camera, album or reset choice made in changePic's dialog.
   */
  private OnAlbumClickListener mAlbumClickListener;//給監聽器的變數，趁實體互動的時候使用

  class ViewHolder extends RecyclerView.ViewHolder {
    private TextView tvFavouriteName;
    private ImageView ivIcon;
    private CheckBox cbWidget;
    private ConstraintLayout clContent;
    private Button changeFavPicBtn;

    ViewHolder(View view) {
      super(view);

      clContent = view.findViewById(R.id.clContent);
      tvFavouriteName = view.findViewById(R.id.tvFavouriteName);
      ivIcon = view.findViewById(R.id.ivIcon);
      cbWidget = view.findViewById(R.id.cbWidget);
      changeFavPicBtn = view.findViewById(R.id.changeFavPicBtn);

    }
  }


  /**
   * Built-in icons indexed by favourite id, used when the stored picture path is empty.
   */
  private final int[] drawerMenuImage = {
      R.mipmap.parking_query,
      R.mipmap.parking,
      R.mipmap.bus,
      R.mipmap.traffic,
      R.mipmap.parking_spot,
      R.mipmap.bike,
      R.mipmap.hsr,
      R.mipmap.tra,
      R.mipmap.taxi,
      R.mipmap.towing,
      R.mipmap.tmrt,
      R.mipmap.penalty,
      R.mipmap.electric
  };


  public HomeFavouriteAdapter(RealmResults<HomeFavourite> homeFavouriteList, Context context, OnAlbumClickListener listener) {
    this.homeFavouriteList = homeFavouriteList;
    this.mContext = context;
    this.mAlbumClickListener = listener;

  }

  @Override
  public HomeFavouriteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.inflate_home_favourite_row, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(HomeFavouriteAdapter.ViewHolder holder, int position) {

    if(mContext.getResources().getConfiguration().locale.getLanguage().equals("en")) {
      holder.tvFavouriteName.setText(homeFavouriteList.get(position).getEnglishName());
    }else{
      holder.tvFavouriteName.setText(homeFavouriteList.get(position).getChineseName());
    }

    // if the favourite item is not null
    if (homeFavouriteList.get(position) != null){

      if (homeFavouriteList.get(position).getpicUri().isEmpty()){
        holder.ivIcon.setImageResource(drawerMenuImage[homeFavouriteList.get(position).getId()]);//將照片設上去
      } else {
        holder.ivIcon.setImageBitmap(PhotoManage.INSTANCE.filePathToBitmap(Uri.parse(homeFavouriteList.get(position).getpicUri()).toString()));
      }


    }

    // The checkbox is set from the stored homeFlag on every bind, so a recycled row does not keep
    // another item's state.
    holder.cbWidget.setChecked(homeFavouriteList.get(position).isHomeFlag());

    holder.clContent.setOnClickListener(view -> {
      // Tapping anywhere on the row clicks the checkbox, which toggles first and then runs its
      // listener below, so both paths save the same way.
      holder.cbWidget.performClick();
    });

    holder.cbWidget.setOnClickListener(view -> {
      // The position is read at click time because rows may have moved since binding. NO_POSITION
      // means the holder is no longer tied to an item, so the click is dropped.
      int currentPosition = holder.getAdapterPosition();
      if (currentPosition == RecyclerView.NO_POSITION) {
        return;
      }
      // This is the state after the toggle, which is the value to store.
      boolean isChecked = ((CheckBox) view).isChecked();
      MyFavouriteManager.getInstance(mContext).beginHomeFavouriteTransaction();
      homeFavouriteList.get(currentPosition).setHomeFlag(isChecked);
      MyFavouriteManager.getInstance(mContext).commitHomeFavouriteTransaction();
      // Rebinding every row re-reads homeFlag from the store.
      notifyDataSetChanged();
    });




    holder.changeFavPicBtn.setOnClickListener(view->{
      // Both the button and the icon open the picture dialog for the row's current position.
      changePic(holder.getAdapterPosition());
    });

    holder.ivIcon.setOnClickListener(view->{
      changePic(holder.getAdapterPosition());
    });

  }



  @Override
  public int getItemCount() {
    return homeFavouriteList.size();
  }

  /**
   * Swaps two entries in a detached copy, then gives each live item, matched by id, the index of
   * its copy as homeSort. Moving position 1 to 2 in A, B, C gives the copy A, C, B, so A gets 0, C
   * gets 1 and B gets 2.
   */
  public void moveItem(int oldPos, int newPos) {
    List<HomeFavourite> productInfoRealmList = MyFavouriteManager.getInstance(mContext).copyHomeFavouriteFromRealm(homeFavouriteList);
    Collections.swap(productInfoRealmList, oldPos, newPos);

    MyFavouriteManager.getInstance(mContext).beginHomeFavouriteTransaction();
    for(HomeFavourite h : productInfoRealmList){
      int id = h.getId();
      int sort = productInfoRealmList.indexOf(h);
      for(HomeFavourite rh : homeFavouriteList){
        if(rh.getId() == id){
          rh.setHomeSort(sort);
          break;
        }
      }
    }
    MyFavouriteManager.getInstance(mContext).commitHomeFavouriteTransaction();

    notifyItemMoved(oldPos, newPos);

    // Replaces homeFavouriteList with a fresh query from MyFavouriteManager.
    updateList();
  }

  /**
   * Sends no notification of its own.
   */
  public void updateList(){
    homeFavouriteList = MyFavouriteManager.getInstance(mContext).getHomeFavouriteList(false);
  }

  /**
   * 將指定位置的項目設為不顯示於首頁
   *
   * @param position
   */
  public void removeItem(int position) {
    MyFavouriteManager.getInstance(mContext).beginHomeFavouriteTransaction();
    // Clears homeFlag inside a transaction, the same write the checkbox makes when unticked.
    homeFavouriteList.get(position).setHomeFlag(false);
    MyFavouriteManager.getInstance(mContext).commitHomeFavouriteTransaction();
    notifyDataSetChanged();
  }


  //更換各自點的圖片Method
  public void changePic(int position) {


    MaterialDialog dialog = new MaterialDialog(/* context = */ mContext, /* behavior = */ MaterialDialog.getDEFAULT_BEHAVIOR());
    DialogCustomViewExtKt.customView(
        dialog,
        null,
        new HomeFavouriteDialogCustomView(mContext, new HomeFavouriteDialogCustomView.OnClick() {
          @Override
          public void click(String msg) {

            // The custom view reports "Camera" or "Album", and any other message is treated as a
            // reset. Each branch hands the choice and the position to the listener and then
            // dismisses the dialog.
            if (Objects.equals(msg, "Camera")) {
              Utility.toastShort("開啟相機");
              mAlbumClickListener.onCameraAlbumClick("Camera", position);
              dialog.dismiss();

            } else if(Objects.equals(msg,"Album")) {
              Utility.toastShort("選擇相片");
              mAlbumClickListener.onCameraAlbumClick("Album", position);
              dialog.dismiss();
            } else {
              Utility.toastShort("重設相片");
              mAlbumClickListener.onCameraAlbumClick("ReSet", position);
              dialog.dismiss();
            }

          }
        }),
        false,
        false,
        true,
        true
    );
    dialog.show();
  }


  public interface OnAlbumClickListener {
    /**
     * Click on camera, album or reset option
     */
    void onCameraAlbumClick(String Check, int position);


  }

}
