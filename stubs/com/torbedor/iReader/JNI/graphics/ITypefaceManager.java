// Stand-in for the native layout engine's font source.
package com.torbedor.iReader.JNI.graphics;

import android.graphics.Typeface;

public interface ITypefaceManager {
    Typeface getTypeFace(String typefacePath, int face);

    boolean isHyFontSupport(String str);

    String getHyFontPath(String str);

    boolean isSystemFontSupport(String str);
}
