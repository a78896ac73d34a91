// Stand-in for the native layout engine's error record.
package com.torbedor.iReader.JNI.engine;

public class ZLError {
    public int code;
}
