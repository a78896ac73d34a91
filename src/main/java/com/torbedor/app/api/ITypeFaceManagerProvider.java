/*
 * Contract behind TypeFaceManager for building typefaces from a path and face index, and for
 * answering font-support and font-path queries by string.
 */
package com.torbedor.app.api;

import android.graphics.Typeface;

import com.torbedor.router.api.IProvider;

public interface ITypeFaceManagerProvider extends IProvider {
    public static String IMPL_PATH= "/main/ITypeFaceManagerProviderImpl";

    Typeface getTypeFace(String typefacePath, int face);

    boolean isHyFontSupport(String str);

    String getHyFontPath(String str);

    boolean isSystemFontSupport(String str);

}
