package media.suhov.pomodorotimer.timer;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import media.suhov.pomodorotimer.R;

/**
 * Bottom sheet for picking a category. Button view ids double as category ids, both for the
 * highlight and for the value sent to the listener.
 */
public class BottomSheetOptionsFragment extends BottomSheetDialogFragment {

    public interface OnCategorySelectedListener {
        void onCategorySelected(int categoryId);
    }

    private OnCategorySelectedListener onCategorySelectedListener;
    /**
     * View id of the currently active category button. It must be set before the view is created,
     * since onCreateView looks up and highlights the button with this id. A sheet that the system
     * recreates gets it back from its saved state.
     */
    private int currentCategoryId;

    public void setCurrentCategoryId(int currentCategoryId) { this.currentCategoryId = currentCategoryId; }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.onCategorySelectedListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // No additional setup needed as we're using the default behavior
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View sheetView = inflater.inflate(R.layout.bottom_sheet_options, container, false);
        if (savedInstanceState != null) {
            // Recreated by the system: the fields were reset, and the activity that showed the
            // sheet is its listener.
            currentCategoryId = savedInstanceState.getInt("currentCategoryId");
            onCategorySelectedListener = (OnCategorySelectedListener) requireActivity();
        }

        // Set active state for the current category
        Button activeButton = sheetView.findViewById(currentCategoryId);
        activeButton.setBackgroundResource(R.drawable.category_rounded_button_active);
        activeButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_text_color_yellow));

        // Close button click listener
        ImageView closeImageView = sheetView.findViewById(R.id.closeImageView);
        closeImageView.setOnClickListener(v -> dismiss());

        // Category button click listeners
        Button workingButton = sheetView.findViewById(R.id.categoryWorkingButton);
        Button studyingButton = sheetView.findViewById(R.id.categoryStudyingButton);
        Button readingButton = sheetView.findViewById(R.id.categoryReadingButton);
        Button otherButton = sheetView.findViewById(R.id.categoryOtherButton);

        // Reporting and restyling happen only when a listener is set, but the delayed dismiss is
        // posted either way.
        View.OnClickListener categoryClickListener = view -> {
            if (onCategorySelectedListener != null) {
                // Inform listener of the selected category
                onCategorySelectedListener.onCategorySelected(view.getId());

                // Update the category states. currentCategoryId is left unchanged here, because the
                // sheet closes 200 ms later and a new sheet receives its id from the caller.
                updateCategoryState(view.getId(), currentCategoryId);
            }

            // Close the bottom sheet with a slight delay to allow for animations
            new Handler().postDelayed(this::dismiss, 200);
        };

        workingButton.setOnClickListener(categoryClickListener);
        studyingButton.setOnClickListener(categoryClickListener);
        readingButton.setOnClickListener(categoryClickListener);
        otherButton.setOnClickListener(categoryClickListener);

        return sheetView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentCategoryId", currentCategoryId);
    }

    /**
     * Moves the active style from currentCategoryButton to requestedCategoryButton. Both are view
     * ids in this sheet, and it needs the created view. If both ids are equal, the inactive style
     * is applied last and wins.
     */
    public void updateCategoryState(int requestedCategoryButton, int currentCategoryButton) {
        Button requestedButton = getView().findViewById(requestedCategoryButton);
        Button currentButton = getView().findViewById(currentCategoryButton);

        if (requestedButton != null) {
            // Set requested category button as active
            requestedButton.setBackgroundResource(R.drawable.category_rounded_button_active);
            requestedButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_text_color_yellow));

            // Set previously active category button as inactive
            currentButton.setBackgroundResource(R.drawable.category_rounded_button_inactive);
            currentButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_background));
        }
    }
}
