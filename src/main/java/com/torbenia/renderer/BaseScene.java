/*
 * Abstract base for scenes on JellyFishNativeWrapper, holding the dynamic flag, the scene package
 * name and a list of pending fetch controllers. loadExtraScene cancels and empties that list
 * before the wrapper loads, and the lifecycle overrides delegate to the wrapper.
 */
package com.torbenia.renderer;

import android.content.Context;
import android.os.Handler;

import com.melvinia.core.JellyFishNativeWrapper;
import com.torbenia.util.FetchController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class BaseScene extends JellyFishNativeWrapper
{
    public static int instanceCount = 0;
    
    boolean dynamic = false;
   
    // 渲染场景的包名
    protected String packageName = "";
    
    // 加载场景前需要取消的任务
    protected ArrayList pendingElements = new ArrayList();
    
    protected Map properties = new HashMap();
    
    public BaseScene(Context ctx, Handler handler, boolean isDynamic)
    {
        super(ctx, handler);
        dynamic = isDynamic;
    }
    
    /**
     * Returns at once on a null or empty list; otherwise each element is cast to FetchController,
     * so any other element type throws ClassCastException here.
     */
    protected void releaseElements()
    {
        if (pendingElements == null || pendingElements.size() <= 0)
        {
            return;
        }
        
        for (int i = 0; i < pendingElements.size(); i++)
        {
            ((FetchController)pendingElements.get(i)).cancel();
        }
        
        // Clearing after cancelling means a later call will not cancel the same controllers again.
        pendingElements.clear();
    }
    
    @Override
    public void loadExtraScene()
    {
        // Pending fetches are cancelled before the wrapper's load starts, not after it.
        releaseElements();
        
        super.loadExtraScene();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        super.onSurfaceCreated(gl, config);
    }
    
    @Override
    public void onSurfaceDestroyed()
    {
        super.onSurfaceDestroyed();
    }
}
