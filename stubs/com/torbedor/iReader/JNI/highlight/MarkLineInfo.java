// Stand-in for the native layout engine's mark line record.
package com.torbedor.iReader.JNI.highlight;

public class MarkLineInfo {
}
