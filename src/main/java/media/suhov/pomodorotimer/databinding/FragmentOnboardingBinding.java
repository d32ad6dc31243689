/*
 * Binds the onboarding page layout, exposing two images and two text views through final fields.
 * inflate creates the layout, optionally attaches it to a parent, and hands the root to bind. bind
 * finds all four views by ID and throws a NullPointerException with the missing view's resource
 * name if any is absent.
 */
package media.suhov.pomodorotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.suhov.pomodorotimer.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView EllipseImageView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView leadTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, and only once all four views were found.
   */
  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView EllipseImageView, @NonNull ImageView iconImageView,
      @NonNull TextView leadTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.EllipseImageView = EllipseImageView;
    this.iconImageView = iconImageView;
    this.leadTextView = leadTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind. A true
    // attachToParent then requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is then reported in the exception.
    int id;
    // Views are looked up in the order EllipseImageView, iconImageView, leadTextView,
    // titleTextView. With iconImageView and titleTextView both absent, the block exits at
    // iconImageView, and that is the ID reported.
    missingId: {
      id = R.id.EllipseImageView;
      ImageView EllipseImageView = ViewBindings.findChildViewById(rootView, id);
      if (EllipseImageView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.leadTextView;
      TextView leadTextView = ViewBindings.findChildViewById(rootView, id);
      if (leadTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and it throws
      // ClassCastException otherwise.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, EllipseImageView,
          iconImageView, leadTextView, titleTextView);
    }
    // id is the ID of the lookup that failed, and getResourceName renders it as a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
