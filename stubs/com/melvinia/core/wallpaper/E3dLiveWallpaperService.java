/*
 * Stand-in for the JellyFish 3D engine's live wallpaper service: its engine renders the wrapper
 * that the subclass creates in a plain GLSurfaceView on the engine's own surface.
 */
package com.melvinia.core.wallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.melvinia.core.JellyFishNativeWrapper;

public abstract class E3dLiveWallpaperService<T> extends WallpaperService {

    protected abstract JellyFishNativeWrapper createRenderWrapper(E3dLiveWallpaperService mainEngine);

    @Override
    public Engine onCreateEngine() {
        return new E3dEngine();
    }

    class E3dEngine extends Engine {
        private JellyFishNativeWrapper wrapper;

        @Override
        public void onCreate(final SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            wrapper = createRenderWrapper(E3dLiveWallpaperService.this);
            GLSurfaceView view = new GLSurfaceView(E3dLiveWallpaperService.this) {
                @Override
                public SurfaceHolder getHolder() {
                    return surfaceHolder;
                }
            };
            wrapper.setGLSurfaceView(view);
            view.setRenderer(wrapper);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                wrapper.onResume();
            } else {
                wrapper.onPause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            wrapper.onSurfaceDestroyed();
        }
    }
}
