/*
 * Checks the app and device helpers in Common and AppUtils under Robolectric. It covers manifest
 * metadata and version values, and telephony identifiers read through a shadowed TelephonyManager.
 * Intent checks should pass only once the package manager knows a matching activity. GlobalConfig
 * setters should chain, and later newInstance calls should see the values set through an earlier
 * one.
 */
package com.melvinia.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;

import com.torbenia.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appAndDeviceInfo() {
        assertEquals("default", Common.getMetaOfApplication(app));
        assertEquals(1, Common.getVersionCode(app));
        assertEquals("1.0", Common.getVersionName(app));

        // Before any ID is set on the shadow, the expected result is the four-character text
        // "null", not a null reference.
        assertEquals("null", Common.getDeviceID(app));
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow must hold both IDs before the helpers read them again.
        shadowOf(telephony).setDeviceId("356938035643809");
        shadowOf(telephony).setSubscriberId("310260000000000");
        assertEquals("356938035643809", Common.getDeviceID(app));
        assertEquals("310260000000000", Common.getSubscriberId(app));
    }

    @Test
    public void intentsCountOnlyWhenAnActivityResolves() {
        Intent view = new Intent(Intent.ACTION_VIEW);
        // No activity is registered for ACTION_VIEW yet, so both helpers are expected to report
        // false. They are also expected to return false rather than throw for a null context or a
        // null intent.
        assertFalse(Common.isIntentAvailable(app, view));
        assertFalse(AppUtils.isIntentResolvable(app, view));
        assertFalse(Common.isIntentAvailable(null, view));
        assertFalse(AppUtils.isIntentResolvable(app, null));

        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "viewer.View";
        // Registering one ResolveInfo for this exact intent is enough to turn both helpers true.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, info);
        assertTrue(Common.isIntentAvailable(app, view));
        assertTrue(AppUtils.isIntentResolvable(app, view));
    }

    @Test
    public void globalConfigIsOneSharedInstance() {
        GlobalConfig config = GlobalConfig.newInstance();
        // assertSame checks that each setter returns the same object, which is what lets the four
        // calls chain.
        assertSame(config, config.setUserToken("token").setVoiveEnable(false).setPowerSaveTime("30").setDebugModel(true));
        // Each fresh newInstance call is expected to see the values just set. setDebugModel(true)
        // is expected to set the static mDebugEnable flag.
        assertEquals("token", GlobalConfig.newInstance().getUserToken());
        assertFalse(GlobalConfig.newInstance().isVoviceEnable());
        assertEquals("30", GlobalConfig.newInstance().getPowerSaveTime());
        assertTrue(GlobalConfig.mDebugEnable);
    }
}
