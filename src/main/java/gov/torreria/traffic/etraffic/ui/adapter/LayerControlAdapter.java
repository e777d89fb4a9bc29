/*
 * Feeds a RecyclerView of layer buttons whose icons and names come from paired array resources.
 * The electric variants are chosen whenever SettingManager's electric layer tag is set. The item
 * count is the number of names, and each position reads the icon and the name at the same index.
 * Every button shares one click listener, and initIconResources swaps the arrays and the listener
 * when the setting changes.
 */
package gov.torreria.traffic.etraffic.ui.adapter;

import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.utilities.SettingManager;
import gov.torreria.traffic.etraffic.widgets.LayersButtonWidget;

public class LayerControlAdapter extends RecyclerView.Adapter<LayerControlAdapter.ViewHolder> {

  private View.OnClickListener clickListener;

  class ViewHolder extends RecyclerView.ViewHolder {

    private LayersButtonWidget buttonWidget;

    ViewHolder(View view) {
      super(view);

      buttonWidget = view.findViewById(R.id.layersButtonWidget);
    }
  }

  /**
   * Obtained from resources, so it must be recycled once replaced; clearArray does this before
   * initIconResources obtains a new one.
   */
  private TypedArray iconArray;
  private String[] names;

  public LayerControlAdapter(View.OnClickListener itemClickListener) {
    if(SettingManager.getElectricLayerTag()){
      iconArray = AppController.getInstance().getResources().obtainTypedArray(R.array.layer_button_drawable_electric);
      names = AppController.getInstance().getResources().getStringArray(R.array.layer_button_name_electric);
    } else {
      iconArray = AppController.getInstance().getResources().obtainTypedArray(R.array.layer_button_drawable);
      names = AppController.getInstance().getResources().getStringArray(R.array.layer_button_name);
    }
    clickListener = itemClickListener;
  }

  /**
   * Reloads both arrays and the listener using the current electric-layer setting. The icons
   * shown before are recycled here, not while binding, so rows bound again keep their icons.
   */
  public void initIconResources(View.OnClickListener itemClickListener){
    clearArray();
    if(SettingManager.getElectricLayerTag()){
      iconArray = AppController.getInstance().getResources().obtainTypedArray(R.array.layer_button_drawable_electric);
      names = AppController.getInstance().getResources().getStringArray(R.array.layer_button_name_electric);
    } else {
      iconArray = AppController.getInstance().getResources().obtainTypedArray(R.array.layer_button_drawable);
      names = AppController.getInstance().getResources().getStringArray(R.array.layer_button_name);
    }
    // Nothing here notifies the adapter, so visible rows keep the old icons and names until the
    // caller triggers a rebind.
    clickListener = itemClickListener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.inflate_layer_buttons, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    try {

      // A missing or non-reference entry gives 0. Any RuntimeException while binding, such as an
      // index past the icon array or a recycled TypedArray, is caught and printed, and the row is
      // left partly bound.
      int icon = iconArray.getResourceId(position, 0);
      holder.buttonWidget.setButtonIcon(icon);
      holder.buttonWidget.setLayersName(names[position]);

      holder.buttonWidget.showUpAnimation();
      holder.buttonWidget.setOnClickListener(clickListener);
      // Only the first six buttons, positions 0 to 5, get the text margin adjustment.
      if (position < 6){
        holder.buttonWidget.setTextMargin();
      }


        Log.i("LayerControlAdapter","position: "+position);


    } catch (RuntimeException e){
      e.printStackTrace();
    }




  }

  @Override
  public long getItemId(int position) {
    // Delegates to the default, so rows have no stable ids.
    return super.getItemId(position);
  }

  private void clearArray() {
    iconArray.recycle();
  }



  @Override
  public int getItemCount() {
    return names.length;
  }


}
