/*
 * Binds the home fix-permission banner, whose layout root is itself its single TextView, so
 * getRoot and perform return the same view. Both inflate forms inflate the layout without
 * attaching it, add the root to the parent themselves when asked, and then pass it to bind.
 */
package com.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alvaza.caller.show.R;

/** Hand-written in the shape of a generated view binding, over res/layout/view_home_fix_permission_hint.xml. */
public final class ViewHomeFixPermissionHintBinding implements ViewBinding {
  @NonNull private final TextView rootView;
  @NonNull public final TextView perform;

  private ViewHomeFixPermissionHintBinding(@NonNull TextView rootView, @NonNull TextView perform) {
    this.rootView = rootView;
    this.perform = perform;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeFixPermissionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeFixPermissionHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_fix_permission_hint, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeFixPermissionHintBinding bind(@NonNull View rootView) {
    // No findViewById lookup is made; the cast throws ClassCastException if the given root is not
    // a TextView.
    TextView perform = (TextView) rootView;
    return new ViewHomeFixPermissionHintBinding(perform, perform);
  }
}
