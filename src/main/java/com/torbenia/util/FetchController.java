/*
 * Owns one text download: start runs a FetchTask that reports back to the listener with this
 * controller's key, and cancel interrupts that task if one was started.
 */
package com.torbenia.util;

public class FetchController {
    String key;
    private FetchTask task;
    FetchListener listener;
    private boolean cancelled;

    public FetchController(String key, FetchListener listener) {
        this.key = key;
        this.listener = listener;
    }

    /**
     * Downloads url on a FetchTask that reports back to this controller.
     */
    public void start(String url) {
        task = new FetchTask();
        task.controller = this;
        task.execute(url);
    }

    public void cancel() {
        if(task != null) {
            task.cancel(true);
        }
        cancelled = true;
    }
}
