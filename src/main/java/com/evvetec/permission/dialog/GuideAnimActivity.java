/*
 * Shows a guide animation that closes the activity when the animation finishes or when the content
 * area is tapped.
 */
package com.evvetec.permission.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cm.lib.tool.CMBaseActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.evvetec.permission.R;

public class GuideAnimActivity extends CMBaseActivity {

    public static void start(Context context) {
        // A null context is ignored and nothing starts, with no error.
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, GuideAnimActivity.class));
    }

    /**
     * Left empty so the back key does not close the screen, and only the animation end or a tap
     * does.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toast_huawei_guide_dialog);
        setupAnimation();
    }

    public void setupAnimation() {
        LottieAnimationView animView = findViewById(R.id.anim_view);
        animView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();
            }
        });
        // A repeat count of 3 plays the animation four times in all: once, then three repeats.
        animView.setRepeatCount(3);
        animView.playAnimation();
        // A tap on the content closes the screen early, before the repeats finish.
        findViewById(R.id.rel_content).setOnClickListener(this::onContentClicked);
    }

    private void onContentClicked(View view) {
        finish();
    }
}
