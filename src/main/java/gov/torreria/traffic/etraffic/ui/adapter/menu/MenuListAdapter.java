/*
 * RecyclerView adapter for the main menu buttons, fed by three parallel resource arrays of icons,
 * colours and names, all indexed by position. The constructor copies the icon and colour resource
 * ids into int arrays and then recycles the TypedArrays. Every holder sets the button's row height
 * and makes the icon square at 55% of the row height. Binding sets the icon, a per-position tinted
 * background and the name. It also tags the button with its icon and name so that the one shared
 * click listener can tell the buttons apart.
 */
package gov.torreria.traffic.etraffic.ui.adapter.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.utilities.DrawableUtil;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.ViewHolder> {
    private static final String TAG = "MenuListAdapter";

    private final int rowHeight;
    private final int buttonSize;
    private final TypedArray iconArray;
    private final TypedArray mainColorArray;
    private final String[] nameArray;
    /**
     * Indexed by position in parallel with nameArray. getItemCount uses nameArray's length, so the
     * icon and colour arrays need at least as many entries as the names.
     */
    private final int[] iconResIds;
    private final int[] colorResIds;
    private View.OnClickListener clickListener;

    /**
     * 主選單顯示
     *
     * @param rowHeight     列高
     * @param clickListener 監聽事件
     */
    public MenuListAdapter(int rowHeight, View.OnClickListener clickListener) {
        this.rowHeight = rowHeight;
        this.clickListener = clickListener;
        iconArray = appContext().getResources().obtainTypedArray(R.array.menu_icon_array);
        mainColorArray = appContext().getResources().obtainTypedArray(R.array.menu_color_array);
        nameArray = appContext().getResources().getStringArray(R.array.menu_name_array);
        // The ids must be copied before recycleArray, because a TypedArray cannot be read once it
        // is recycled.
        iconResIds = readResourceIds(iconArray);
        colorResIds = readResourceIds(mainColorArray);
        recycleArray();
        // The value is truncated toward zero. For example, rowHeight 200 gives 200 * 0.55, about
        // 110.0, so the icon is 110 px.
        buttonSize = (int) (rowHeight * 0.55);
    }

    private Context appContext() {
        return AppController.getInstance().getApplicationContext();
    }

    private static int[] readResourceIds(TypedArray array) {
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            // An entry that is not a resource reference yields 0.
            ids[i] = array.getResourceId(i, 0);
        }
        return ids;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_menu_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int iconRES = iconResIds[position];

        // These tags are how the shared clickListener identifies which menu item was pressed.
        holder.layout_menuBtn.setTag(R.id.MENU_BUTTON_ICON_RES, iconRES);
        holder.layout_menuBtn.setTag(R.id.MENU_BUTTON_ICON_NAME, getName(position));

        // The flower expo icon is drawn with no padding. Every other icon gets back the padding
        // captured when its holder was created, which is needed because a recycled holder may
        // still carry zero padding from an earlier bind.
        if (iconRES == R.drawable.ic_menu_flower_expo){
            holder.image_menuIcon.setPadding(0,0,0,0);
        } else {
            holder.image_menuIcon.setPadding(holder.defaultPadding[0], holder.defaultPadding[1],
                    holder.defaultPadding[2], holder.defaultPadding[3]);
        }

        holder.image_menuIcon.setImageDrawable(getMenuIcon(iconRES));
        holder.image_menuIcon.setBackgroundDrawable(getButtonBackground(position));

        holder.text_menuName.setText(getName(position));
    }

    /**
     * 取得選單圖標
     *
     * @param RES 圖標RES
     * @return 圖標資源
     */
    private Drawable getMenuIcon(int RES) {
        return DrawableUtil.getVectorDrawable(RES);
    }

    /**
     * 取得選單顏色
     *
     * @param index 選單位置
     * @return 按鈕背景
     */
    private LayerDrawable getButtonBackground(int index) {
        // A drawable is fetched from resources on every bind, and its colour comes from
        // colorResIds for this position.
        GradientDrawable bg1 = (GradientDrawable) ContextCompat.getDrawable(appContext(), R.drawable.background_corner_20dp);
        // 若項目背景非 null 則進行染色
        if (null != bg1) {
            int mainColor = ContextCompat.getColor(appContext(), colorResIds[index]);
            /*
             * 依Build.VERSION.SDK_INT版本，API 29以上使用BlendMode，以下使用PorterDuff進行色彩混合
             */
            int version = android.os.Build.VERSION.SDK_INT;
            // BlendModeColorFilter exists only from API 29. Older devices get a
            // PorterDuffColorFilter with the same SRC_OVER mode.
            ColorFilter cf1 = (version >= 29) ? new BlendModeColorFilter(mainColor, BlendMode.SRC_OVER) : new PorterDuffColorFilter(mainColor, PorterDuff.Mode.SRC_OVER);
            bg1.setColorFilter(cf1);
            // The tinted shape is returned wrapped as the only layer of a LayerDrawable.
            return new LayerDrawable(new Drawable[]{bg1});
        }
        // Returning null makes setBackgroundDrawable clear the icon's background.
        return null;
    }

    /**
     * 取得選單名稱
     *
     * @param index 選單位置
     * @return 選單名稱
     */
    private String getName(int index) {
        return nameArray[index];
    }

    /**
     * 釋放陣列佔用記憶體
     */
    private void recycleArray() {
        iconArray.recycle();
        mainColorArray.recycle();
    }

    @Override
    public int getItemCount() {
        // The number of menu buttons is the number of names.
        return nameArray.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View layout_menuBtn;
        private AppCompatImageView image_menuIcon;
        private TextView text_menuName;
        private final int[] defaultPadding;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout_menuBtn = itemView.findViewById(R.id.layout_menuButton);
            image_menuIcon = itemView.findViewById(R.id.image_menuIcon);
            text_menuName = itemView.findViewById(R.id.text_menuName);
            // Recorded before any bind changes the padding. These values are what onBindViewHolder
            // restores for ordinary icons.
            defaultPadding = new int[]{image_menuIcon.getPaddingLeft(), image_menuIcon.getPaddingTop(),
                    image_menuIcon.getPaddingRight(), image_menuIcon.getPaddingBottom()};

            setRowHeight();
            setButtonSize();

            // All buttons share one listener, which reads the tags set in onBindViewHolder.
            layout_menuBtn.setOnClickListener(clickListener);
        }

        private void setRowHeight() {
            ViewGroup.LayoutParams layoutParams = layout_menuBtn.getLayoutParams();
            // rowHeight is in pixels, as passed to the adapter's constructor.
            layoutParams.height = rowHeight;
            layout_menuBtn.setLayoutParams(layoutParams);
        }

        private void setButtonSize() {
            ViewGroup.LayoutParams layoutParams = image_menuIcon.getLayoutParams();
            layoutParams.width = buttonSize;
            layoutParams.height = buttonSize;
            image_menuIcon.setLayoutParams(layoutParams);
        }
    }
}
