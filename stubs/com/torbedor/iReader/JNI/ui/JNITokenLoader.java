// Stand-in for the native layout engine's DRM token source.
package com.torbedor.iReader.JNI.ui;

public interface JNITokenLoader {
    byte[] loadToken(int bookId, int chapterId);
}
