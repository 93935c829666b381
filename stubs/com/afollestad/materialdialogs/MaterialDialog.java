// Stand-in for the material dialogs library: an AlertDialog with a title, an icon, a content text and,
// for an input dialog, a text field whose text reaches the callback when the positive button is pressed.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

public class MaterialDialog extends AlertDialog {

    MaterialDialog(Context context) {
        super(context);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {
        private final MaterialDialog dialog;
        private int positiveText = android.R.string.ok;
        private EditText input;
        private InputCallback callback;

        public Builder(Context context) {
            dialog = new MaterialDialog(context);
        }

        public Builder title(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder content(CharSequence content) {
            dialog.setMessage(content);
            return this;
        }

        public Builder icon(Drawable icon) {
            dialog.setIcon(icon);
            return this;
        }

        public Builder positiveText(int positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            input = new EditText(dialog.getContext());
            input.setHint(hint);
            input.setText(prefill);
            dialog.setView(input);
            this.callback = callback;
            return this;
        }

        /**
         * Shows the single dialog made in the constructor, so a second call shows that same dialog
         * again, whereas the library builds a new dialog on each show.
         */
        public MaterialDialog show() {
            dialog.setButton(BUTTON_POSITIVE, dialog.getContext().getText(positiveText), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (callback != null) {
                        callback.onInput(dialog, input.getText());
                    }
                }
            });
            dialog.show();
            return dialog;
        }
    }
}
