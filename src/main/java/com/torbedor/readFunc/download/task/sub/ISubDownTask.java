/*
 * Contract for a secondary download step that reports its outcome to registered callbacks, can
 * link to a following step, and has an identifying key.
 */
package com.torbedor.readFunc.download.task.sub;

public interface ISubDownTask {

    interface Callback {

        void onSuccess(ISubDownTask task);

        void onFailed(ISubDownTask task, Exception e, Object extObj);
    }

    int getDownloadFlag();

    void addCallback(Callback callback);

    void setNextSubDownTask(ISubDownTask tasks);

    ISubDownTask getNextSubDownTask();

    String getKey();

    boolean isRunBeforeMainTask();

    void start();

    void cancel();
}
