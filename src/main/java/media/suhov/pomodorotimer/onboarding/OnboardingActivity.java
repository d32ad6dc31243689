/*
 * Hosts a ViewPager2 whose adapter builds one OnboardingPageFragment per position, PAGE_COUNT in
 * all. Each page calls showNextPage, which moves the pager forward by one. From the last page it
 * starts the timer and finishes this activity instead.
 */
package media.suhov.pomodorotimer.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import media.suhov.pomodorotimer.R;
import media.suhov.pomodorotimer.timer.TimerActivity;

/**
 * Four pages that introduce the timer. Each page's button moves to the next one; the last opens
 * the timer and closes onboarding, so back does not return here.
 */
public class OnboardingActivity extends AppCompatActivity {

    /**
     * Must match the length of the page arrays in OnboardingPageFragment, which indexes them by
     * this position.
     */
    static final int PAGE_COUNT = 4;

    ViewPager2 viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return OnboardingPageFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return PAGE_COUNT;
            }
        });
    }

    void showNextPage() {
        int next = viewPager.getCurrentItem() + 1;
        // From page 3, next is 4, which equals PAGE_COUNT, so the timer opens instead of a fifth
        // page.
        if (next < PAGE_COUNT) {
            viewPager.setCurrentItem(next);
        } else {
            startActivity(new Intent(this, TimerActivity.class));
            finish();
        }
    }
}
