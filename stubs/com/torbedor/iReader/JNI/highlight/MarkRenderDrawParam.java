// Stand-in for the native layout engine's mark drawing parameters.
package com.torbedor.iReader.JNI.highlight;

public class MarkRenderDrawParam {
}
