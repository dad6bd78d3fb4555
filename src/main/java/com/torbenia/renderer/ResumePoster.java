/*
 * Runnable posted by ArchiveScene after its first resume; it queues an EmptyTask on the scene's GL
 * surface view if one exists.
 */
package com.torbenia.renderer;

class ResumePoster implements Runnable
{

    ResumePoster(ArchiveScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void run()
    {
        if (scene.getGLSurfaceView() != null)
        {
            scene.getGLSurfaceView().queueEvent(new EmptyTask(this));
        }
    }

    final ArchiveScene scene;
}
