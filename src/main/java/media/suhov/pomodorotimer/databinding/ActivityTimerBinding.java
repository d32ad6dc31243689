/*
 * Holds typed references to the nineteen views of the timer screen, including two views of this
 * app's own timer package and three layout guidelines. Both inflate overloads inflate the timer
 * layout unattached, optionally add it to a parent, then pass the root to bind. bind looks up each
 * child by ID in a fixed order and constructs the binding only if all of them exist. The first
 * missing ID is turned into a readable resource name and thrown in a NullPointerException. The
 * constructor is private, so bind is the only way to get an instance.
 */
package media.suhov.pomodorotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.suhov.pomodorotimer.R;
import media.suhov.pomodorotimer.timer.CircleWithTicksView;
import media.suhov.pomodorotimer.timer.CircularTimerView;

public final class ActivityTimerBinding implements ViewBinding {
  /**
   * The root is typed as ConstraintLayout because bind casts the inflated root to that class, and
   * any other root class fails that cast with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * This field is declared with the app's own CircleWithTicksView type, so the view carrying this
   * ID must be that class or a subclass of it, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleWithTicksView circleWithTicksView;

  /**
   * Like circleWithTicksView, this view must be a CircularTimerView for bind to succeed.
   */
  @NonNull
  public final CircularTimerView circularTimer;

  @NonNull
  public final TextView countdownTextView;

  @NonNull
  public final ImageView debugImageView;

  @NonNull
  public final ImageView ellipseFullImageView;

  @NonNull
  public final ImageView ellipseImageView;

  /**
   * The three guidelines are required just like visible views, so removing any of them from the
   * layout makes bind throw even though nothing on screen is lost.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ImageView menuImageView;

  @NonNull
  public final ImageButton pauseImageButton;

  @NonNull
  public final ImageButton playImageButton;

  @NonNull
  public final TextView resetTextView;

  @NonNull
  public final AppCompatButton selectCategoryButton;

  @NonNull
  public final TextView selectCategoryTextView;

  @NonNull
  public final ImageButton skipImageButton;

  @NonNull
  public final TextView timerNameTextView;

  /**
   * Called only from bind once every lookup returned non-null, so no field of a built instance is
   * null.
   */
  private ActivityTimerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull CircleWithTicksView circleWithTicksView, @NonNull CircularTimerView circularTimer,
      @NonNull TextView countdownTextView, @NonNull ImageView debugImageView,
      @NonNull ImageView ellipseFullImageView, @NonNull ImageView ellipseImageView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline50,
      @NonNull LinearLayout indicatorLayout, @NonNull ImageView menuImageView,
      @NonNull ImageButton pauseImageButton, @NonNull ImageButton playImageButton,
      @NonNull TextView resetTextView, @NonNull AppCompatButton selectCategoryButton,
      @NonNull TextView selectCategoryTextView, @NonNull ImageButton skipImageButton,
      @NonNull TextView timerNameTextView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.circleWithTicksView = circleWithTicksView;
    this.circularTimer = circularTimer;
    this.countdownTextView = countdownTextView;
    this.debugImageView = debugImageView;
    this.ellipseFullImageView = ellipseFullImageView;
    this.ellipseImageView = ellipseImageView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline50 = guideline50;
    this.indicatorLayout = indicatorLayout;
    this.menuImageView = menuImageView;
    this.pauseImageButton = pauseImageButton;
    this.playImageButton = playImageButton;
    this.resetTextView = resetTextView;
    this.selectCategoryButton = selectCategoryButton;
    this.selectCategoryTextView = selectCategoryTextView;
    this.skipImageButton = skipImageButton;
    this.timerNameTextView = timerNameTextView;
  }

  /**
   * This narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate(inflater, null, false): the root gets no parent layout params and is
   * not attached.
   */
  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the layout's own root instead of the parent,
    // which bind requires. The parent, when given, still provides layout params, and attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_timer, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is then reported in the exception.
    int id;
    // A null lookup breaks out of this block, skipping the constructor, and leaves id holding the
    // failed ID for the error path below. Lookups go from adContainer through timerNameTextView in
    // the order written, with guideline1, guideline2 and guideline50 in sequence. If
    // pauseImageButton and skipImageButton are both missing, the search stops at pauseImageButton,
    // and only that ID is reported.
    missingId: {
      id = R.id.adContainer;
      // findChildViewById searches the views under rootView, and the cast to the declared type
      // happens at this assignment. A view that has the right ID but the wrong class throws
      // ClassCastException rather than being reported as missing.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.circleWithTicksView;
      CircleWithTicksView circleWithTicksView = ViewBindings.findChildViewById(rootView, id);
      if (circleWithTicksView == null) {
        break missingId;
      }

      id = R.id.circularTimer;
      CircularTimerView circularTimer = ViewBindings.findChildViewById(rootView, id);
      if (circularTimer == null) {
        break missingId;
      }

      id = R.id.countdownTextView;
      TextView countdownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTextView == null) {
        break missingId;
      }

      id = R.id.debugImageView;
      ImageView debugImageView = ViewBindings.findChildViewById(rootView, id);
      if (debugImageView == null) {
        break missingId;
      }

      id = R.id.ellipseFullImageView;
      ImageView ellipseFullImageView = ViewBindings.findChildViewById(rootView, id);
      if (ellipseFullImageView == null) {
        break missingId;
      }

      id = R.id.ellipseImageView;
      ImageView ellipseImageView = ViewBindings.findChildViewById(rootView, id);
      if (ellipseImageView == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.menuImageView;
      ImageView menuImageView = ViewBindings.findChildViewById(rootView, id);
      if (menuImageView == null) {
        break missingId;
      }

      id = R.id.pauseImageButton;
      ImageButton pauseImageButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseImageButton == null) {
        break missingId;
      }

      id = R.id.playImageButton;
      ImageButton playImageButton = ViewBindings.findChildViewById(rootView, id);
      if (playImageButton == null) {
        break missingId;
      }

      id = R.id.resetTextView;
      TextView resetTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetTextView == null) {
        break missingId;
      }

      id = R.id.selectCategoryButton;
      AppCompatButton selectCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoryButton == null) {
        break missingId;
      }

      id = R.id.selectCategoryTextView;
      TextView selectCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoryTextView == null) {
        break missingId;
      }

      id = R.id.skipImageButton;
      ImageButton skipImageButton = ViewBindings.findChildViewById(rootView, id);
      if (skipImageButton == null) {
        break missingId;
      }

      id = R.id.timerNameTextView;
      TextView timerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerNameTextView == null) {
        break missingId;
      }

      // This line is reached only when all nineteen views were found, and the cast requires the
      // layout's root to be a ConstraintLayout.
      return new ActivityTimerBinding((ConstraintLayout) rootView, adContainer,
          circleWithTicksView, circularTimer, countdownTextView, debugImageView, ellipseFullImageView,
          ellipseImageView, guideline1, guideline2, guideline50, indicatorLayout, menuImageView,
          pauseImageButton, playImageButton, resetTextView, selectCategoryButton,
          selectCategoryTextView, skipImageButton, timerNameTextView);
    }
    // getResourceName converts the numeric ID into its package:type/entry form so the thrown
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
