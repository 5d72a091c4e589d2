// Replacement for me.leefeng.promptlibrary, written from the app's calls: a small android.app.Dialog showing the text.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private static final long SHOW_TIME = 1000;
    private final Activity activity;
    private final Builder builder = new Builder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getAlertDefaultBuilder() {
        return builder;
    }

    public void showLoading(String text) {
        LinearLayout box = box(Color.argb(200, 0, 0, 0));
        box.addView(new ProgressBar(activity));
        box.addView(text(text, Color.WHITE, 14));
        show(box, Gravity.CENTER, false);
    }

    public void showSuccess(String text) {
        showText(text, SHOW_TIME);
    }

    public void showError(String text) {
        showText(text, SHOW_TIME);
    }

    public void showSuccessDelay(String text, long delay) {
        showText(text, delay);
    }

    public void showWarnAlert(String text, PromptButton... buttons) {
        LinearLayout box = box(Color.WHITE);
        box.setMinimumWidth(dp(260));
        box.addView(text(text, builder.textColor, builder.textSize));
        LinearLayout row = new LinearLayout(activity);
        for (PromptButton button : buttons) {
            row.addView(cell(button), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        box.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        show(box, Gravity.CENTER, false);
    }

    /** A sheet at the bottom: the title if any, one cell per button, then the cancel cell. */
    public void showAlertSheet(String title, boolean cancelable, PromptButton cancel, PromptButton... buttons) {
        LinearLayout box = box(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            box.addView(text(title, builder.textColor, builder.textSize));
        }
        for (PromptButton button : buttons) {
            box.addView(cell(button), sheetCellParams());
        }
        box.addView(cell(cancel), sheetCellParams());
        show(box, Gravity.BOTTOM, cancelable);
    }

    /** Shows the text and closes it after delay ms. */
    private void showText(String text, long delay) {
        LinearLayout box = box(Color.argb(200, 0, 0, 0));
        box.addView(text(text, Color.WHITE, 14));
        show(box, Gravity.CENTER, true);
        handler.postDelayed(dismissTask, delay);
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void show(View content, int gravity, boolean cancelOnTouchOutside) {
        dismiss();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        if (gravity == Gravity.BOTTOM) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private LinearLayout box(int color) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(builder.round));
        box.setBackground(background);
        return box;
    }

    private TextView text(String text, int color, float size) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    /** Closes the dialog, then tells the button's listener, if it has one. */
    private TextView cell(final PromptButton button) {
        TextView cell = text(button.text, button.textColor, 16);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (button.listener != null) {
                    button.listener.onClick(button);
                }
            }
        });
        return cell;
    }

    private LinearLayout.LayoutParams sheetCellParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(builder.sheetCellPad);
        return params;
    }

    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
