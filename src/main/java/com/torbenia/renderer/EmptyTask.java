/*
 * No-op Runnable that ResumePoster queues on the GL thread, keeping a reference to that poster.
 */
package com.torbenia.renderer;

class EmptyTask implements Runnable
{

    EmptyTask(ResumePoster poster)
    {
        this.poster = poster;
    }

    @Override
    public void run()
    {
        // 在GL线程上不做任何操作
    }

    final ResumePoster poster;
}
