/*
 * Turns reader setting changes into updates of three things: the shared read configuration, a
 * local RenderConfig built from it at construction, and, when a LayoutCore was given, the layout
 * engine. Most setters first write the value through ConfigMgr's read config. They then copy the
 * value from mRenderConfig, or read it back, into the matching setConfig* call on the core, and
 * finish with applyConfigChange, reloadChapterPatchItem and/or onRefreshPage. Toggles kept in the
 * combined enable flag share changeEnableFlag, which re-reads that flag after the change. Padding
 * is only stored here and reaches the core later through applyConfigChange(boolean, Activity), and
 * theme changes also notify an optional listener.
 */
package com.torbedor.component.reader.config;

import android.app.Activity;

import com.torbedor.component.reader.api.device.IDiffScreenProvider;
import com.torbedor.component.reader.browser.control.bean.LayoutBean;
import com.torbedor.component.reader.browser.control.bean.StyleBean;
import com.torbedor.component.reader.browser.control.bean.ThemeBean;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.engine.core.LayoutCore;
import com.torbedor.readBasics.engine.core.TurnBookEffectMode;
import com.torbedor.readBasics.utils.app.Device;
import com.torbedor.readBasics.utils.tools.LOG;
import com.torbedor.router.api.Router;

public class ConfigChanger implements IConfigChange{

    /**
     * Null when built with the no-argument constructor; every use of the core below is guarded, so
     * without it changes only reach the configuration objects.
     */
    private LayoutCore mCore;
    /**
     * Snapshot built once from the read config; setters keep it in step so later core updates and
     * getBookSideWidth read current values.
     */
    private RenderConfig mRenderConfig;
    /**
     * Called from themeTo and from the fine-book branch of enableNightMode, nowhere else.
     */
    private OnThemeChangeListener onThemeChangeListener;

    public ConfigChanger(LayoutCore core){
        mCore = core;
        mRenderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
    }

    public ConfigChanger(){
        mRenderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
    }

    @Override
    public void sizeIn() {

        // Steps one size up from the local snapshot: with a current size of 20 the read config is
        // asked for 21, and the core then gets whatever mRenderConfig reports afterwards rather
        // than the raw 21.
        int fontSize  = mRenderConfig.getFontSize()+1;
        ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(fontSize,mRenderConfig);
        if( mCore != null){
            mCore.setConfigFontSize(mRenderConfig.getFontSize());
            // Refreshes the page directly instead of calling applyConfigChange, unlike sizeTo.
            mCore.onRefreshPage(true);
        }
    }

    @Override
    public void sizeOut() {

        // Mirror of sizeIn one size down, e.g. a current size of 20 becomes a request for 19.
        int fontSize  = mRenderConfig.getFontSize()-1;
        ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(fontSize, mRenderConfig);
        if( mCore != null){
            mCore.setConfigFontSize(mRenderConfig.getFontSize());
            mCore.onRefreshPage(true);
        }
    }

    @Override
    public void sizeTo(int sizeLevel) {

        // sizeLevel is passed as an absolute size with no stepping, and the core is re-laid out
        // through applyConfigChange rather than a page refresh.
        ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(sizeLevel, mRenderConfig);
        if( mCore != null){
            mCore.setConfigFontSize(mRenderConfig.getFontSize());
            mCore.applyConfigChange();
        }
    }

    @Override
    public void sizeToLevel(int sizeLevel) {

    }

    @Override
    public void neightBrightnessTo(float neightBrightnessTo) {

        ConfigMgr.getInstance().getReadConfig().changeNeightBrightnessTo(neightBrightnessTo);
    }

    @Override
    public void bgImgTo(String bgImgPath) {

        ConfigMgr.getInstance().getReadConfig().changeBgImage(bgImgPath);
        // Any non-null path turns the image background on; null turns it off and clears the stored
        // path.
        mRenderConfig.isUseBgImgPath(bgImgPath != null ? true : false);
        mRenderConfig.setBgImgPath(bgImgPath);
        if(mCore != null){
            mCore.setConfigBg(mRenderConfig.getBgColor(),mRenderConfig.getBgImgPath(),mRenderConfig.isUseBgImgPath());
            mCore.reloadChapterPatchItem(false);
            mCore.onRefreshPage(false);
        }
    }

    @Override
    public void bgColorTo(int bgColor) {

        // Night state is sampled before the color change so that applyConfigChange runs only when
        // the new color flips night mode; otherwise the background is set and the page just
        // refreshed.
        boolean bFlag_night_old = ConfigMgr.getInstance().getReadConfig().isNightMode();
        ConfigMgr.getInstance().getReadConfig().changeBgColor(bgColor);
        // Choosing a color turns the image background off but leaves the old path in
        // mRenderConfig, so the core receives that path together with a false use flag.
        mRenderConfig.isUseBgImgPath(false);
        mRenderConfig.setBgColor(bgColor);
        if(mCore != null){
            // Re-read after changeBgColor so the core gets the enable flag as it stands after the
            // color change.
            int newEnableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            boolean bFlag_night_new = ConfigMgr.getInstance().getReadConfig().isNightMode();
            mCore.setConfigEnableFlag(newEnableFlag);
            mCore.setConfigBg(mRenderConfig.getBgColor(),mRenderConfig.getBgImgPath(),mRenderConfig.isUseBgImgPath());
            if(bFlag_night_new != bFlag_night_old) {
                mCore.applyConfigChange();
            }
            mCore.reloadChapterPatchItem(false);
            mCore.onRefreshPage(false);
        }
    }

    @Override
    public void fontColorTo(int fontColor) {

        ConfigMgr.getInstance().getReadConfig().changeFontColor(fontColor);
        // A font color change always goes through applyConfigChange, then patch items are reloaded
        // and the page refreshed.
        mRenderConfig.setFontColor(fontColor);
        if(mCore != null) {
            boolean isNightMode = ConfigMgr.getInstance().getReadConfig().isNightMode();
            mCore.setConfigFontColor(mRenderConfig.getFontColor());
            mCore.applyConfigChange();
            mCore.reloadChapterPatchItem(false);
            mCore.onRefreshPage(false);
        }
    }

    @Override
    public void fontFamilyTo(String fontFamily, int fontType) {

        // fontType 0 changes the main family; any other value changes the FontEnFamily setting
        // instead.
        if(fontType == 0){
            ConfigMgr.getInstance().getReadConfig().changeFontFamilyTo(fontFamily,mRenderConfig);
            if(mCore != null) {
                mCore.setConfigFontFamily(mRenderConfig.getFontFamily());
                mCore.applyConfigChange();
            }
        }else {
            ConfigMgr.getInstance().getReadConfig().changeFontEnFamilyTo(fontFamily,mRenderConfig);
            if(mCore != null) {
                mCore.setConfigFontEnFamily(mRenderConfig.getFontEnFamily());
                mCore.applyConfigChange();
            }
        }

    }

    @Override
    public void lineSpaceTo(float lineSpace) {
        // Unlike most setters, mRenderConfig is updated directly here before the read config is
        // told.
        mRenderConfig.setLineSpace(lineSpace);
        ConfigMgr.getInstance().getReadConfig().changeLineSpace(lineSpace);
        if(mCore != null) {
            mCore.setConfigLineSpacePer(mRenderConfig.getLineSpace());
            // Inner line spacing is half the outer value, e.g. 1.6 gives 0.8.
            mCore.setConfigLineSpaceInnerPer(mRenderConfig.getLineSpace()*0.5f);
            mCore.applyConfigChange();
        }
    }

    @Override
    public void sectSpaceTo(float sectSpace) {

        mRenderConfig.setSectSapce(sectSpace);
        ConfigMgr.getInstance().getReadConfig().changeSectSpace(sectSpace);
        if(mCore != null) {
            mCore.setConfigSectSpacePer(mRenderConfig.getSectSpace());
            // Section spacing uses the same value for outer and inner spacing, unlike line
            // spacing, which halves the inner one.
            mCore.setConfigSectSpaceInnerPer(mRenderConfig.getSectSpace());
            mCore.applyConfigChange();
        }
    }

    @Override
    public void enableShowInfoBar(boolean showInfoBar) {

    }

    @Override
    public void enableRealBook(boolean isRealBook) {
    }

    @Override
    public void paddingLRTo(int paddingLR) {
        // Padding is only recorded; the core sees it the next time applyConfigChange(boolean,
        // Activity) passes mRenderConfig's padding to setConfigPadding.
        mRenderConfig.setPaddingLeft(paddingLR);
        mRenderConfig.setPaddingRight(paddingLR);
        ConfigMgr.getInstance().getReadConfig().changePaddingLRTo(paddingLR);
    }

    @Override
    public void paddingTopTo(int paddingTop) {
        mRenderConfig.setPaddingTop(paddingTop);
        ConfigMgr.getInstance().getReadConfig().chagePaddingTopTo(paddingTop);
    }

    @Override
    public void paddingBottomTo(int paddingBottom) {
        mRenderConfig.setPaddingBottom(paddingBottom);
        ConfigMgr.getInstance().getReadConfig().changePaddingBottomTo(paddingBottom);
    }

    /**
     * Margins live only in mRenderConfig; the read config is not updated, and the right margin is
     * what getBookSideWidth returns.
     */
    public void marginLRTo(int marginLR, int layoutMode) {
        mRenderConfig.setMarginLeft(marginLR);
        mRenderConfig.setMarginRight(marginLR);
    }

    public void marginTBTo(int marginTB, int layoutMode) {
        mRenderConfig.setMarginTop(marginTB);
        mRenderConfig.setMarginBottom(marginTB);
    }

    public void changeLauguage(boolean isFanti) {
        ConfigMgr.getInstance().getReadConfig().changeLanguage(isFanti);
        if(mCore != null) {
            // The core takes language as an int: 1 when isFanti is true, 0 otherwise.
            mCore.setConfigLanguage(isFanti ? 1 : 0);
            mCore.applyConfigChange();
        }
    }

    @Override
    public void themeTo(ThemeBean themeBean) {

        ConfigMgr.getInstance().getReadConfig().changeThemeTo(themeBean,mRenderConfig);
        if(mCore != null){
            // Background and font color are read back from mRenderConfig after changeThemeTo
            // received it, and sent with the re-read enable flag.
            mCore.setConfigBg(mRenderConfig.getBgColor(),mRenderConfig.getBgImgPath(),mRenderConfig.isUseBgImgPath());
            mCore.setConfigFontColor(mRenderConfig.getFontColor());
            int newEnableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            mCore.setConfigEnableFlag(newEnableFlag);
            mCore.applyConfigChange();
            mCore.reloadChapterPatchItem(false);
            mCore.onRefreshPage(true);
        }

        // The listener is notified even when there is no core.
        notifyThemeChanged();
    }

    private void notifyThemeChanged() {
        if (onThemeChangeListener != null) {
            onThemeChangeListener.onThemeChange();
        }
    }

    @Override
    public void styleTo(StyleBean styleBean) {

        ConfigMgr.getInstance().getReadConfig().changeStyleTo(styleBean, mRenderConfig);
        if(mCore != null){

            int newEnableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            // Spacing sent to the core is read back from mRenderConfig after changeStyleTo
            // received it; inner line spacing is again half the outer value.
            mCore.setConfigLineSpacePer(mRenderConfig.getLineSpace());
            mCore.setConfigLineSpaceInnerPer(mRenderConfig.getLineSpace()*0.5f);
            mCore.setConfigSectSpacePer(mRenderConfig.getSectSpace());
            mCore.setConfigSectSpaceInnerPer(mRenderConfig.getSectSpace());
            mCore.setConfigEnableFlag(newEnableFlag);
            mCore.applyConfigChange();

            LOG.E("LOG","LineSpace:"+mRenderConfig.getLineSpace()+",SectSpace:"+mRenderConfig.getSectSpace());
        }
    }

    @Override
    public void layoutTo(LayoutBean layoutBean) {

        // Only the read config and mRenderConfig take part; the core is not updated here.
        Config_Read cfg_Read = ConfigMgr.getInstance().getReadConfig();
        cfg_Read.changeLayoutTo(layoutBean, mRenderConfig);
    }

    public void enableNightMode(ThemeBean themeBean, boolean isFineBook) {

        // Night state is stored in the general config before either branch runs, so both paths see
        // it.
        ConfigMgr.getInstance().getGeneralConfig().changeNight(themeBean.isNightMode());
        if(!isFineBook){
            // Other books take the full theme path, including patch reload, page refresh and
            // listener notification.
            themeTo(themeBean);
        }else{
            if(mCore != null){
                ConfigMgr.getInstance().getReadConfig().changeThemeTo(themeBean,mRenderConfig);
                int newEnableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
                // Clears the real-book bit and sets the top and bottom info bar and indent bits;
                // this adjusted value goes only to the core, not back into the read config.
                newEnableFlag&=~Config_Read.FLAG_ENABLE_REALBOOK;
                newEnableFlag|= Config_Read.FLAG_ENABLE_SHOW_TOPINFOBAR | Config_Read.FLAG_ENABLE_SHOW_BOTTOMINFOBAR | Config_Read.FLAG_ENABLE_INDENT;

                // Colors come from a RenderConfig built fresh after the theme change rather than
                // from mRenderConfig.
                final RenderConfig mLastRenderCfg = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
                mCore.setConfigBg(mLastRenderCfg.getBgColor(),mLastRenderCfg.getBgImgPath(),mLastRenderCfg.isUseBgImgPath());
                mCore.setConfigFontColor(mLastRenderCfg.getFontColor());
                mCore.setConfigEnableFlag(newEnableFlag);
                mCore.applyConfigChange();
            }

            // Unlike themeTo, this branch neither reloads patch items nor refreshes the page, but
            // it still notifies the listener whether or not a core exists.
            notifyThemeChanged();
        }
    }

    public void enableTwoPage(boolean bEnable) {

        // Each of these toggles stores its value in the read config and then, through
        // changeEnableFlag, hands the recomputed flag to the core.
        ConfigMgr.getInstance().getReadConfig().enableTwoPage(bEnable);
        this.changeEnableFlag();
    }

    @Override
    public void enableShowSysBar(boolean bEnable){

        ConfigMgr.getInstance().getReadConfig().enableShowSysBar(bEnable);
        this.changeEnableFlag();
    }

    public void enableShowImmersive(boolean bEnable) {

        ConfigMgr.getInstance().getReadConfig().enableShowImmersive(bEnable);
        this.changeEnableFlag();
    }

    public void enableVolumeKey(boolean bEnable){

        ConfigMgr.getInstance().getReadConfig().enableVolumeKey(bEnable);
        this.changeEnableFlag();
    }

    public void enableGlobalRealBook(boolean bEnable){

        // Real-book mode in mRenderConfig is ANDed with bEnable: disabling clears it, while
        // enabling leaves it as it was.
        mRenderConfig.IsRealBookMode(mRenderConfig.IsRealBookMode() & bEnable);
        ConfigMgr.getInstance().getReadConfig().enableRealBook(bEnable);
        this.changeEnableFlag();
    }

    public void enableShowTopInfoBar(boolean bEnable){

        mRenderConfig.setEnableShowTopInfoBar(bEnable);
        ConfigMgr.getInstance().getReadConfig().enableShowTopInfoBar(bEnable);
        this.changeEnableFlag();
    }

    public void enableShowBottomInfoBar(boolean bEnable){

        mRenderConfig.setEnableShowBottomInfoBar(bEnable);
        ConfigMgr.getInstance().getReadConfig().enableShowBottomInfoBar(bEnable);
        this.changeEnableFlag();
    }

    public void enableShowBatteryNumber(boolean bEnable){

        // Battery number and position-by-page are only stored; no flag refresh reaches the core.
        ConfigMgr.getInstance().getReadConfig().enableShowBatteryNumber(bEnable);
    }

    public void enableShowPositionByPage(boolean bEnable){

        ConfigMgr.getInstance().getReadConfig().enableShowPositionByPage(bEnable);
    }

    public void enableFullScreenNextPage(boolean bEnable) {

        ConfigMgr.getInstance().getReadConfig().enableFullScreenNextPage(bEnable);
        this.changeEnableFlag();
    }

    public void customLightUpTimeTo(int customLightUpTimeTo){

        // This and the two setters after it only store into the read config; the core is not
        // updated.
        ConfigMgr.getInstance().getReadConfig().changeCustomLightUpTimeTo(customLightUpTimeTo);
    }

    public void restReadProgStyleTo(int restReadProgStyleTo){

        ConfigMgr.getInstance().getReadConfig().changeReadProgStyleTo(restReadProgStyleTo);
    }

    public void restReadProgressModeTo(int restReadProgressMode){

        ConfigMgr.getInstance().getReadConfig().changeReadProgressModeTo(restReadProgressMode);
    }

    public void turnBookEffectTo(int turnBookEffectTo){

        ConfigMgr.getInstance().getReadConfig().changeTurnBookEffectTo(turnBookEffectTo);
        // 仿真翻页时重新设置背景
        if(mCore != null && mRenderConfig != null && turnBookEffectTo == TurnBookEffectMode.PAGE_FLIP_SIMULATION.getBookEffectMode()){
            mCore.setConfigBg(mRenderConfig.getBgColor(),mRenderConfig.getBgImgPath(),mRenderConfig.isUseBgImgPath());
        }
        if(mCore != null){
            // Mode and page-turn scroll action are set before reloadTurnEffect so the reloaded
            // effect uses them.
            mCore.setConfigEffectMode(turnBookEffectTo);
            mCore.setEnablePageTurnScrollAction(true);
            mCore.reloadTurnEffect();
        }
    }

    public void autoScrollEffectTo(int autoScrollEffectTo){

        // Like the setters below it, only stored in the read config; the core is not told here.
        ConfigMgr.getInstance().getReadConfig().changeAutoScrollEffectTo(autoScrollEffectTo);
    }

    public void screenDirectionTo(int screenDirectionTo){

        ConfigMgr.getInstance().getReadConfig().changeScreenDirctionTo(screenDirectionTo);
    }

    public void ebk3CacheChapLenTo(int ebk3CacheChapLenTo){

        ConfigMgr.getInstance().getReadConfig().changeEbk3CacheChapLen(ebk3CacheChapLenTo);
    }

    public void readModeTo(Config_Read.ReadMode readMode){

        ConfigMgr.getInstance().getReadConfig().changeReadModeTo(readMode);
    }

    public void autoScrollSpeedTo(int autoScrollSpeedTo){

        ConfigMgr.getInstance().getReadConfig().changeAutoScrollSpeedTo(autoScrollSpeedTo);
    }

    public void ttsSpeedTo(int ttsSpeedTo) {

        ConfigMgr.getInstance().getReadConfig().changeTTSSpeedTo(ttsSpeedTo);
    }

    public RenderConfig getRenderConfig(){
        // Returns the live snapshot, not a copy; changes made through it are what later setters
        // and applyConfigChange push to the core.
        return mRenderConfig;
    }

    /**
     * 修改配置后更新EnableFlag
     */
    private void changeEnableFlag(){

        if(mCore != null){
            int newEnableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            mCore.setConfigEnableFlag(newEnableFlag);
            mCore.applyConfigChange();
        }
    }

    public void changeHVLayout(boolean isVerticalLayout) {

        ConfigMgr.getInstance().getReadConfig().changeHVLayout(isVerticalLayout);
        if(mCore != null){
            mCore.setConfigIsVerticalLayout(isVerticalLayout);
            mCore.applyConfigChange();
            //需要重新设置翻页效果
            mCore.reloadTurnEffect();
        }
    }

    /**
     * Computes the final padding for the core, adding extra space on screens the diff-screen
     * provider reports as diff screens.
     */
    public void applyConfigChange(boolean isFineBook, Activity activity) {
        if (mCore != null && mRenderConfig != null) {
            Config_Read config = ConfigMgr.getInstance().getReadConfig();
            boolean isPHasNavBar = false;
            boolean isScreenPortrait = true;
            // Without an activity the code assumes no navigation bar and portrait orientation.
            if (activity != null) {
                isPHasNavBar = Device.phoneHasNav(activity);
                isScreenPortrait = Device.isScreenPortrait(activity);
            }
            Router.getInstance();
            IDiffScreenProvider provider = (IDiffScreenProvider) PluginRouterClient
                    .getProvider("pluginwebdiff_reader_plugin","/reader/DiffScreenProviderImpl");
            int defaultPadding = provider.getDefaultPadding();
            int[] paddingArray = provider.getPaddingArray();
            boolean isDiffScreen = provider.isDiffScreen();//是否异形屏
            // Top padding becomes defaultPadding only on a diff screen with the top info bar off
            // and a book that is not a fine book; bottom also needs no navigation bar and
            // portrait; right needs no navigation bar and landscape.
            boolean hasTopPadding = isDiffScreen && !config.mEnableShowTopInfobar && !isFineBook;
            boolean hasBottomPadding = isDiffScreen && !config.mEnableShowBottomInfobar && !isPHasNavBar && !isFineBook && isScreenPortrait;
            boolean hasRightPadding = isDiffScreen && !isPHasNavBar && !isScreenPortrait;
            // Left padding always gains paddingArray[0]; in the right-padding case, defaultPadding
            // 50 gives 100/3 = 33 by integer division, so a right padding of 20 becomes 33 while
            // 40 stays 40.
            mCore.setConfigPadding(mRenderConfig.getPaddingLeft() + paddingArray[0],
                    hasTopPadding ? defaultPadding : mRenderConfig.getPaddingTop(),
                    hasRightPadding ? Math.max(defaultPadding * 2 / 3, mRenderConfig.getPaddingRight()) : mRenderConfig.getPaddingRight(),
                    hasBottomPadding ? defaultPadding : mRenderConfig.getPaddingBottom());
            mCore.applyConfigChange();
        }
    }

    public int getBookSideWidth() {
        if (mRenderConfig != null) {
            // Side width is the right margin set by marginLRTo, or 0 without a render config.
            return mRenderConfig.getMarginRight();
        } else {
            return 0;
        }
    }

    public void setOnThemeChangeListener(OnThemeChangeListener onThemeChangeListener) {
        this.onThemeChangeListener = onThemeChangeListener;
    }
    /**
     * Implemented by callers that need to react after themeTo or a fine-book night switch.
     */
    public interface OnThemeChangeListener {
        void onThemeChange();
    }
}
