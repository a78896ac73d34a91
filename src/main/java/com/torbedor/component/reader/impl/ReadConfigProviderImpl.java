/*
 * Answers read-config queries by reading fields of the ConfigMgr singleton on each call, so values
 * reflect the current configuration without caching.
 */
package com.torbedor.component.reader.impl;

import com.torbedor.component.reader.config.ConfigMgr;
import com.torbedor.readBasics.api.IReadConfigProvider;

public class ReadConfigProviderImpl implements IReadConfigProvider {
    @Override
    public boolean isVLayout() {
        return ConfigMgr.getInstance().getReadConfig().mIsVLayout;
    }

    @Override
    public int getBookEffectMode() {
        return ConfigMgr.getInstance().getReadConfig().mBookEffectMode;
    }

    @Override
    public boolean isNightMode() {
        return ConfigMgr.getInstance().getReadConfig().isNightMode();
    }

    @Override
    public boolean isEnableNight() {
        // Taken from the general config, unlike the other values, which come from the read config.
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
    }

    @Override
    public boolean isEnableShowBatteryNumber() {
        return ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber;
    }

    @Override
    public boolean isEnableShowPositionByPage() {
        return ConfigMgr.getInstance().getReadConfig().mEnableShowPositionByPage;
    }

    @Override
    public boolean getLanguage() {
        return ConfigMgr.getInstance().getReadConfig().mLanguage;
    }

}
