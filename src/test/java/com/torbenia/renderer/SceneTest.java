/*
 * Exercises the wallpaper service and ArchiveScene. An engine shown and then hidden should send
 * one broadcast to the app's dynamic receiver with action code 2. Destroying the service should
 * unregister the receiver held in its receiver field and survive a second call. ArchiveScene
 * should build a Zip setting item from a given path, or from the app's own config when the path is
 * empty.
 */
package com.torbenia.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceView;

import com.melvinia.core.JellyFishNativeWrapper.SettingItem;
import com.melvinia.core.ProjectNameWallpaperService;
import com.melvinia.core.WallpaperReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hidingTheLiveWallpaperPausesItsDynamicScene() {
        ProjectNameWallpaperService service = Robolectric.setupService(ProjectNameWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // The engine gets a real SurfaceView holder, and visibility goes true and then false so
        // the hide path runs.
        engine.onCreate(new SurfaceView(service).getHolder());
        engine.onVisibilityChanged(true);
        engine.onVisibilityChanged(false);
        shadowOf(Looper.getMainLooper()).idle();

        // Only one broadcast is expected in total, so the show step must send none. The action is
        // the package name followed by .dynamic_receiver.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        assertEquals(app.getPackageName() + ".dynamic_receiver", broadcasts.get(0).getAction());
        // The extra is read with a default of 0, so a missing extra fails the check for 2.
        assertEquals(2, broadcasts.get(0).getIntExtra("action", 0));
    }

    @Test
    public void destroyingTheServiceUnregistersItsReceiver() {
        ProjectNameWallpaperService service = Robolectric.setupService(ProjectNameWallpaperService.class);
        WallpaperReceiver receiver = new WallpaperReceiver();
        service.registerReceiver(receiver, new IntentFilter("test"));
        // The receiver is put into the service's private field so onDestroy finds it. The second
        // onDestroy checks that a repeat call does not throw once the receiver is gone.
        ReflectionHelpers.setField(service, "receiver", receiver);
        service.onDestroy();
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        service.onDestroy();
    }

    @Test
    public void archiveSceneWithAPathUsesThatZip() {
        // A non-empty path should become the archive name unchanged, with an empty scene file, and
        // the scene's package name should be the app's.
        ArchiveScene scene = new ArchiveScene(app, new Handler(), "target/resources.ap_");
        scene.initSettingItem();
        SettingItem item = ReflectionHelpers.getField(scene, "mSettingItem");
        assertEquals("Zip", item.mArchiveType);
        assertEquals("target/resources.ap_", item.mArchiveName);
        assertEquals("", item.mSceneFile);
        assertEquals(app.getPackageName(), scene.packageName);

        // An empty path should fall back to the app's own scene config, which names forest.scene.
        ArchiveScene own = new ArchiveScene(app, new Handler(), "");
        own.initSettingItem();
        assertEquals("forest.scene", ((SettingItem) ReflectionHelpers.getField(own, "mSettingItem")).mSceneFile);
    }
}
