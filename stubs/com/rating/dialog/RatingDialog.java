// Small working replacement of the rating-dialog UI library. show() counts its calls in the app's
// preferences and the prompt appears on every session-th one: an icon and a row of stars. A rating
// at or above the threshold opens the app's store page; a lower one asks for feedback, which goes
// to the feedback listener.
package com.rating.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RatingDialog extends Dialog {
    private final Builder builder;
    private final LinearLayout content;

    private RatingDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        int textColor = builder.context.getResources().getColor(builder.textColor);
        int accentColor = builder.context.getResources().getColor(builder.accentColor);

        content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(16, 16, 16, 16);
        ImageView icon = new ImageView(builder.context);
        icon.setImageDrawable(builder.icon);
        content.addView(icon);
        TextView title = new TextView(builder.context);
        title.setText("How do you like the app?");
        title.setTextColor(textColor);
        content.addView(title);
        RatingBar stars = new RatingBar(builder.context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setProgressTintList(ColorStateList.valueOf(accentColor));
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (rating >= RatingDialog.this.builder.threshold) {
                    openStore();
                } else {
                    askFeedback();
                }
            }
        });
        content.addView(stars, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }

    private void openStore() {
        Context context = builder.context;
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
        dismiss();
    }

    private void askFeedback() {
        content.removeViews(1, content.getChildCount() - 1);
        final EditText feedback = new EditText(builder.context);
        feedback.setHint("What should we improve?");
        content.addView(feedback);
        Button send = new Button(builder.context);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = feedback.getText().toString();
                if (text.trim().isEmpty()) {
                    feedback.setError("Please write your feedback");
                    return;
                }
                builder.feedbackListener.onFeedbackSubmitted(text);
                dismiss();
            }
        });
        content.addView(send);
    }

    @Override
    public void show() {
        SharedPreferences preferences = builder.context.getSharedPreferences("RatingDialog", Context.MODE_PRIVATE);
        int count = preferences.getInt("session_count", 0) + 1;
        preferences.edit().putInt("session_count", count % builder.session).apply();
        if (count >= builder.session) {
            super.show();
        }
    }

    public static class Builder {
        private final Context context;
        private float threshold;
        private int session = 1;
        private int textColor;
        private int accentColor;
        private Drawable icon;
        private FeedbackListener feedbackListener;

        public interface FeedbackListener {
            void onFeedbackSubmitted(String feedback);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder textColor(int colorResId) {
            this.textColor = colorResId;
            return this;
        }

        public Builder accentColor(int colorResId) {
            this.accentColor = colorResId;
            return this;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder feedbackListener(FeedbackListener listener) {
            this.feedbackListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }
    }
}
