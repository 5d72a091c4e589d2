/*
 * Shows a clear drawable on the right whenever the field is focused, enabled and not empty, and
 * checks this again after every text change and focus change; a touch released over the drawable
 * empties the text.
 */
package com.quarenix.zhishu.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button on the right, shown while it has focus and text; a tap on the
 * button empties the field.
 */
public class DelEditText extends EditText {
    private Drawable delDrawable;

    public DelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        delDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        // Bounds are set once here because setCompoundDrawables uses the drawable's own bounds;
        // without them the drawable would have no size.
        delDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDelDrawable();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDelDrawable();
    }

    private void updateDelDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && isEnabled() && length() > 0;
        // Only the right slot changes; drawables set on the other sides are kept.
        setCompoundDrawables(drawables[0], drawables[1], show ? delDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone runs from the drawable's left edge to the view's right edge: width 600,
        // right padding 30 and size 60 give x from 510 upward.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - delDrawable.getBounds().width()) {
            // Emptying the text fires afterTextChanged, which removes the button again; returning
            // true keeps the release from reaching the normal EditText handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
