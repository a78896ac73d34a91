// Stand-in for the native layout engine's int payload of a message.
package com.torbedor.iReader.JNI.ui;

public class JNIMessageInts {
    public int x;
    public int y;
}
