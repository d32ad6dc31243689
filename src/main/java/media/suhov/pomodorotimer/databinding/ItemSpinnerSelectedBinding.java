/*
 * Binds a layout consisting of a single TextView root, so rootView and selectedText are the same
 * object. inflate creates that view and passes it to bind, which checks it for null and casts it
 * without any ID lookup.
 */
package media.suhov.pomodorotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import media.suhov.pomodorotimer.R;

public final class ItemSpinnerSelectedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView selectedText;

  private ItemSpinnerSelectedBinding(@NonNull TextView rootView, @NonNull TextView selectedText) {
    this.rootView = rootView;
    this.selectedText = selectedText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the TextView itself instead of the parent,
    // which the cast in bind depends on.
    View root = inflater.inflate(R.layout.item_spinner_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerSelectedBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a null root from producing
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, and any other class throws ClassCastException at this cast.
    TextView selectedText = (TextView) rootView;

    return new ItemSpinnerSelectedBinding((TextView) rootView, selectedText);
  }
}
