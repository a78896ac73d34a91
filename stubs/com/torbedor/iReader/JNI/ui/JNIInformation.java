// Stand-in for the native layout engine's information bar content.
package com.torbedor.iReader.JNI.ui;

public class JNIInformation {
    public String mChapName;
    public String mReadPercent;
}
