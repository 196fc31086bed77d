// Stand-in for the MaterialIntroView library (co.mobiwise.materialintro, not served): a small working
// replacement of the builder members the app calls. show() lays, after the delay, a dimmed overlay
// with the info text over the activity's content, leaving the target's rectangle undimmed; each
// usageId is shown once (remembered in SharedPreferences). Tapping the overlay removes it, clicks the
// target when performClick is set, and calls the listener's onUserClicked(usageId).
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

public class MaterialIntroView extends FrameLayout {
    private static final String PREFERENCES = "material_intro_preferences";

    private final Paint dimPaint = new Paint();
    private final TextView infoView;
    private View target;
    private String usageId;
    private MaterialIntroListener listener;
    private boolean performClick;
    private boolean fadeAnimation;
    private int delayMillis;

    private MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        dimPaint.setColor(0xB3000000);
        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = dp(12);
        infoView.setPadding(padding, padding, padding, padding);
        infoView.setBackgroundColor(0xFF37474F);
        addView(infoView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> dismiss());
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The target's rectangle in this overlay's coordinates, or null when it has no size. */
    private Rect targetRect() {
        if (target == null || target.getWidth() == 0 || target.getHeight() == 0) {
            return null;
        }
        int[] targetAt = new int[2];
        int[] overlayAt = new int[2];
        target.getLocationInWindow(targetAt);
        getLocationInWindow(overlayAt);
        int left = targetAt[0] - overlayAt[0];
        int top = targetAt[1] - overlayAt[1];
        return new Rect(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        Rect hole = targetRect();
        if (hole == null) {
            canvas.drawRect(0, 0, width, height, dimPaint);
            return;
        }
        canvas.drawRect(0, 0, width, hole.top, dimPaint);
        canvas.drawRect(0, hole.bottom, width, height, dimPaint);
        canvas.drawRect(0, hole.top, hole.left, hole.bottom, dimPaint);
        canvas.drawRect(hole.right, hole.top, width, hole.bottom, dimPaint);
    }

    private void attachTo(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            content = (ViewGroup) activity.getWindow().getDecorView();
        }
        placeInfoText(content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (usageId != null) {
            preferences(activity).edit().putBoolean(usageId, true).apply();
        }
        if (fadeAnimation) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
    }

    /** Puts the info text below the target when it sits in the upper half, else above it. */
    private void placeInfoText(ViewGroup content) {
        int overlayHeight = content.getHeight();
        if (target == null || target.getHeight() == 0 || overlayHeight == 0) {
            return;
        }
        int[] targetAt = new int[2];
        int[] contentAt = new int[2];
        target.getLocationInWindow(targetAt);
        content.getLocationInWindow(contentAt);
        int top = targetAt[1] - contentAt[1];
        int bottom = top + target.getHeight();
        LayoutParams params = (LayoutParams) infoView.getLayoutParams();
        if (top + target.getHeight() / 2 < overlayHeight / 2) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.topMargin = bottom + dp(16);
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.bottomMargin = Math.max(0, overlayHeight - top) + dp(16);
        }
        infoView.setLayoutParams(params);
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (performClick && target != null) {
            target.performClick();
        }
        if (listener != null) {
            listener.onUserClicked(usageId);
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialIntroView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialIntroView(activity);
        }

        /** Kept for the call's sake; the stand-in draws no pulsing dot. */
        public Builder enableDotAnimation(boolean enable) {
            return this;
        }

        /** Kept for the call's sake; the stand-in shows no icon. */
        public Builder enableIcon(boolean enable) {
            return this;
        }

        /**
         * The gravity is ignored in this stub; the MaterialIntroView library uses it to place the
         * focus highlight on the target.
         */
        public Builder setFocusGravity(FocusGravity gravity) {
            return this;
        }

        /**
         * The focus type is ignored here, so the undimmed area is always the target's whole
         * rectangle, whereas the library uses the type to size its highlight.
         */
        public Builder setFocusType(Focus focus) {
            return this;
        }

        /**
         * The shape is ignored in this stub: the cut-out is always the target's bare rectangle,
         * unlike the library, which draws the chosen circle or rectangle.
         */
        public Builder setShape(ShapeType shape) {
            return this;
        }

        public Builder setDelayMillis(int millis) {
            view.delayMillis = Math.max(0, millis);
            return this;
        }

        public Builder enableFadeAnimation(boolean enable) {
            view.fadeAnimation = enable;
            return this;
        }

        public Builder performClick(boolean perform) {
            view.performClick = perform;
            return this;
        }

        public Builder setInfoText(CharSequence text) {
            view.infoView.setText(text);
            return this;
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setListener(MaterialIntroListener listener) {
            view.listener = listener;
            return this;
        }

        public Builder setUsageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        /** Shows the overlay after the delay, unless this usageId was shown before. */
        public MaterialIntroView show() {
            if (view.usageId != null && preferences(activity).getBoolean(view.usageId, false)) {
                return view;
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> view.attachTo(activity), view.delayMillis);
            return view;
        }
    }
}
