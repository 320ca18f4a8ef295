/*
 * Binds one red packet grid cell, a FrameLayout root holding a single image. inflate creates a
 * cell, and bind checks that the image is there, throwing with its resource name if it is not.
 */
package com.alvaza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alvaza.caller.show.R;

/** Hand-written in the shape of a generated view binding, over res/layout/item_red_package_grid.xml. */
public final class ItemRedPackageGridBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView ivRedPackage;

  private ItemRedPackageGridBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRedPackage) {
    this.rootView = rootView;
    this.ivRedPackage = ivRedPackage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPackageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPackageGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the cell takes layout params from the parent but is
    // not added to it. RecyclerView items must be inflated this way, because RecyclerView attaches
    // them itself.
    View root = inflater.inflate(R.layout.item_red_package_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPackageGridBinding bind(@NonNull View rootView) {
    int id = R.id.iv_red_package;
    missing: {
      ImageView ivRedPackage = rootView.findViewById(id);
      if (ivRedPackage == null) break missing;
      // The root must be a FrameLayout; otherwise the cast throws.
      return new ItemRedPackageGridBinding((FrameLayout) rootView, ivRedPackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
