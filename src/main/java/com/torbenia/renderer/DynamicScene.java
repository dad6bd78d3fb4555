/*
 * Scene created with the dynamic flag set. On pause it broadcasts an intent carrying action extra
 * 2, then pauses the GL surface view; on resume it resumes that view; once the surface exists it
 * creates the scene.
 */
package com.torbenia.renderer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DynamicScene extends BaseScene
{
    private boolean firstResume = true;
    
    public DynamicScene(Context ctx, Handler handler)
    {
        super(ctx, handler, true);
    }

    @Override
    public void loadExtraScene()
    {
        super.loadExtraScene();
    }

    @Override
    public void onPause()
    {
        super.onPause();   
        
        // The action is the app package name plus ".dynamic_receiver", e.g. "pkg.dynamic_receiver"
        // for package "pkg".
        Intent intent = new Intent(mContext.getPackageName() + ".dynamic_receiver");
        intent.putExtra("action", 2);
        mContext.sendBroadcast(intent);
        
        // The view may not exist yet, so pausing and resuming it are both skipped when it is null.
        if (getGLSurfaceView() != null)
        {
            getGLSurfaceView().onPause();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        
        if (getGLSurfaceView() != null)
        {
            getGLSurfaceView().onResume();
        }
        
        if (firstResume)
        {
            firstResume = false;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        super.onSurfaceCreated(gl, config);
        createScene();
    }
}
