// Stand-in for the native layout engine's chapter footer item.
package com.torbedor.iReader.JNI.ui;

public class JNIChapterPatchItem {
}
