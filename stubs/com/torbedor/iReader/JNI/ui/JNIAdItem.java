// Stand-in for the native layout engine's ad item on a page.
package com.torbedor.iReader.JNI.ui;

public class JNIAdItem {
}
