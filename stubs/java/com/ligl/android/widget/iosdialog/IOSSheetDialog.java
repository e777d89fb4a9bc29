/*
 * Stand-in for IOSSheetDialog of the iosdialog library (com.ligl.android.widget.iosdialog, not served here): an
 * action sheet built on AppCompat's AlertDialog. The sheet items are a list, each in its own text colour; tapping
 * one calls the listener with this dialog and the item's index, then closes the dialog. An empty title shows no
 * title. Back or a tap outside close it without calling the listener.
 */
package com.ligl.android.widget.iosdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class IOSSheetDialog extends AlertDialog {

    protected IOSSheetDialog(Context context) {
        super(context);
    }

    public static class SheetItem {

        /** The text colour (ARGB) of a blue item. */
        public static final int BLUE = 0xFF007AFF;

        final String name;
        final int color;

        public SheetItem(String name, int color) {
            this.name = name;
            this.color = color;
        }
    }

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private SheetItem[] items;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setData(SheetItem[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        public IOSSheetDialog show() {
            final IOSSheetDialog dialog = new IOSSheetDialog(context);
            final SheetItem[] sheetItems = items;
            final DialogInterface.OnClickListener itemListener = listener;
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<SheetItem>(context, android.R.layout.simple_list_item_1, sheetItems) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView text = (TextView) super.getView(position, convertView, parent);
                    text.setText(sheetItems[position].name);
                    text.setTextColor(sheetItems[position].color);
                    text.setGravity(Gravity.CENTER);
                    return text;
                }
            });
            list.setOnItemClickListener((parent, view, position, id) -> {
                itemListener.onClick(dialog, position);
                dialog.dismiss();
            });
            dialog.setTitle(title);
            dialog.setView(list);
            dialog.show();
            return dialog;
        }
    }
}
