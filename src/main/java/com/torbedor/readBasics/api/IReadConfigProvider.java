/*
 * Router service at IMPL_PATH that exposes reader display settings, such as night mode, the
 * language flag, page effect mode, vertical layout, and battery and page-position display.
 */
package com.torbedor.readBasics.api;

import com.torbedor.router.api.IProvider;

public interface IReadConfigProvider extends IProvider {
    String IMPL_PATH = "/reader/ReadConfigProviderImpl";

    boolean isNightMode();

    boolean getLanguage();

    int getBookEffectMode();

    boolean isVLayout();

    boolean isEnableShowBatteryNumber();

    boolean isEnableShowPositionByPage();

    boolean isEnableNight();
}
