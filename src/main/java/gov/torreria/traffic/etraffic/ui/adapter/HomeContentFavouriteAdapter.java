/*
 * Binds the Realm favourites for the home screen to tiles with a title and an icon, and passes a
 * tapped tile's item to HomeFavouriteCallback. The title is the English name when the device
 * language is "en" and the Chinese name otherwise. A favourite with no stored picture path gets
 * the built-in image for its id, loaded through Glide with rounded corners. Otherwise the bitmap
 * read from the stored path is shown directly.
 */
package gov.torreria.traffic.etraffic.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.HomeFavouriteCallback;
import gov.torreria.traffic.etraffic.model.HomeFavourite;

import io.realm.RealmResults;

import tw.selnevio.skyeyes.fpgqualitymanagement.utils.PhotoManage;

public class HomeContentFavouriteAdapter extends RecyclerView.Adapter<HomeContentFavouriteAdapter.ViewHolder> {

  class ViewHolder extends RecyclerView.ViewHolder {

    private TextView textviewTitle;
    private ImageView imageviewIcon;
    private ConstraintLayout viewGroupOfContent;

    ViewHolder(View view) {
      super(view);

      textviewTitle = view.findViewById(R.id.tvTitle);
      imageviewIcon = view.findViewById(R.id.ivIcon);
      viewGroupOfContent = view.findViewById(R.id.clContent);
    }
  }

  private String TAG = HomeContentFavouriteAdapter.class.getSimpleName();
  /**
   * Corner radius handed to Glide's RoundedCorners, in pixels.
   */
  private int CORNER_RADIUS=24;
  private RealmResults<HomeFavourite> homeFavouriteList;
  private HomeFavouriteCallback homeFavouriteCallback;
  private Context mContext;

  /**
   * Built-in icons indexed by a favourite's id, so their order must follow ids 0 to 12.
   */
  private final int[] homeContentBg = {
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

  public HomeContentFavouriteAdapter(RealmResults<HomeFavourite> homeContentList, HomeFavouriteCallback functionCallback, Context context) {
    this.homeFavouriteList = homeContentList;
    this.homeFavouriteCallback = functionCallback;
    this.mContext = context;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.inflate_home_content_favourite_row, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    if(mContext.getResources().getConfiguration().locale.getLanguage().equals("en")) {
      holder.textviewTitle.setText(homeFavouriteList.get(position).getEnglishName());
    }else{
      holder.textviewTitle.setText(homeFavouriteList.get(position).getChineseName());
    }

    // if the favourite item is not null
    if (homeFavouriteList.get(position) != null){

      if (homeFavouriteList.get(position).getpicUri().isEmpty()){
        // An id outside the 13 entries throws inside this try and is only printed, so no icon load
        // starts for that row.
        try {
          Glide.with(mContext)
              .load(mContext.getResources().getDrawable(homeContentBg[homeFavouriteList.get(position).getId()]))
              .transform(new RoundedCorners(CORNER_RADIUS)).into(holder.imageviewIcon);
        }catch (Exception e){
          e.printStackTrace();
        }
      } else {
        // Clearing first cancels any Glide load still pending for this recycled ImageView, which
        // would otherwise replace the custom bitmap when it finished.
        Glide.with(mContext).clear(holder.imageviewIcon);
        holder.imageviewIcon.setImageBitmap(PhotoManage.INSTANCE.filePathToBitmap(Uri.parse(homeFavouriteList.get(position).getpicUri()).toString()));
      }
    }

    // The click uses the position captured at bind time to look up the item in the live results.
    holder.viewGroupOfContent.setOnClickListener(view -> homeFavouriteCallback.onHomeFavouriteClick(homeFavouriteList.get(position)));
  }

  @Override
  public int getItemCount() {
    return homeFavouriteList.size();
  }

}
