/*
 * Draws five star outlines in a row and fills them according to mark, the one state that setStar,
 * touch handling and drawing share. onDraw paints every star grey, then repaints it orange clipped
 * to its filled fraction, so a mark of 2.5 fills stars one and two and the left half of star
 * three. A touch becomes a whole star number and goes through setStar, which clamps and redraws;
 * the listener hears only changes made by touch, never calls to setStar.
 */
package com.quarenix.zhishu.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars showing a mark from 0 to 5. A tap or drag sets a whole mark from 1 to 5,
 * unless the bar is only an indicator.
 */
public class StarBarView extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int starSize;
    private final int spacing;
    private float mark;
    private boolean indicator;
    private OnStarChangeListener onStarChangeListener;

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Pixel sizes from fixed dp values: at density 2 a star is 56 px wide and the pitch from
        // one star to the next is 56 + 16 = 72 px.
        starSize = (int) (28 * density);
        spacing = (int) (8 * density);
    }

    public void setStar(float mark) {
        // Clamps to 0..5 but keeps fractions, so a mark set in code can show part of a star while
        // touch only gives whole ones.
        this.mark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public void setStarRating(float mark) {
        setStar(mark);
    }

    public float getStarRating() {
        return mark;
    }

    public void setIsIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five stars, the four gaps between them and the padding; resolveSize then fits
        // this to the parent's spec.
        setMeasuredDimension(resolveSize(STAR_COUNT * starSize + (STAR_COUNT - 1) * spacing + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An indicator or disabled bar leaves the event to View's default handling, so the mark
        // cannot change.
        if (indicator || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Divides the x offset by the pitch and rounds up: at a 72 px pitch, x = 100 gives
            // 1.39 and so mark 2, and a touch in the gap after a star still counts for that star;
            // x at or left of the padding gives 0 or less, which the next line lifts to 1.
            float newMark = (float) Math.ceil((event.getX() - getPaddingLeft()) / (starSize + spacing));
            newMark = Math.max(1, Math.min(STAR_COUNT, newMark));
            // Comparing first means a drag within one star reports once, not on every move event.
            if (newMark != mark) {
                setStar(newMark);
                if (onStarChangeListener != null) {
                    onStarChangeListener.onStarChange(mark);
                }
            }
            // Returning true for ACTION_DOWN is what makes the view receive the move and up events
            // that follow.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + spacing);
            buildStar(left, getPaddingTop());
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
            // Part of star i covered by the mark, from 0 to 1: mark 2.5 gives 1, 1, 0.5, 0, 0 for
            // the five stars.
            float filled = Math.max(0, Math.min(1, mark - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + starSize * filled, getPaddingTop() + starSize);
                paint.setColor(Color.parseColor("#FFA000"));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        float r = starSize / 2f;
        float cx = left + r;
        float cy = top + r;
        star.reset();
        // Ten points spaced 36 degrees apart, starting straight up and alternating between the
        // outer radius and 0.4 of it, give five tips and five inner corners; reset above keeps
        // earlier stars out of the path.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
