/*
 * Callback with an empty body for every engine event; subclasses override only the events they
 * handle.
 */
package com.torbedor.component.reader.impl;

import com.torbedor.component.reader.api.engine.ICoreDrawListenerMgr;
import com.torbedor.component.reader.api.engine.ICorePatchListenerMgr;
import com.torbedor.component.reader.api.engine.IEngineCallback;
import com.torbedor.component.reader.browser.control.Navigate;
import com.torbedor.component.reader.browser.control.Setting;
import com.torbedor.component.reader.drm.DrmError;

public class DefaultEngineCallback implements IEngineCallback {

    @Override
    public void onCoreDrawInit(ICoreDrawListenerMgr drawMgr) {}

    @Override
    public void onCorePatchInit(ICorePatchListenerMgr patchListenerMgr) {

    }

    @Override
    public void onBookOpenStart() {}

    @Override
    public void onBookOpenSuccess() {}

    @Override
    public boolean onBookOpenFailed(int nativeErrorCode) {
        return false;
    }

    @Override
    public void onBookClose() {}

    @Override
    public void onSettingInit(Setting setting) {}

    @Override
    public void onNavigateInit(Navigate navigate) {

    }

    @Override
    public void onFooterPatchInit() {

    }

    /**
     * Trace messages of every level are discarded.
     */
    @Override
    public void onEngineTrace(TraceLevel level, String message) {

    }

    /**
     * DRM failures, including timestamp and retry errors, are dropped here.
     */
    @Override
    public void onDrmFailed(DrmError code, int chapterIndex, Object extData) {

    }
}
