// Stand-in for the native layout engine's HTML patch item.
package com.torbedor.iReader.JNI.ui;

public class JNIHtmlItem {
}
