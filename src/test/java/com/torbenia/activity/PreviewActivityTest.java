/*
 * Tests the preview screen. The GL surface should be sized to a fraction of the layout height,
 * keeping the display's aspect ratio. Its renderer should queue one task when the activity resumes
 * after a pause. The set-wallpaper button should start the live wallpaper intent that resolves,
 * falling back to the chooser or to starting nothing.
 */
package com.torbenia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import com.melvinia.core.JellyFishNativeWrapper;
import com.melvinia.core.ProjectNameWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Test
    public void previewSizesTheSurfaceAndQueuesAGlEventFromTheSecondResume() {
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        PreviewActivity preview = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The surface height is expected to be 19/20 of the laid-out preview height, truncated,
        // and its width should keep the screen's width-to-height ratio. For example, height 1000
        // gives 950, and a 1080 by 1920 screen gives a width of 950*1080/1920 = 534.
        int height = preview.previewLayout.getHeight() * 19 / 20;
        assertTrue(height > 0);
        assertEquals(height, preview.surfaceView.getLayoutParams().height);
        assertEquals(height * preview.displayMetrics.widthPixels / preview.displayMetrics.heightPixels,
                preview.surfaceView.getLayoutParams().width);

        // The renderer is read from the view's private mRenderer field and is expected to point
        // back at this same surface view.
        JellyFishNativeWrapper scene = ReflectionHelpers.getField(preview.surfaceView, "mRenderer");
        assertEquals(preview.surfaceView, scene.getGLSurfaceView());
        final List<Runnable> queued = new ArrayList<>();
        // Swapping the renderer's view for one that records queueEvent calls lets the test count
        // tasks without a GL thread.
        scene.setGLSurfaceView(new GLSurfaceView(preview) {
            @Override
            public void queueEvent(Runnable r) {
                queued.add(r);
            }
        });
        // The pause and second resume should queue exactly one task, of a class named EmptyTask.
        // destroy then tears the activity down.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, queued.size());
        assertEquals("EmptyTask", queued.get(0).getClass().getSimpleName());
        controller.destroy();
    }

    /**
     * Builds a preview and registers a resolver activity for each named action before clicking, so
     * each test decides which wallpaper intents the package manager can resolve.
     */
    private static ActivityController<PreviewActivity> clickSetWallpaper(String... resolvableActions) {
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        PreviewActivity preview = controller.get();
        for (String action : resolvableActions) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "picker";
            info.activityInfo.name = "picker.Picker";
            shadowOf(preview.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
        }
        preview.setWallpaperButton.performClick();
        return controller;
    }

    @Test
    public void setWallpaperOpensThePickerOnTheService() {
        // With the change-live-wallpaper action resolvable, the click should start it with this
        // app's wallpaper service as the extra component.
        ActivityController<PreviewActivity> controller = clickSetWallpaper(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        PreviewActivity preview = controller.get();
        Intent intent = shadowOf(preview).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(preview, ProjectNameWallpaperService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // After a click the button is expected to stay unclickable until the activity pauses and
        // resumes.
        assertFalse(preview.setWallpaperButton.isClickable());
        controller.pause().resume();
        assertTrue(preview.setWallpaperButton.isClickable());
    }

    @Test
    public void setWallpaperFallsBackToTheChooserOrStartsNothing() {
        // With no action resolvable nothing starts. With only the chooser resolvable, the chooser
        // action is started instead.
        assertNull(shadowOf(clickSetWallpaper().get()).getNextStartedActivity());

        PreviewActivity preview = clickSetWallpaper(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).get();
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(preview).getNextStartedActivity().getAction());
    }
}
