// Stand-in for the native layout engine's information bar painter.
package com.torbedor.iReader.JNI.graphics;

import android.graphics.Canvas;

import com.torbedor.iReader.JNI.ui.JNIInformation;
import com.torbedor.iReader.JNI.ui.JNIInformationbarArea;

public interface IJNIPaintInfoBar {
    void setPaintParam(int paraInt, float paraFloat);

    void drawToCanvas(JNIInformation jniInformation, Canvas canvas, JNIInformationbarArea jniInformationbarArea, boolean flag);
}
