/*
 * Preview screen that renders the wallpaper scene in a GL surface and sends the user to the system
 * live-wallpaper picker. onCreate binds the views, then installs the renderer and records the
 * screen metrics, then registers the listeners. PreviewLayoutListener later reads previewLayout,
 * surfaceView and displayMetrics, so all three must already be set when the first layout pass
 * runs. Subclasses supply the wallpaper service class name through setComponentClassName, which is
 * called just before the picker intent is built.
 */
package com.torbenia.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvinia.core.wallpaper.E3dGLSurfaceView;
import com.torbenia.renderer.ArchiveScene;
import com.torbenia.util.AppUtils;
import com.yellowstone.forest3dlivewallpaper.R;

public abstract class PreviewAbstractActivity extends AppCompatActivity implements
        View.OnClickListener{
    E3dGLSurfaceView surfaceView;
    LinearLayout previewLayout;
    TextView setWallpaperButton;

    public String componentClassName;

    DisplayMetrics displayMetrics;

    /**
     * Implementations must assign componentClassName; openWallpaperPicker reads it straight after
     * calling this.
     */
    protected abstract void setComponentClassName();

    public void bindViews(){
        surfaceView = findViewById(R.id.main_preview_surfaceview);
        previewLayout = findViewById(R.id.rl_main_preview);
        setWallpaperButton = findViewById(R.id.set_wallpaper);
    }

    protected void setupRenderer(){
        surfaceView.setRendererWrapper(new ArchiveScene(this, new Handler(), ""));

        // Screen size whose width-to-height ratio PreviewLayoutListener applies to the preview
        // surface.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    protected void setupListeners(){
        setWallpaperButton.setOnClickListener(this);
        previewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this));
    }

    protected void openWallpaperPicker() {
        Intent intent = new Intent();
        // From Jelly Bean on, the change-live-wallpaper screen preset to this app's service is
        // tried first; each failed resolve falls back to a more general intent, first the same
        // action without a component, then the live-wallpaper chooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

            setComponentClassName();
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(
                    getPackageName(), componentClassName));
            if (!AppUtils.isIntentResolvable(this, intent)) {
                intent = new Intent();
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                if (!AppUtils.isIntentResolvable(this, intent)) {
                    intent = new Intent();
                    intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                }
            }
        } else {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }
        // The picker starts only if some activity resolves the final intent, otherwise the click
        // does nothing; disabling the button blocks repeat launches until onResume enables it
        // again.
        if (AppUtils.isIntentResolvable(this, intent)) {
            startActivity(intent);
            setWallpaperButton.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == setWallpaperButton){
            openWallpaperPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        bindViews();
        setupRenderer();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        // Each lifecycle call is forwarded to the surface view so that its rendering follows the
        // activity's state.
        surfaceView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        surfaceView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        surfaceView.onResume();
        super.onResume();
        // Re-enables the button that was disabled when the picker was launched.
        setWallpaperButton.setClickable(true);
    }
}
