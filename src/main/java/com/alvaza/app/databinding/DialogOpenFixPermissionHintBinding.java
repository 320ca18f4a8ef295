/*
 * Binds the fix-permission hint dialog and exposes its close text and complete button. inflate
 * builds the layout and passes its root to bind. bind finds close, then complete, and throws with
 * the name of whichever is absent first.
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

/** Hand-written in the shape of a generated view binding, over res/layout/dialog_open_fix_permission_hint.xml. */
public final class DialogOpenFixPermissionHintBinding implements ViewBinding {
  /**
   * getRoot returns it typed as LinearLayout.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView close;
  @NonNull public final Button complete;

  private DialogOpenFixPermissionHintBinding(@NonNull LinearLayout rootView, @NonNull TextView close, @NonNull Button complete) {
    this.rootView = rootView;
    this.close = close;
    this.complete = complete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenFixPermissionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenFixPermissionHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_open_fix_permission_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenFixPermissionHintBinding bind(@NonNull View rootView) {
    // id starts at the first view, so a failure on the first lookup also has an id to name.
    int id = R.id.close;
    missing: {
      TextView close = rootView.findViewById(id);
      if (close == null) break missing;
      id = R.id.complete;
      Button complete = rootView.findViewById(id);
      if (complete == null) break missing;
      // Both views were found; the root is cast to LinearLayout, which throws ClassCastException
      // for any other root.
      return new DialogOpenFixPermissionHintBinding((LinearLayout) rootView, close, complete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, for example one ending in id/close.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
