/*
 * Binds the give-up dialog's layout and keeps its close text and its stay and give-up buttons as
 * fields. inflate builds the view tree, and bind resolves the three children in order. If one is
 * missing, bind throws with that view's name, so a binding exists only if all three were found.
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

/** Hand-written in the shape of a generated view binding, over res/layout/dialog_main_give_up.xml. */
public final class DialogMainGiveUpBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView closeButton;
  @NonNull public final Button stayButton;
  @NonNull public final Button giveUpButton;

  /**
   * Private, so instances come only from bind, which has already checked every view against null.
   */
  private DialogMainGiveUpBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull Button stayButton, @NonNull Button giveUpButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.stayButton = stayButton;
    this.giveUpButton = giveUpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainGiveUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root have no parent to build params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainGiveUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_main_give_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainGiveUpBinding bind(@NonNull View rootView) {
    int id = R.id.close_button;
    missing: {
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) break missing;
      id = R.id.stay_button;
      Button stayButton = rootView.findViewById(id);
      if (stayButton == null) break missing;
      id = R.id.give_up_button;
      Button giveUpButton = rootView.findViewById(id);
      if (giveUpButton == null) break missing;
      // Reached only when all three lookups succeeded; the root must be a LinearLayout, or the
      // cast throws.
      return new DialogMainGiveUpBinding((LinearLayout) rootView, closeButton, stayButton, giveUpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout and binding that no longer match fail on the
    // first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
