/*
 * Gives typed access to the seven views of the options bottom sheet: four category buttons, a
 * category label, a close icon and a row container. A caller either inflates the
 * bottom_sheet_options layout through inflate, which then calls bind, or passes an existing root
 * straight to bind. bind resolves every view by ID and returns a binding only when all seven are
 * present. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package media.suhov.pomodorotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.suhov.pomodorotimer.R;

public final class BottomSheetOptionsBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton categoryOtherButton;

  @NonNull
  public final AppCompatButton categoryReadingButton;

  @NonNull
  public final AppCompatButton categoryStudyingButton;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final AppCompatButton categoryWorkingButton;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final LinearLayout row1LinearLayout;

  /**
   * Reached only from bind after all seven lookups succeeded, so every field is non-null.
   */
  private BottomSheetOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton categoryOtherButton, @NonNull AppCompatButton categoryReadingButton,
      @NonNull AppCompatButton categoryStudyingButton, @NonNull TextView categoryTextView,
      @NonNull AppCompatButton categoryWorkingButton, @NonNull ImageView closeImageView,
      @NonNull LinearLayout row1LinearLayout) {
    this.rootView = rootView;
    this.categoryOtherButton = categoryOtherButton;
    this.categoryReadingButton = categoryReadingButton;
    this.categoryStudyingButton = categoryStudyingButton;
    this.categoryTextView = categoryTextView;
    this.categoryWorkingButton = categoryWorkingButton;
    this.closeImageView = closeImageView;
    this.row1LinearLayout = row1LinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root, not the parent. The
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_options, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is then reported in the exception.
    int id;
    // Lookups run in the written order, from categoryOtherButton to row1LinearLayout. If
    // categoryReadingButton and closeImageView are both missing, the block breaks at
    // categoryReadingButton, and only that ID ends up in the message.
    missingId: {
      id = R.id.categoryOtherButton;
      // The result is cast to the declared type here, so a view with this ID but a different class
      // throws ClassCastException instead of being reported as missing.
      AppCompatButton categoryOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryOtherButton == null) {
        break missingId;
      }

      id = R.id.categoryReadingButton;
      AppCompatButton categoryReadingButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryReadingButton == null) {
        break missingId;
      }

      id = R.id.categoryStudyingButton;
      AppCompatButton categoryStudyingButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryStudyingButton == null) {
        break missingId;
      }

      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.categoryWorkingButton;
      AppCompatButton categoryWorkingButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryWorkingButton == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.row1LinearLayout;
      LinearLayout row1LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (row1LinearLayout == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout.
      return new BottomSheetOptionsBinding((ConstraintLayout) rootView, categoryOtherButton,
          categoryReadingButton, categoryStudyingButton, categoryTextView, categoryWorkingButton,
          closeImageView, row1LinearLayout);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
