/*
 * Binds a list of parking spots to rows that show a localized title and notes, car and motorcycle
 * totals, remaining-space values, availability icons, and facility icons encoded in each spot's
 * type string. For each vehicle kind, a one-letter code (Y, B, R or G) picks both the text colour
 * of the remaining value and the availability icon. A separate rule on the available count and a
 * show flag decides whether a number or a status phrase is shown. The constructor measures the
 * screen width and one icon's bitmap width once, so every bind can cap the notes width. Navigation
 * taps go to the supplied callback, taps on the notes open a dialog, and refresh swaps in a whole
 * new list.
 */
package gov.torreria.traffic.etraffic.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.NavigationCallback;
import gov.torreria.traffic.etraffic.model.items.ParkingSpot;

import java.util.List;

public class ParkingSpotInfoAdapter extends RecyclerView.Adapter<ParkingSpotInfoAdapter.ViewHolder> {
    private String TAG = "ParkingSpotInfoAdapter";
    /**
     * Read on every bind and every click; refresh replaces this reference and redraws all rows.
     */
    public List<ParkingSpot> parkingSpotList;
    private NavigationCallback navigationCallback;
    private Context mContext;
    /**
     * Screen width in pixels, read once in the constructor and used only for the subtitle width
     * cap.
     */
    private float screenPxWidth;
    /**
     * Pixel width of the ic_family bitmap, used as the width of each icon in the subtitle width
     * cap.
     */
    private double imageWidth;

    public ParkingSpotInfoAdapter(List<ParkingSpot> parkingSpotList, NavigationCallback callback, Context context) {
        this.parkingSpotList = parkingSpotList;
        this.navigationCallback = callback;
        this.mContext = context;
        screenPxWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // The cast requires ic_family to resolve to a bitmap drawable; any other drawable type
        // throws ClassCastException here.
        BitmapDrawable vectorImage = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.ic_family);
        Bitmap bitmap = vectorImage.getBitmap();
        imageWidth = bitmap.getWidth();
    }

    /**
     * Replaces the list reference without copying and redraws every row through
     * notifyDataSetChanged, with no per-item diffing.
     */
    public void refresh(List<ParkingSpot> parkingSpotList) {
        this.parkingSpotList = parkingSpotList;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_parking_spot_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the language code "en" selects the English fields; any other language uses the
        // default-language position and notes.
        String lang = mContext.getResources().getConfiguration().locale.getLanguage();
        //Set lang
        holder.textTitle.setText(lang.equals("en") ? parkingSpotList.get(position).getEnPosition() : parkingSpotList.get(position).getPosition());
        holder.textSubTitle.setText(lang.equals("en") ? parkingSpotList.get(position).getEnNotes() : parkingSpotList.get(position).getNotes());

        // String.valueOf turns the count into text, which keeps setText(int) from treating the
        // number as a string resource id.
        holder.textTotalMotoValue.setText(String.valueOf(parkingSpotList.get(position).getTotalMotor()));//總車位
        String motoColor;
        // A numeric count is shown only when the available count isn't -1 and the show flag isn't
        // 1. An unrecognized color code leaves the count empty.
        if (parkingSpotList.get(position).getAvailableMotor() != -1 && parkingSpotList.get(position).getShowVauleMotor() != 1) {
            Log.i("showvalue", String.valueOf(parkingSpotList.get(position).getShowVauleCar()));
            motoColor = parkingSpotList.get(position).getAvailableMotorRGB();
            // Y sets yellow, B green, R red, and G the neutral total colour. Any other code clears
            // the text without setting a colour, so the view keeps whatever colour it had from a
            // previous bind.
            switch (motoColor) {//Get background color
                case "Y":
                    holder.textMotoRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.md_yellow_700));
                    holder.textMotoRemainValue.setText(String.valueOf(parkingSpotList.get(position).getAvailableMotor()));
                    break;
                case "B":
                    holder.textMotoRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.md_green_500));
                    holder.textMotoRemainValue.setText(String.valueOf(parkingSpotList.get(position).getAvailableMotor()));
                    break;
                case "R":
                    holder.textMotoRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.md_red_500));

                    holder.textMotoRemainValue.setText(String.valueOf(parkingSpotList.get(position).getAvailableMotor()));
                    break;
                case "G":
                    holder.textMotoRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.parking_spot_total_car_color));
                    holder.textMotoRemainValue.setText(String.valueOf(parkingSpotList.get(position).getAvailableMotor()));
                    break;
                default:
                    holder.textMotoRemainValue.setText("");
                    break;
            }
        } else {
            Log.i("showvalue", String.valueOf(parkingSpotList.get(position).getShowVauleMotor()));
            if (parkingSpotList.get(position).getShowVauleMotor() == 1) {
                motoColor = parkingSpotList.get(position).getAvailableMotorRGB();


                switch (motoColor) {//Get background color
                    case "Y":
                        holder.textMotoRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.md_yellow_700));
                        holder.textMotoRemainValue.setText(R.string.almost_vacancy);
                        break;
                    case "B":
                        holder.textMotoRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.md_green_500));
                        holder.textMotoRemainValue.setText(R.string.available);
                        break;

                    case "R":
                        holder.textMotoRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.md_red_500));
                        holder.textMotoRemainValue.setText(R.string.no_vacancy);
                        break;
                    case "G":
                        holder.textMotoRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.parking_spot_total_car_color));
                        holder.textMotoRemainValue.setText(R.string.no_info);
                        break;
                    default:
                        holder.textMotoRemainValue.setText("");
                        break;
                }
            } else {
                holder.textMotoRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.parking_spot_total_car_color));
                holder.textMotoRemainValue.setText(R.string.no_info);
            }
        }
        // The icon follows the same colour code, and codes other than Y, B and R fall back to the
        // G icon. The code must be non-null, because a switch on a null String throws
        // NullPointerException.
        String motoBackgroundColor = parkingSpotList.get(position).getAvailableMotorRGB();
        holder.imageViewMotoParking.setImageResource(getAvailableMotoDrawable(motoBackgroundColor));
        //if total==0的話全部隱藏,否則顯示
        if (parkingSpotList.get(position).getTotalMotor() == 0) {

            Log.i("getTotalMotor() == 0", String.valueOf(parkingSpotList.get(position)));
            holder.imageViewMotoParking.setVisibility(View.GONE);
            holder.textViewTotalMoto.setVisibility(View.GONE);
            holder.textTotalMotoValue.setVisibility(View.GONE);
            holder.textViewMotoRemain.setVisibility(View.GONE);
            holder.textMotoRemainValue.setVisibility(View.GONE);
            Log.i("getType()getType()",String.valueOf(parkingSpotList.get(position).getType()));
            if (parkingSpotList.get(position).getType() != null && parkingSpotList.get(position).getType().contains("3")) {
                Log.i("getType()getType()",parkingSpotList.get(position).getType());
                holder.imageViewMotoParking.setVisibility(View.VISIBLE);
                holder.textViewTotalMoto.setVisibility(View.VISIBLE);
                holder.textTotalMotoValue.setVisibility(View.VISIBLE);
                holder.textViewMotoRemain.setVisibility(View.VISIBLE);
                holder.textMotoRemainValue.setVisibility(View.VISIBLE);
            }
        } else {

            Log.i("getTotalMotor() !=0 ", String.valueOf(parkingSpotList.get(position)));
            holder.imageViewMotoParking.setVisibility(View.VISIBLE);
            holder.textViewTotalMoto.setVisibility(View.VISIBLE);
            holder.textTotalMotoValue.setVisibility(View.VISIBLE);
            holder.textViewMotoRemain.setVisibility(View.VISIBLE);
            holder.textMotoRemainValue.setVisibility(View.VISIBLE);
        }
        //if total==0的話全部隱藏,否則顯示
        if (parkingSpotList.get(position).getTotalCar() == 0) {
            Log.i("getTotalCar() ==0 ", String.valueOf(parkingSpotList.get(position)));
            holder.imageViewCarParking.setVisibility(View.GONE);
            holder.textViewTotalCar.setVisibility(View.GONE);
            holder.textTotalCarValue.setVisibility(View.GONE);
            holder.textViewCarRemain.setVisibility(View.GONE);
            holder.textCarRemainValue.setVisibility(View.GONE);
        } else {

            Log.i("getTotalCar() !=0 ", String.valueOf(parkingSpotList.get(position)));
            holder.imageViewCarParking.setVisibility(View.VISIBLE);
            holder.imageViewCarParking.setVisibility(View.VISIBLE);
            holder.textViewTotalCar.setVisibility(View.VISIBLE);

            holder.textTotalCarValue.setVisibility(View.VISIBLE);
            holder.textViewCarRemain.setVisibility(View.VISIBLE);

            holder.textCarRemainValue.setVisibility(View.VISIBLE);

        }

        //無資料進則隱藏

        holder.textSubTitle.setMaxWidth((int) (screenPxWidth - imageWidth * 5 - 125));
        // The cap set above leaves room for five icon widths plus 125 px. For example, a 1080 px
        // screen with 48 px icons gives 1080 − 240 − 125 = 715 px. The text set here follows the
        // same language choice as the title.
        holder.textSubTitle.setText(lang.equals("en") ? parkingSpotList.get(position).getEnNotes() : parkingSpotList.get(position).getNotes());
        // An empty default-language notes string hides the subtitle; any other value shows it.
        if (parkingSpotList.get(position).getNotes().equalsIgnoreCase("")) {
            holder.textSubTitle.setVisibility(View.GONE);
        } else {
            holder.textSubTitle.setVisibility(View.VISIBLE);
        }

        // Concatenating with "" turns the int into text, which keeps setText(int) from reading the
        // total as a resource id.
        holder.textTotalCarValue.setText("" + parkingSpotList.get(position).getTotalCar());//總車位
        String carColor;
        // Car values follow the same rules as the motorcycle ones: a number when the available
        // count isn't -1 and the show flag isn't 1, a status phrase chosen by colour code when the
        // flag is 1, and no information otherwise.
        if (parkingSpotList.get(position).getAvailableCar()!=-1&&parkingSpotList.get(position).getShowVauleCar() != 1) {//有資料顯示資料
            carColor = parkingSpotList.get(position).getAvailableCarRGB();
            switch (carColor) {//Get background color
                case "Y":
                    holder.textCarRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.md_yellow_700));
                    holder.textCarRemainValue.setText("" + parkingSpotList.get(position).getAvailableCar());
                    break;
                case "B":
                    holder.textCarRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.md_green_500));
                    holder.textCarRemainValue.setText("" + parkingSpotList.get(position).getAvailableCar());
                    break;

                case "R":
                    holder.textCarRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.md_red_500));
                    holder.textCarRemainValue.setText("" + parkingSpotList.get(position).getAvailableCar());
                    break;
                case "G":
                    holder.textCarRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.parking_spot_total_car_color));
                    holder.textCarRemainValue.setText("" + parkingSpotList.get(position).getAvailableCar());
                    break;
                default:
                    holder.textCarRemainValue.setText("");
                    break;
            }
        } else {
            if (parkingSpotList.get(position).getShowVauleCar() == 1) {
                carColor = parkingSpotList.get(position).getAvailableCarRGB();
                switch (carColor) {//Get background color
                    case "Y":
                        holder.textCarRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.md_yellow_700));
                        holder.textCarRemainValue.setText(R.string.almost_vacancy);
                        break;
                    case "B":
                        holder.textCarRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.md_green_500));
                        holder.textCarRemainValue.setText(R.string.available);
                        break;

                    case "R":
                        holder.textCarRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.md_red_500));
                        holder.textCarRemainValue.setText(R.string.no_vacancy);
                        break;
                    case "G":
                        holder.textCarRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.parking_spot_total_car_color));
                        holder.textCarRemainValue.setText(R.string.no_info);
                        break;
                    default:
                        holder.textCarRemainValue.setText("");
                        break;
                }
            } else {
                holder.textCarRemainValue.setTextColor(ContextCompat.getColor(mContext, R.color.parking_spot_total_car_color));
                holder.textCarRemainValue.setText(R.string.no_info);
            }


        }
        // Facility icons are set after the counts. A null type skips this step and leaves those
        // icons as the recycled view last had them.
        setParkingSpaceType(holder, parkingSpotList.get(position).getType());
        //Car available drawable
        String backgroundColor = parkingSpotList.get(position).getAvailableCarRGB();
        // Same fallback as the motorcycle icon: any code other than Y, B or R shows car_g.
        holder.imageViewCarParking.setImageResource(getAvailableCarDrawable(backgroundColor));
        //Navigation button event

        holder.btnNavigation.setOnClickListener(v -> {

            // Looks up the spot at click time, using the position captured when the row was bound,
            // and passes it to the callback.
            navigationCallback.onNavigationClick(parkingSpotList.get(position));
        });

        holder.textSubTitle.setOnClickListener(view -> {
            // The dialog uses the LightTheme style, a custom title layout inflated without a
            // parent, and the default-language notes as its message.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), R.style.LightTheme);
            builder.setCustomTitle(LayoutInflater.from(mContext).inflate(R.layout.parkinspot_note_dialg, null));
            builder.setMessage(parkingSpotList.get(position).getNotes());
            builder.create().show();
        });

    }

    /**
     * Each digit from "0" to "3" anywhere in the type string toggles one icon on its own:
     * charging, family, wheelchair and motorcycle. For example, "13" shows the family and
     * motorcycle icons and hides the other two. A null type returns before any change.
     */
    public void setParkingSpaceType(ViewHolder holder, String type) {
        if (type == null) return;
        if (type.contains("0")) {
            holder.imageViewCharge.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewCharge.setVisibility(View.GONE);
        }
        if (type.contains("1")) {
            holder.imageViewFamily.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewFamily.setVisibility(View.GONE);
        }

        if (type.contains("2")) {
            holder.imageViewWheelChair.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewWheelChair.setVisibility(View.GONE);
        }
        //Show moto icon when type contains 3
        if (type.contains("3")) {
            holder.imageViewMoto.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewMoto.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the car colour code to its icon, with G and every unrecognized code sharing car_g. A
     * null code throws NullPointerException from the String switch.
     */
    public int getAvailableCarDrawable(String backgroundColor) {
        int resId;
        switch (backgroundColor) {
            case "Y":
                resId = R.drawable.car_y;
                break;
            case "B":
                resId = R.drawable.car_b;
                break;
            case "R":
                resId = R.drawable.car_r;
                break;
            case "G":
            default:
                resId = R.drawable.car_g;
                break;
        }
        return resId;
    }

    /**
     * Same mapping as getAvailableCarDrawable, applied to the motorcycle icons.
     */
    public int getAvailableMotoDrawable(String backgroundColor) {
        int resId;
        switch (backgroundColor) {
            case "Y":
                resId = R.drawable.moto_y;
                break;
            case "B":
                resId = R.drawable.moto_b;
                break;
            case "R":
                resId = R.drawable.moto_r;
                break;
            case "G":
            default:
                resId = R.drawable.moto_g;
                break;
        }
        return resId;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return parkingSpotList.size();
    }

    /**
     * Looks up every row widget once at creation, so binding avoids repeated findViewById calls.
     * Any id missing from inflate_parking_spot_row leaves its field null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textTitle;
        private TextView textSubTitle;
        private TextView btnNavigation;
        private TextView textTotalCarValue;
        private TextView textViewCarRemain;
        private TextView textCarRemainValue;
        private TextView textTotalMotoValue;
        private TextView textMotoRemainValue;
        private ImageView imageViewCarParking;
        private ImageView imageViewMotoParking;
        private TextView textViewTotalCar;
        private TextView textViewTotalMoto;
        private TextView textViewMotoRemain;
        private ImageView imageViewFamily;
        private ImageView imageViewWheelChair;
        private ImageView imageViewCharge;
        //Moto image view
        private ImageView imageViewMoto;

        ViewHolder(View view) {
            super(view);
            textTitle = view.findViewById(R.id.textTitle);
            textSubTitle = view.findViewById(R.id.textSubTitle);
            btnNavigation = view.findViewById(R.id.btnNavigation);
            textTotalCarValue = view.findViewById(R.id.textViewTotalCarValue);
            textViewCarRemain = view.findViewById(R.id.textViewCarRemain);
            textCarRemainValue = view.findViewById(R.id.textViewCarRemainValue);

            textTotalMotoValue = view.findViewById(R.id.textViewTotalMotoValue);
            textMotoRemainValue = view.findViewById(R.id.textViewMotoRemainValue);

            imageViewCarParking = view.findViewById(R.id.imageViewCarParking);

            imageViewMotoParking = view.findViewById(R.id.imageViewMotoParking);

            textViewTotalCar = view.findViewById(R.id.textViewTotalCar);
            textViewTotalMoto = view.findViewById(R.id.textViewTotalMoto);
            textViewMotoRemain = view.findViewById(R.id.textViewMotoRemain);

            imageViewFamily = view.findViewById(R.id.imageViewFamily);
            imageViewWheelChair = view.findViewById(R.id.imageViewWheelChair);
            imageViewCharge = view.findViewById(R.id.imageViewCharge);
            //Moto icon init
            imageViewMoto = view.findViewById(R.id.imageMoto);
        }
    }
}
