/*
 * Looks up the four views of the inform alert layout once and keeps them as fields, so callers
 * reach the title, the content and the accept and reject controls without findViewById. inflate
 * builds the layout and hands its root to bind. bind checks each view in turn and stops at the
 * first one that is absent, naming it.
 */
package com.alvaza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alvaza.caller.show.R;

/** Hand-written in the shape of a generated view binding, over res/layout/activity_scene_inform.xml. */
public final class ActivitySceneInformBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView title;
  @NonNull public final TextView content;
  @NonNull public final Button tvAccept;
  @NonNull public final TextView tvReject;

  private ActivitySceneInformBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView content, @NonNull Button tvAccept, @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.title = title;
    this.content = content;
    this.tvAccept = tvAccept;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneInformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneInformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the view is added by hand
    // below when asked.
    View root = inflater.inflate(R.layout.activity_scene_inform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneInformBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    // A break out of this labeled block skips the constructor and goes to the error below; id then
    // still holds the view that was not found.
    missing: {
      TextView title = rootView.findViewById(id);
      if (title == null) break missing;
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) break missing;
      id = R.id.tv_accept;
      Button tvAccept = rootView.findViewById(id);
      if (tvAccept == null) break missing;
      id = R.id.tv_reject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) break missing;
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySceneInformBinding((LinearLayout) rootView, title, content, tvAccept, tvReject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
