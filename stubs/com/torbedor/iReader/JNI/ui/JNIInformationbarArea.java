// Stand-in for the native layout engine's information bar geometry, in pixels.
package com.torbedor.iReader.JNI.ui;

public class JNIInformationbarArea {
    public float mLeft;
    public float mRight;
    public float mBottom;
    public float mBarHeightT;
    public float mBarHeightB;
}
