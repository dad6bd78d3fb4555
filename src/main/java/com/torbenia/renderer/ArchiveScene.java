/*
 * Renders a scene from an archive path given at construction, or from the inherited settings when
 * that path is empty. initSettingItem builds the setting item and derives packageName from its
 * archive name. After the first resume, each resume posts a ResumePoster to the handler.
 */
package com.torbenia.renderer;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ArchiveScene extends BaseScene
{
    private Handler handler;
    
    private boolean firstResume = true;
    
    private String archivePath = "";
    
    public ArchiveScene(Context ctx, Handler handler, String path)
    {
        super(ctx, handler, false);
        archivePath = path;
        this.handler = handler;
    }

    @Override
    public void initSettingItem()
    {
        // TextUtils.isEmpty is true for both null and "", so a null path also takes the inherited
        // settings.
        if (TextUtils.isEmpty(archivePath))
        {
            super.initSettingItem();
        }
        else
        {
            SettingItem item = new SettingItem();
            item.mArchiveType = "Zip";
            item.mArchiveName = archivePath;
            item.mSceneFile = "";
            mSettingItem = item;
        }
        
        // In the empty-path branch this relies on super.initSettingItem having set mSettingItem.
        packageName = getPacknameByPath(mSettingItem.mArchiveName);
    }
    
    @Override
    public void loadExtraScene()
    {
        super.loadExtraScene();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        
        // The first resume only clears the flag; later resumes post to the handler.
        if (firstResume) {
            firstResume = false;
        } else {
            handler.post(new ResumePoster(this));
        }
    }
    
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        super.onSurfaceCreated(gl, config);
        createScene();
    }
}
