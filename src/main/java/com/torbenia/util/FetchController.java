package com.torbenia.util;

/**
 * Holds the key and listener that a FetchTask reports to.
 */
public class FetchController {
    String key;
    private FetchTask task;
    FetchListener listener;
    private boolean cancelled;
    /**
     * A task cancelled with interrupt skips onPostExecute, so the listener gets no callback.
     */
    public void cancel() {
        if(task != null) {
            task.cancel(true);
        }
        cancelled = true;
    }
}
