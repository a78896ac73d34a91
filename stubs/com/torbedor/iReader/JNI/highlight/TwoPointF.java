// Stand-in for the native layout engine's selection end points.
package com.torbedor.iReader.JNI.highlight;

public class TwoPointF {
}
