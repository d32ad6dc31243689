/*
 * Holds typed references to every view of the statistics screen, so callers use fields instead of
 * repeated ID lookups. Both inflate overloads end in bind, and a caller with an already inflated
 * root can call bind directly. bind looks up all seventeen child views by ID and builds the
 * instance only when every one is found. Otherwise it throws, naming the first ID it could not
 * find. The fields are final, so each instance keeps pointing at the same views in the tree rooted
 * at getRoot().
 */
package media.suhov.pomodorotimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;

import media.suhov.pomodorotimer.R;

/**
 * Instances come only from bind because the constructor is private, so every public field refers
 * to a view found inside the wrapped root.
 */
public final class ActivityStatisticsBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, typed as ScrollView because bind casts the root to that
   * class; a root of any other class makes that cast throw ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView dropdownArrow1ImageView;

  @NonNull
  public final ImageView dropdownArrowImageView;

  @NonNull
  public final Spinner historySpinner;

  @NonNull
  public final TextView historyTextView;

  @NonNull
  public final TextView monthStatCountTextView;

  @NonNull
  public final TextView monthStatTextView;

  @NonNull
  public final Spinner overviewSpinner;

  @NonNull
  public final TextView overviewTextView;

  /**
   * This chart view comes from the MPAndroidChart library, and bind rejects the layout unless the
   * view with this ID is a BarChart.
   */
  @NonNull
  public final BarChart statisticsBarChart;

  @NonNull
  public final TextView statisticsTitleTextView;

  @NonNull
  public final TextView todayStatCountTextView;

  @NonNull
  public final TextView todayStatTextView;

  @NonNull
  public final TextView totalStatCountTextView;

  @NonNull
  public final TextView totalStatTextView;

  @NonNull
  public final TextView weekStatCountTextView;

  @NonNull
  public final TextView weekStatTextView;

  private ActivityStatisticsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView closeImageView, @NonNull ImageView dropdownArrow1ImageView,
      @NonNull ImageView dropdownArrowImageView, @NonNull Spinner historySpinner,
      @NonNull TextView historyTextView, @NonNull TextView monthStatCountTextView,
      @NonNull TextView monthStatTextView, @NonNull Spinner overviewSpinner,
      @NonNull TextView overviewTextView, @NonNull BarChart statisticsBarChart,
      @NonNull TextView statisticsTitleTextView, @NonNull TextView todayStatCountTextView,
      @NonNull TextView todayStatTextView, @NonNull TextView totalStatCountTextView,
      @NonNull TextView totalStatTextView, @NonNull TextView weekStatCountTextView,
      @NonNull TextView weekStatTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.dropdownArrow1ImageView = dropdownArrow1ImageView;
    this.dropdownArrowImageView = dropdownArrowImageView;
    this.historySpinner = historySpinner;
    this.historyTextView = historyTextView;
    this.monthStatCountTextView = monthStatCountTextView;
    this.monthStatTextView = monthStatTextView;
    this.overviewSpinner = overviewSpinner;
    this.overviewTextView = overviewTextView;
    this.statisticsBarChart = statisticsBarChart;
    this.statisticsTitleTextView = statisticsTitleTextView;
    this.todayStatCountTextView = todayStatCountTextView;
    this.todayStatTextView = todayStatTextView;
    this.totalStatCountTextView = totalStatCountTextView;
    this.totalStatTextView = totalStatTextView;
    this.weekStatCountTextView = weekStatCountTextView;
    this.weekStatTextView = weekStatTextView;
  }

  /**
   * This narrows the ViewBinding return type to ScrollView, so callers get the scroll container
   * without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root has no parent to take layout params from and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false and attaches by hand below, so the returned view is
    // the layout's own root rather than the parent, which is what bind needs. A non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    // A true attachToParent needs a non-null parent here, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is then reported in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block past the constructor, leaving id set to
    // the ID that failed. Lookups run from closeImageView to weekStatTextView in the order below.
    // If historySpinner and weekStatTextView are both absent, the search stops at historySpinner,
    // so only that ID is reported.
    missingId: {
      id = R.id.closeImageView;
      // findChildViewById searches the views under rootView, and its result is cast to the
      // declared type at this assignment. A view that has this ID but the wrong class therefore
      // throws ClassCastException instead of counting as missing.
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.dropdownArrow1ImageView;
      ImageView dropdownArrow1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (dropdownArrow1ImageView == null) {
        break missingId;
      }

      id = R.id.dropdownArrowImageView;
      ImageView dropdownArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (dropdownArrowImageView == null) {
        break missingId;
      }

      id = R.id.historySpinner;
      Spinner historySpinner = ViewBindings.findChildViewById(rootView, id);
      if (historySpinner == null) {
        break missingId;
      }

      id = R.id.historyTextView;
      TextView historyTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyTextView == null) {
        break missingId;
      }

      id = R.id.monthStatCountTextView;
      TextView monthStatCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthStatCountTextView == null) {
        break missingId;
      }

      id = R.id.monthStatTextView;
      TextView monthStatTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthStatTextView == null) {
        break missingId;
      }

      id = R.id.overviewSpinner;
      Spinner overviewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (overviewSpinner == null) {
        break missingId;
      }

      id = R.id.overviewTextView;
      TextView overviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (overviewTextView == null) {
        break missingId;
      }

      id = R.id.statisticsBarChart;
      BarChart statisticsBarChart = ViewBindings.findChildViewById(rootView, id);
      if (statisticsBarChart == null) {
        break missingId;
      }

      id = R.id.statisticsTitleTextView;
      TextView statisticsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTitleTextView == null) {
        break missingId;
      }

      id = R.id.todayStatCountTextView;
      TextView todayStatCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayStatCountTextView == null) {
        break missingId;
      }

      id = R.id.todayStatTextView;
      TextView todayStatTextView = ViewBindings.findChildViewById(rootView, id);
      if (todayStatTextView == null) {
        break missingId;
      }

      id = R.id.totalStatCountTextView;
      TextView totalStatCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalStatCountTextView == null) {
        break missingId;
      }

      id = R.id.totalStatTextView;
      TextView totalStatTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalStatTextView == null) {
        break missingId;
      }

      id = R.id.weekStatCountTextView;
      TextView weekStatCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (weekStatCountTextView == null) {
        break missingId;
      }

      id = R.id.weekStatTextView;
      TextView weekStatTextView = ViewBindings.findChildViewById(rootView, id);
      if (weekStatTextView == null) {
        break missingId;
      }

      // This line is reached only after all seventeen lookups succeed, and the cast requires the
      // layout's root to be a ScrollView.
      return new ActivityStatisticsBinding((ScrollView) rootView, closeImageView,
          dropdownArrow1ImageView, dropdownArrowImageView, historySpinner, historyTextView,
          monthStatCountTextView, monthStatTextView, overviewSpinner, overviewTextView,
          statisticsBarChart, statisticsTitleTextView, todayStatCountTextView, todayStatTextView,
          totalStatCountTextView, totalStatTextView, weekStatCountTextView, weekStatTextView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
