// Stand-in for Play Core tasks, which no registry here serves.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/** A task that has completed successfully; listeners hear of it later on the main looper. */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /**
     * Always true here; a Play Core task can also fail.
     */
    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
