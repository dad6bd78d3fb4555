/*
 * Concrete preview that names the wallpaper service class as the component the picker should
 * preset.
 */
package com.torbenia.activity;

import com.melvinia.core.ProjectNameWallpaperService;

public class PreviewActivity extends PreviewAbstractActivity {
    @Override
    protected void setComponentClassName() {
        componentClassName = ProjectNameWallpaperService.class.getCanonicalName();
    }
}
