/*
 * Stand-in for the GuideView library, which no registry serves: a dimmed layer over the activity
 * with the title and text placed under (or above) the target view. A touch dismisses it and the
 * listener is told.
 */
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {

    private final View targetView;
    private final GuideListener listener;
    private final LinearLayout messageBox;

    private GuideView(Builder builder) {
        super(builder.context);
        targetView = builder.targetView;
        listener = builder.listener;
        setBackgroundColor(0xB3000000);

        messageBox = new LinearLayout(builder.context);
        messageBox.setOrientation(LinearLayout.VERTICAL);
        messageBox.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        messageBox.setPadding(padding, padding, padding, padding);
        messageBox.addView(text(builder.context, builder.title, builder.titleTypeface, 18));
        messageBox.addView(text(builder.context, builder.contentText, builder.contentTypeface, 14));
        addView(messageBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // DismissType.anywhere: any touch closes the guide.
        setOnClickListener(view -> dismiss());
    }

    private static TextView text(Context context, String value, Typeface typeface, int sp) {
        TextView textView = new TextView(context);
        textView.setText(value);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(sp);
        textView.setGravity(Gravity.RIGHT);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        return textView;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The message goes under the target when the target sits in the upper half, else above it.
        post(() -> {
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            LayoutParams params = (LayoutParams) messageBox.getLayoutParams();
            if (location[1] + targetView.getHeight() / 2 < getHeight() / 2) {
                params.topMargin = location[1] + targetView.getHeight();
            } else {
                params.topMargin = Math.max(0, location[1] - messageBox.getHeight());
            }
            messageBox.setLayoutParams(params);
        });
    }

    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) {
            listener.onDismiss(targetView);
        }
    }

    public static class Builder {
        private final Context context;
        private View targetView;
        private String title, contentText;
        private Typeface titleTypeface, contentTypeface;
        private GuideListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            targetView = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTitleTypeFace(Typeface typeface) {
            titleTypeface = typeface;
            return this;
        }

        public Builder setContentTypeFace(Typeface typeface) {
            contentTypeface = typeface;
            return this;
        }

        /**
         * The argument is ignored in this stub, so every guide closes on a touch anywhere, whereas
         * the library dismisses according to the type it is given.
         */
        public Builder setDismissType(DismissType dismissType) {
            return this;
        }

        public Builder setGuideListener(GuideListener listener) {
            this.listener = listener;
            return this;
        }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
