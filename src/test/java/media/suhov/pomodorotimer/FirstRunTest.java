/*
 * Drives the first run through AppLauncher. The launcher shows the agreement, and agreeing stores
 * the flag and moves on to onboarding; a later launch then goes straight to the timer. The second
 * test pages through onboarding by clicking each page's ellipse, checking each page's icon before
 * the timer opens.
 */
package media.suhov.pomodorotimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import media.suhov.pomodorotimer.onboarding.OnboardingActivity;
import media.suhov.pomodorotimer.timer.TimerActivity;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * The same order as the fragment's icons: page i must show ICONS[i].
     */
    private static final int[] ICONS = {R.drawable.ic_onboarding_1, R.drawable.ic_onboarding_2,
            R.drawable.ic_onboarding_3, R.drawable.ic_onboarding_4};

    @Test
    public void agreementShowsTheLinkAndAgreeingIsStoredAndOpensOnboarding() {
        Activity agreement = AppLauncher.launch();
        TextView lead = agreement.findViewById(R.id.leadTextView);
        Spanned text = (Spanned) lead.getText();
        // The lead text must carry exactly one link, whose span covers the words Privacy Policy.
        // It also needs a LinkMovementMethod so the link can be tapped.
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertTrue(lead.getMovementMethod() instanceof LinkMovementMethod);

        agreement.findViewById(R.id.agreeButton).performClick();
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences("PomodoroSharedPreferences", Context.MODE_PRIVATE).getBoolean("agreed", false));
        assertTrue(agreement.isFinishing());
        assertTrue(AppLauncher.next(agreement) instanceof OnboardingActivity);
        // A fresh launch reads the stored flag and passes straight through to the timer.
        assertTrue(AppLauncher.launch() instanceof TimerActivity);
    }

    @Test
    public void walkingTheFourOnboardingPagesEndsOnTheTimer() {
        Activity agreement = AppLauncher.launch();
        agreement.findViewById(R.id.agreeButton).performClick();
        FragmentActivity onboarding = (FragmentActivity) AppLauncher.next(agreement);
        for (int page = 0; page < 4; page++) {
            assertTrue(!onboarding.isFinishing());
            // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is
            // the position.
            View view = onboarding.getSupportFragmentManager().findFragmentByTag("f" + page).requireView();
            ImageView icon = view.findViewById(R.id.iconImageView);
            assertEquals(ICONS[page], shadowOf(icon.getDrawable()).getCreatedFromResId());
            view.findViewById(R.id.EllipseImageView).performClick();
            // Idling lets the pager apply the page change before the next page's fragment is
            // looked up.
            AppLauncher.idle();
        }
        assertTrue(onboarding.isFinishing());
        assertTrue(AppLauncher.next(onboarding) instanceof TimerActivity);
    }
}
