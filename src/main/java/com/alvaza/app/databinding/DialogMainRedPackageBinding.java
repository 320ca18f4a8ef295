/*
 * Binds the red packet dialog: ten views under a ConstraintLayout root. Among them are a
 * RecyclerView, two Lottie animation views, a progress bar, the money text and a frame for an ad.
 * inflate creates the layout, and bind resolves the views one by one, so a binding holds either
 * every view or none.
 */
package com.alvaza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.alvaza.caller.show.R;

/** Hand-written in the shape of a generated view binding, over res/layout/dialog_main_red_package.xml. */
public final class DialogMainRedPackageBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, which matches the cast made in bind.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final RecyclerView viewRecycler;
  @NonNull public final TextView tvGiveUp;
  @NonNull public final ImageView ivStartView;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final LinearLayout llAnim;
  @NonNull public final LottieAnimationView lottieAnimationView;
  /**
   * Typed as a plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull public final View redPacketResult;
  @NonNull public final TextView tvMoney;
  @NonNull public final FrameLayout adContainer;
  /**
   * Two Lottie views are bound, lottie_animation_view and view_lottie; they are separate views,
   * and callers must choose by field.
   */
  @NonNull public final LottieAnimationView viewLottie;

  private DialogMainRedPackageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView viewRecycler, @NonNull TextView tvGiveUp, @NonNull ImageView ivStartView, @NonNull ProgressBar progressBar, @NonNull LinearLayout llAnim, @NonNull LottieAnimationView lottieAnimationView, @NonNull View redPacketResult, @NonNull TextView tvMoney, @NonNull FrameLayout adContainer, @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.viewRecycler = viewRecycler;
    this.tvGiveUp = tvGiveUp;
    this.ivStartView = ivStartView;
    this.progressBar = progressBar;
    this.llAnim = llAnim;
    this.lottieAnimationView = lottieAnimationView;
    this.redPacketResult = redPacketResult;
    this.tvMoney = tvMoney;
    this.adContainer = adContainer;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainRedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent is used here only for layout params; attaching is left to the check below, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_main_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainRedPackageBinding bind(@NonNull View rootView) {
    // The lookups run in field order, and id is reassigned before each one, so the exception names
    // the first absent view. For example, if tv_money is missing, the seven views before it were
    // found and the error names tv_money.
    int id = R.id.view_recycler;
    missing: {
      RecyclerView viewRecycler = rootView.findViewById(id);
      if (viewRecycler == null) break missing;
      id = R.id.tv_give_up;
      TextView tvGiveUp = rootView.findViewById(id);
      if (tvGiveUp == null) break missing;
      id = R.id.iv_start_view;
      ImageView ivStartView = rootView.findViewById(id);
      if (ivStartView == null) break missing;
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) break missing;
      id = R.id.ll_anim;
      LinearLayout llAnim = rootView.findViewById(id);
      if (llAnim == null) break missing;
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = rootView.findViewById(id);
      if (lottieAnimationView == null) break missing;
      id = R.id.red_packet_result;
      View redPacketResult = rootView.findViewById(id);
      if (redPacketResult == null) break missing;
      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) break missing;
      id = R.id.ad_container;
      // findViewById's generic result is assigned to FrameLayout. If the view with this id is some
      // other type, this line throws ClassCastException instead of breaking to the error.
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) break missing;
      id = R.id.view_lottie;
      LottieAnimationView viewLottie = rootView.findViewById(id);
      if (viewLottie == null) break missing;
      return new DialogMainRedPackageBinding((ConstraintLayout) rootView, viewRecycler, tvGiveUp, ivStartView, progressBar, llAnim, lottieAnimationView, redPacketResult, tvMoney, adContainer, viewLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; views after it are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
