/*
 * Stand-in for the JellyFish 3D engine's preview view: a GLSurfaceView that renders a
 * JellyFishNativeWrapper and hands its lifecycle on to it.
 */
package com.melvinia.core.wallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.melvinia.core.JellyFishNativeWrapper;

public class E3dGLSurfaceView extends GLSurfaceView {
    private JellyFishNativeWrapper wrapper;

    public E3dGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRendererWrapper(JellyFishNativeWrapper rendererWrapper) {
        wrapper = rendererWrapper;
        wrapper.setGLSurfaceView(this);
        setRenderer(wrapper);
    }

    @Override
    public void onPause() {
        super.onPause();
        wrapper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        wrapper.onResume();
    }

    public void onDestroy() {
        wrapper.onSurfaceDestroyed();
    }
}
