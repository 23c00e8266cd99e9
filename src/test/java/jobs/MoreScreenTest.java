/*
 * Walks the More screen, the feedback screen and the About screen, opening each started activity
 * through LaunchApp and checking prefs, toasts and the fake server. The More test turns off
 * notifications, shares with the text from prefs, takes the ad reward and checks Home's new time
 * before opening each entry. The feedback test sends text and expects the field cleared. The About
 * test checks the version and that the policy and agreement pages load a page and title.
 */
package jobs;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanriza.rocketvpn.free.vpn.R;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.EvenMoreActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.PayPurchaseActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.PolicyActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.PrivacyActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.UserAgreementActivity;
import com.lanriza.rocketvpn.free.vpn.rocket.activity.UserFeedbackActivity;

import androidx.test.platform.app.InstrumentationRegistry;
import launcher.LaunchApp;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import service.connection.ipc.ServerPrefs;
import testsupport.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MoreScreenTest extends AppTestBase {

    /**
     * Pops the next started activity, checks its class and starts it, so each call must follow the
     * click that opened it.
     */
    static Activity next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return LaunchApp.start(intent);
    }

    @Test
    public void moreScreenSwitchesSharesRewardsAndOpensItsEntries() {
        Activity home = launchToHome();
        click(home, R.id.iv_more);
        Activity more = next(home, EvenMoreActivity.class);
        settle(500);
        // Sharing is worth 30 minutes and an ad 20, as the descriptions state.
        assertEquals(string(R.string.share_description, "30"), text(more, R.id.tv_share));
        assertEquals(string(R.string.ad_description, "20"), text(more, R.id.tv_ad));
        click(more, R.id.tv_notifcation);
        assertFalse(ServerPrefs.isMoreNotification());
        // Index 2 of the compound drawables is the right-hand one, which shows the switch state.
        assertEquals(R.mipmap.switch_off, shadowOf(((TextView) more.findViewById(R.id.tv_notifcation))
                .getCompoundDrawables()[2]).getCreatedFromResId());

        // The share text is read from this pref at the moment of sharing.
        ServerPrefs.putStringPref(more, "ROCKET_SHARD_CONTENT", "Try it: 100% free");
        click(more, R.id.tv_share);
        ShadowActivity.IntentForResult chooser = shadowOf(more).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("Try it: 100% free", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT));
        // An OK result from the chooser is what triggers the share reward and toast.
        shadowOf(more).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        settle(500);
        assertEquals(string(R.string.shareSuccess), lastToast());

        click(more, R.id.tv_ad);
        settle(500);
        String userId = ServerPrefs.getUserId();
        // The login's 60, the share's 30 and the ad's 20 give 110 minutes.
        assertEquals(Long.valueOf(60 + 30 + 20), server.balance(userId));
        more.finish();
        // Resuming Home makes it refresh the time: 110 minutes shows as 1 hour 50.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        settle(500);
        assertEquals("1" + string(R.string.Remaining_hours) + "50" + string(R.string.Remaining_minute),
                text(home, R.id.tv_show_time));

        click(more, R.id.tv_feedback);
        next(more, UserFeedbackActivity.class);
        click(more, R.id.tv_buyandunlock);
        next(more, PayPurchaseActivity.class);
        click(more, R.id.tv_aboutus);
        next(more, PrivacyActivity.class);
        click(more, R.id.tv_soureapp);
        Intent rate = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate entry opens the store page for this app's package.
        assertEquals("http://play.google.com/store/apps/details?id=" + more.getPackageName(), rate.getDataString());
    }

    @Test
    public void feedbackIsSentThenTheFieldIsCleared() {
        // The full launch runs first, so the app's startup requests are done before the feedback
        // is sent.
        LaunchApp.launch();
        settle(3000);
        Activity feedback = LaunchApp.start(new Intent(RuntimeEnvironment.getApplication(), UserFeedbackActivity.class));
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("too slow");
        click(feedback, R.id.tv_seed_feedback);
        settle(500);
        assertEquals("too slow", server.lastFeedback());
        assertEquals(string(R.string.feedbackSuccess), lastToast());
        assertEquals("", text(feedback, R.id.et_feedback));
    }

    @Test
    public void aboutShowsTheVersionAndOpensPolicyAndAgreementPages() {
        Activity about = LaunchApp.start(new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class));
        // The version shown is the app's version name, 1.0.
        assertEquals("1.0", text(about, R.id.tv_about_version));
        click(about, R.id.tv_privacy);
        Activity policy = next(about, PolicyActivity.class);
        click(about, R.id.tv_useritem);
        Activity agreement = next(about, UserAgreementActivity.class);
        for (Activity page : new Activity[]{policy, agreement}) {
            // Each page must have loaded some URL into its WebView.
            assertNotNull(shadowOf((WebView) page.findViewById(R.id.useragree_webview)).getLastLoadedUrl());
        }
        assertEquals(string(R.string.policy), text(policy, R.id.tv_title));
        assertEquals(string(R.string.useragreement), text(agreement, R.id.tv_title));
    }
}
