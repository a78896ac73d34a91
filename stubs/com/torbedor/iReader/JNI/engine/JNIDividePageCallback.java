// Stand-in for the native layout engine's page-division listener.
package com.torbedor.iReader.JNI.engine;

public interface JNIDividePageCallback {
    void onStart();

    void onChange(int percent);

    void onEnd();
}
