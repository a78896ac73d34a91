// Stand-in for the native layout engine's Java side: the link through which the engine posts its
// messages to the reader.
package com.torbedor.iReader.JNI;

import android.os.Handler;

public abstract class JNIHandler {
    public abstract Handler getHandler();
}
