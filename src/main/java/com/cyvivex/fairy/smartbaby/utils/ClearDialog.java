/*
 * A dialog with a custom layout whose title, message and two button labels are set by callers.
 * Each button hands the dialog itself to its listener, so the listener can dismiss it.
 */
package com.cyvivex.fairy.smartbaby.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyvivex.fairy.smartbaby.R;

/**
 * A dialog with a title, a message and two buttons. A button only calls its listener: closing the
 * dialog is up to the listener.
 */
public class ClearDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final Button btCancel;
    private final Button btConfirm;

    public ClearDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set. Removing the window's own title bar leaves only the layout's title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvMessage = findViewById(R.id.tv_dialog_message);
        btCancel = findViewById(R.id.bt_cancel);
        btConfirm = findViewById(R.id.bt_confirm);
    }

    /**
     * Sends Dialog's title into the layout's text view, since the window has no title bar to show
     * it.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }

    public void setCancel(CharSequence text, OnButtonClickListener listener) {
        btCancel.setText(text);
        btCancel.setOnClickListener(v -> listener.onClick(this));
    }

    public void setConfirm(CharSequence text, OnButtonClickListener listener) {
        btConfirm.setText(text);
        btConfirm.setOnClickListener(v -> listener.onClick(this));
    }

    public interface OnButtonClickListener {
        void onClick(ClearDialog dialog);
    }
}
