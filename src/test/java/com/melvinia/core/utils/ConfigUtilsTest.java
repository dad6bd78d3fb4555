/*
 * Tests how ConfigUtils reads the first line of a scene config from assets into a SettingItem. A
 * helper builds a context whose resources come from a temporary zip holding only that config, so
 * each case controls the exact line parsed. The cases cover the app's own config and Zip and
 * FileSystem lines. They check that FileSystem lines depend on external storage being mounted, and
 * that short, unknown, empty or missing configs yield null.
 */
package com.melvinia.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;

import com.melvinia.core.JellyFishNativeWrapper.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** A context whose assets hold only a scene_config with the given first line. */
    private Context withSceneConfig(String line) throws Exception {
        // The zip is laid out like an APK, with the config under assets/, so AssetManager can
        // serve it once it is added as an asset path. deleteOnExit removes it when the JVM ends.
        File apk = File.createTempFile("scene_config", ".zip");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/" + ConfigUtils.SCENE_CONFIG));
            // No newline is written, so the given string is the whole first line.
            zip.write(line.getBytes("UTF-8"));
        }
        // AssetManager's constructor and addAssetPath are not public, so they are reached by
        // reflection. Display metrics and configuration are copied from the app so that only the
        // assets differ.
        AssetManager assets = ReflectionHelpers.callConstructor(AssetManager.class);
        ReflectionHelpers.callInstanceMethod(assets, "addAssetPath", ClassParameter.from(String.class, apk.getPath()));
        final Resources resources = new Resources(assets, app.getResources().getDisplayMetrics(), app.getResources().getConfiguration());
        // Only getResources is overridden; everything else, including the application info, still
        // comes from the app context.
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void theAppsSceneConfigNamesItsOwnApk() {
        // The bundled config is expected to resolve to the app's own APK, so the archive name
        // equals the application's sourceDir.
        SettingItem item = ConfigUtils.getTopSettingFromAssets(app, ConfigUtils.SCENE_CONFIG);
        assertEquals("Zip", item.mArchiveType);
        assertEquals(app.getApplicationInfo().sourceDir, item.mArchiveName);
        assertEquals("forest.scene", item.mSceneFile);
    }

    @Test
    public void zipPathsAndFileSystemLines() throws Exception {
        // With an explicit path, the line's second and third words become the archive name and the
        // scene file. The fourth word is expected to be ignored.
        SettingItem zip = ConfigUtils.getTopSettingFromAssets(withSceneConfig("Zip /data/scene.zip main.scene extra"), ConfigUtils.SCENE_CONFIG);
        assertEquals("/data/scene.zip", zip.mArchiveName);
        assertEquals("main.scene", zip.mSceneFile);

        Context fileSystem = withSceneConfig("FileSystem forest main.scene");
        // A FileSystem line places its folder under external storage, so the result depends on the
        // storage state set here. The expected name is the storage directory, a slash, then the
        // line's second word.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingItem mounted = ConfigUtils.getTopSettingFromAssets(fileSystem, ConfigUtils.SCENE_CONFIG);
        assertEquals("FileSystem", mounted.mArchiveType);
        assertEquals(Environment.getExternalStorageDirectory() + "/forest", mounted.mArchiveName);
        // Once storage is reported unmounted, the same context is expected to give null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(ConfigUtils.getTopSettingFromAssets(fileSystem, ConfigUtils.SCENE_CONFIG));
    }

    @Test
    public void shortUnknownOrMissingConfigsGiveNull() throws Exception {
        // A two-word line, an unknown archive type, an empty file and a missing asset name should
        // all give null rather than throw.
        assertNull(ConfigUtils.getTopSettingFromAssets(withSceneConfig("Zip main.scene"), ConfigUtils.SCENE_CONFIG));
        assertNull(ConfigUtils.getTopSettingFromAssets(withSceneConfig("Http host main.scene"), ConfigUtils.SCENE_CONFIG));
        assertNull(ConfigUtils.getTopSettingFromAssets(withSceneConfig(""), ConfigUtils.SCENE_CONFIG));
        assertNull(ConfigUtils.getTopSettingFromAssets(app, "no_such_config"));
    }
}
