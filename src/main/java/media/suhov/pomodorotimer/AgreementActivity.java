/*
 * Shows a consent screen with a tappable privacy-policy link. Pressing the agree button stores the
 * consent flag first, then opens onboarding and closes this screen.
 */
package media.suhov.pomodorotimer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import media.suhov.pomodorotimer.onboarding.OnboardingActivity;

public class AgreementActivity extends AppCompatActivity {

    Button agreeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        agreeButton = findViewById(R.id.agreeButton);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAgreed();

                Intent intent = new Intent(AgreementActivity.this, OnboardingActivity.class);
                startActivity(intent);

                // Finishing here keeps Back on the onboarding screen from returning to the
                // agreement.
                finish();
            }
        });

        TextView leadTextView = findViewById(R.id.leadTextView);

        // The link label is wrapped in an anchor and substituted into the policy text, and only
        // then is the whole string parsed as HTML.
        String text = getString(R.string.privacy_policy_text,
                "<a href='https://timer-app.example/apps/pomodoro/privacy-policy'>" + getString(R.string.privacy_policy_link) + "</a>");

        // Without LinkMovementMethod the anchor renders but taps on it do nothing.
        leadTextView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        leadTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * later reads of the same file see agreed as true right away.
     */
    private void setAgreed() {
        SharedPreferences settings = getSharedPreferences("PomodoroSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("agreed", true);
        editor.apply();
    }
}
