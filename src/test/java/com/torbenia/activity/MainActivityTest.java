/*
 * Drives the launch flow and the main screen through Robolectric activity controllers. The splash
 * screen is expected to run full-screen, reveal its fourth image within five seconds of looper
 * time, finish, and start the main activity. The main screen is checked for its preview button and
 * for four menu items styled with the custom typeface. The menu items' target intents are checked,
 * along with the toasts shown when no market app resolves. Back is checked for asking yes or no
 * before finishing.
 */
package com.torbenia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import com.torbenia.util.AppUtils;
import com.torbenia.util.CustomTypefaceSpan;
import com.yellowstone.forest3dlivewallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setupActivity runs create through resume. Idling the main looper then runs anything those
     * callbacks posted, so each test sees the settled screen.
     */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The start: the README's start command runs this one. */
    @Test
    public void splashFadesInTheFourImagesThenOpensMain() {
        // Only create runs here, so the image can be checked while still invisible, before the
        // start, resume and visible steps.
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).create();
        SplashScreenActivity splash = controller.get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.INVISIBLE, splash.fourthImage.getVisibility());

        controller.start().resume().visible();
        // Advances the paused main looper by five seconds, running the delayed steps that reveal
        // the image and open the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, splash.fourthImage.getVisibility());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The main activity is built from the intent the splash actually started, so the hand-off
        // is exercised. Its action bar title is expected to be empty.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(main.toolbar, main.findViewById(R.id.toolbar));
        assertEquals("", main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void previewButtonOpensPreviewOnTop() {
        MainActivity main = startMain();
        // The click is expected to start PreviewActivity with FLAG_ACTIVITY_CLEAR_TOP set, which
        // the flag mask checks.
        main.previewButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void menuItemsUseTheFontAndOpenTheirTargets() {
        MainActivity main = startMain();
        Menu menu = main.toolbar.getMenu();
        // Each of the four titles must be a SpannableString, or the cast fails, and must carry
        // exactly one CustomTypefaceSpan over its full length.
        assertEquals(4, menu.size());
        for (int i = 0; i < menu.size(); i++) {
            SpannableString title = (SpannableString) menu.getItem(i).getTitle();
            assertEquals(1, title.getSpans(0, title.length(), CustomTypefaceSpan.class).length);
        }

        // Each action is fired by id and the started intent is taken off the shadow's queue, so
        // every check reads the intent from the action just fired.
        menu.performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(main.getString(R.string.app_name)));
        // The share text must contain the app name and end with a store details query for this
        // package.
        assertTrue(text.endsWith("details?id=" + main.getPackageName()));

        menu.performIdentifierAction(R.id.action_rate_us, 0);
        assertEquals("market://details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());

        menu.performIdentifierAction(R.id.action_get_more, 0);
        assertEquals("market://search?q=pub:" + AppUtils.appName,
                shadowOf(main).getNextStartedActivity().getDataString());

        menu.performIdentifierAction(R.id.action_privacy_policy, 0);
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/privacy", policy.getDataString());

        // With checkActivities on, starting an intent that no activity resolves fails, so rate-us
        // and get-more are expected to fall back to toasts. The count of 2 means neither an
        // earlier step nor anything else showed a toast.
        shadowOf(main.getApplication()).checkActivities(true);
        menu.performIdentifierAction(R.id.action_rate_us, 0);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        menu.performIdentifierAction(R.id.action_get_more, 0);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity main = startMain();
        // Back is expected to open an AlertDialog rather than finish. Its No button should dismiss
        // the dialog and leave the activity running.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.no), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs any work the click posted before the dialog and activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // A second back press opens a new dialog, so the latest one is fetched again; its Yes
        // button is expected to finish the activity.
        main.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.yes), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
