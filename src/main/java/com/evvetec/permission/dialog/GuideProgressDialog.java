/*
 * Shows a dialog that cannot be cancelled, whose progress bar fills from 0 to 100 over three
 * seconds before it calls an optional listener and dismisses itself. onCreate inflates the layout,
 * fills the texts from PermissionTextProvider, and starts a ValueAnimator whose every frame goes
 * to onProgressUpdate.
 */
package com.evvetec.permission.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.view.CMDialog;

import com.evvetec.permission.R;

import fix.permission.module.text.PermissionTextProvider;

public class GuideProgressDialog extends CMDialog {

    public Activity activity;
    public ImageView topImage;
    public ProgressBar progressBar;
    /**
     * May be null because the completion step checks it; it must be set before the animation ends,
     * or no callback is made.
     */
    public ProgressCompleteListener listener;

    public GuideProgressDialog(AppCompatActivity context) {
        super(context);
        activity = context;
    }

    public interface ProgressCompleteListener {
        void onComplete();
    }

    public void setListener(ProgressCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fix_dialog_guide_progress);
        initViews();
        // Together with setCancelable(false), this keeps outside touches and the back key from
        // closing the dialog, so it closes only when progress reaches 100.
        setCanceledOnTouchOutside(false);
        setCancelable(false);


        // ofInt yields Integer values, which onProgressUpdate casts to int, and the last frame
        // yields exactly 100.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(3000L);
        animator.addUpdateListener(this::onProgressUpdate);
        animator.start();
    }


    private void onProgressUpdate(ValueAnimator animation) {
        final int progress = (int) animation.getAnimatedValue();
        progressBar.setProgress(progress);
        // The completion check is posted to the bar's message queue, so it runs after this frame's
        // update, and only a frame at 100 triggers it.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                if (progress >= 100) {
                    if (listener != null){
                        // The listener runs before dismiss, while the dialog is still showing.
                        listener.onComplete();
                    }
                    dismiss();
                }
            }
        });

    }

    /**
     * Must run after setContentView because every view comes from that layout, and the max of 100
     * matches the animator's range.
     */
    public final void initViews() {
        progressBar = findViewById(R.id.progress_bar);
        topImage = findViewById(R.id.iv_dialog_top_image);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        TextView tv1 = findViewById(R.id.tv_just_has_permission);
        TextView tv2 = findViewById(R.id.tv_we_can_do_it);
        TextView tv3 = findViewById(R.id.tv_progress_waiting);
        PermissionTextProvider p = PermissionTextProvider.getInstance();
        tv1.setText(p.getJustHasPermissionText());
        tv2.setText(p.getWeCanDoItText());
        tv3.setText(p.getProgressWaitingText());
    }

}
