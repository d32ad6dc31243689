/*
 * Renders one onboarding page from the position stored in its arguments. The icon, title and lead
 * text are taken at that index from parallel arrays. A click on the ellipse image calls back into
 * the hosting OnboardingActivity to move on.
 */
package media.suhov.pomodorotimer.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import media.suhov.pomodorotimer.R;
import media.suhov.pomodorotimer.databinding.FragmentOnboardingBinding;

/**
 * One onboarding page; the ellipse button under the text moves on.
 */
public class OnboardingPageFragment extends Fragment {

    private static final String ARG_POSITION = "position";

    /**
     * ICONS, TITLES and LEADS are parallel: index i of each describes page i, so all three need
     * one entry per page, four in all.
     */
    private static final int[] ICONS = {R.drawable.ic_onboarding_1, R.drawable.ic_onboarding_2,
            R.drawable.ic_onboarding_3, R.drawable.ic_onboarding_4};
    private static final String[] TITLES = {"Focus in short sprints", "Take a break",
            "Pick a category", "Plan your day"};
    private static final String[] LEADS = {
            "Work for one pomodoro, 25 minutes by default, with nothing else on your mind.",
            "A short break starts by itself after each pomodoro, and a long one after every fourth.",
            "Tell the timer what you are focusing on: working, studying, reading or other.",
            "Set your daily plan in the settings and follow your progress in the statistics."};

    /**
     * The position travels in the arguments bundle, so a fragment the system recreates still knows
     * its page.
     */
    static OnboardingPageFragment newInstance(int position) {
        OnboardingPageFragment fragment = new OnboardingPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FragmentOnboardingBinding binding = FragmentOnboardingBinding.inflate(inflater, container, false);
        // A position outside 0 to 3 would throw ArrayIndexOutOfBoundsException on the lookups
        // below.
        int position = requireArguments().getInt(ARG_POSITION);
        binding.iconImageView.setImageResource(ICONS[position]);
        binding.titleTextView.setText(TITLES[position]);
        binding.leadTextView.setText(LEADS[position]);
        // The cast assumes OnboardingActivity is the host; any other activity would throw
        // ClassCastException on click.
        binding.EllipseImageView.setOnClickListener(
                v -> ((OnboardingActivity) requireActivity()).showNextPage());
        return binding.getRoot();
    }
}
