/*
 * Stand-in for IOSDialog of the iosdialog library (com.ligl.android.widget.iosdialog, not served here): a message
 * dialog built on AppCompat's AlertDialog. The app sets a title and a message and shows it; the dialog has one
 * OK button (the platform's "OK" text) that closes it, and back or a tap outside close it too.
 */
package com.ligl.android.widget.iosdialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class IOSDialog extends AlertDialog {

    protected IOSDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.message = context.getText(messageId);
            return this;
        }

        public IOSDialog show() {
            IOSDialog dialog = new IOSDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok),
                    (DialogInterface.OnClickListener) null);
            dialog.show();
            return dialog;
        }
    }
}
