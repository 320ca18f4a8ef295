/*
 * Binds the video alert layout: its reject text, cover image, setting button and bottom bar are
 * found once and exposed as final fields. inflate creates the layout and passes its root to bind.
 * bind looks the views up in a fixed order and stops at the first absent one.
 */
package com.alvaza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alvaza.caller.show.R;

/** Hand-written in the shape of a generated view binding, over res/layout/activity_scene_inform_video.xml. */
public final class ActivitySceneInformVideoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvReject;
  @NonNull public final ImageView ivCover;
  @NonNull public final Button setting;
  @NonNull public final TextView bottomBar;

  private ActivitySceneInformVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReject, @NonNull ImageView ivCover, @NonNull Button setting, @NonNull TextView bottomBar) {
    this.rootView = rootView;
    this.tvReject = tvReject;
    this.ivCover = ivCover;
    this.setting = setting;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneInformVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneInformVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent shapes the layout params, and
    // addView below attaches the view only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_inform_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneInformVideoBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup returns null it names the view that
    // failed.
    int id = R.id.tv_reject;
    missing: {
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) break missing;
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) break missing;
      id = R.id.setting;
      Button setting = rootView.findViewById(id);
      if (setting == null) break missing;
      id = R.id.bottom_bar;
      TextView bottomBar = rootView.findViewById(id);
      if (bottomBar == null) break missing;
      return new ActivitySceneInformVideoBinding((LinearLayout) rootView, tvReject, ivCover, setting, bottomBar);
    }
    // getResourceName turns the failing id into its package-qualified name for the message, for
    // example a name ending in id/iv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
