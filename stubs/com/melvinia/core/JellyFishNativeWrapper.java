/*
 * Stand-in for the Java side of the JellyFish 3D engine, whose native renderer can't be had here.
 * It keeps the settings and the lifecycle that the scenes extend, and clears every frame to one
 * plain colour in place of the scene.
 */
package com.melvinia.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import com.melvinia.core.utils.ConfigUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class JellyFishNativeWrapper implements GLSurfaceView.Renderer {
    protected Context mContext;
    protected SettingItem mSettingItem;
    private GLSurfaceView glSurfaceView;

    public static class SettingItem {
        public String mArchiveType;
        public String mArchiveName;
        public String mSceneFile;
    }

    public JellyFishNativeWrapper(Context context, Handler handler) {
        mContext = context;
    }

    public void initSettingItem() {
        mSettingItem = ConfigUtils.getTopSettingFromAssets(mContext, ConfigUtils.SCENE_CONFIG);
    }

    // No engine takes the scene here.
    public void createScene() {
    }

    public void loadExtraScene() {
    }

    public String getPacknameByPath(String path) {
        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(path, 0);
        return info == null ? "" : info.packageName;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onSurfaceDestroyed() {
    }

    public GLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        initSettingItem();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClearColor(0.13f, 0.37f, 0.2f, 1f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }
}
