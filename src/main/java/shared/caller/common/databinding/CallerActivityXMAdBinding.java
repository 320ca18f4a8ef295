/*
 * Binds the caller_activity_x_m_ad layout: a LinearLayout root holding a required close button.
 * Both inflate forms inflate the layout without attaching it, add the root to the parent when
 * asked, and hand it to bind. bind looks up the close button by id and throws
 * NullPointerException, naming the id, when the button is absent.
 */
package shared.caller.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alvaza.caller.show.R;

/** Hand-written in the shape of a generated view binding, over res/layout/caller_activity_x_m_ad.xml. */
public final class CallerActivityXMAdBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView closeButton;

  private CallerActivityXMAdBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallerActivityXMAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallerActivityXMAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.caller_activity_x_m_ad, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallerActivityXMAdBinding bind(@NonNull View rootView) {
    int id = R.id.close_button;
    // Labeled block: a found view returns from inside the block, and break jumps past it to the
    // error path.
    missing: {
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) break missing;
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CallerActivityXMAdBinding((LinearLayout) rootView, closeButton);
    }
    // getResourceName yields the package:id/close_button form, so the message names exactly which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
