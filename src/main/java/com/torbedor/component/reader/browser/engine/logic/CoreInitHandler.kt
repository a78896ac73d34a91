/*
 * Sets up the reading engine for a book fragment once its view exists: it hands a new layout core
 * to the fragment, wires the navigation, setting and auto-scroll controllers, installs the core
 * and footer patch providers, then pushes the stored reading config into the core. onBookViewInit
 * is the only public entry and runs the private steps in a fixed order; they all work through
 * bookFragment.mCore and the fragment's provider set, and initConfigMgr reads mWidth and mHeight.
 * initConfigMgr runs once at setup and again on every real view size change, so margins, padding
 * and the idea rect follow the current size.
 */
package com.torbedor.component.reader.browser.engine.logic

import android.graphics.RectF
import android.os.Handler
import android.view.ViewConfiguration

import com.torbedor.component.reader.R
import com.torbedor.component.reader.api.device.IDiffScreenProvider
import com.torbedor.component.reader.api.engine.ICorePatchProvider
import com.torbedor.component.reader.browser.BrowserPresenter
import com.torbedor.component.reader.browser.control.AutoScrollRead
import com.torbedor.component.reader.browser.control.Navigate
import com.torbedor.component.reader.browser.control.Setting
import com.torbedor.component.reader.browser.ui.BookFragment
import com.torbedor.component.reader.config.ConfigChanger
import com.torbedor.component.reader.config.ConfigMgr
import com.torbedor.component.reader.engine.CorePatchProviderDelegate
import com.torbedor.component.reader.impl.DefaultCorePatchProvider
import com.torbedor.component.reader.util.ProviderUtil
import com.torbedor.component.reader.util.ReadUtil
import com.torbedor.iReader.JNI.JNIHandler
import com.torbedor.iReader.JNI.ui.JNIEventCallback
import com.torbedor.iReader.JNI.ui.JNITokenLoader
import com.torbedor.modulep.router.PluginRouterClient
import com.torbedor.readBasics.engine.core.LayoutCore
import com.torbedor.readBasics.utils.app.APPUtil
import com.torbedor.readBasics.utils.app.Device
import com.torbedor.readBasics.utils.tools.LOG
import com.torbedor.router.api.Router

class CoreInitHandler(
    private val bookFragment: BookFragment<out BrowserPresenter>, private val tokenLoader: JNITokenLoader
) {


    fun onBookViewInit() {
        // The whole setup runs only while isCoreInited reports false; nothing in this method sets
        // that flag itself.
        if (!bookFragment.isCoreInited) {
            // The anonymous JNIHandler returns the fragment's own handler, so the layout core
            // works through that handler.
            val operateHandler: JNIHandler = object : JNIHandler() {
                override fun getHandler(): Handler {
                    return bookFragment.handler
                }
            }
            bookFragment.browserDataChanger.setLayoutCore(LayoutCore(operateHandler))
            initControl()
            initCorePatch()
            initFooterPatch()
            // The token loader is set before createMainView, so the view is built by a core that
            // already has it.
            bookFragment.mCore.setTokenLoader(tokenLoader)
            val mainView = bookFragment.mCore.createMainView(bookFragment.getContext())
            // At this point mWidth and mHeight may not be positive yet; initConfigMgr then falls
            // back to the display size for the idea rect.
            initConfigMgr()
            initCoreForFineBook()
            bookFragment.mBookView!!.addView(mainView)
            // Only real size changes with both sides positive get through; a repeat of 1080x2340
            // or a 0x0 report is ignored. The new size is stored before initConfigMgr and
            // initFullCoverStatus run because both read mWidth and mHeight; the core is told of
            // the surface change before mSurfaceReady is set.
            bookFragment.mBookView!!.addViewSizeChangedCallback({ width, height ->
                if ((bookFragment.mWidth != width || bookFragment.mHeight != height)
                    && width > 0 && height > 0
                ) {
                    bookFragment.mWidth = width
                    bookFragment.mHeight = height
                    initConfigMgr()
                    initFullCoverStatus()
                    bookFragment.mCore.onSurfaceChange(width, height)
                    bookFragment.mSurfaceReady = true
                }
            })
        }
    }

    /**
     * One ConfigChanger is shared by Setting and AutoScrollRead. Navigate is stored on
     * browserDataChanger before the engine callback hears of it, and Setting the same way.
     */
    private fun initControl() {
        val configChanger = ConfigChanger(bookFragment.mCore)
        val navigate = Navigate(bookFragment.mCore)
        val setting = Setting(configChanger, bookFragment)
        val autoScrollRead = AutoScrollRead(configChanger, bookFragment.mCore)

        bookFragment.browserDataChanger.setConfigChanger(configChanger)
        bookFragment.browserDataChanger.setNavigate(navigate)
        bookFragment.browserDataChanger.setAutoScrollRead(autoScrollRead)
        bookFragment.mEngineCallback.onNavigateInit(navigate)
        bookFragment.browserDataChanger.setSetting(setting)
        bookFragment.mEngineCallback.onSettingInit(setting)
    }

    /**
     * A provider from the plugin router is used when present; otherwise DefaultCorePatchProvider
     * is the fallback. The same instance is set on the core's event callback, stored in
     * mProviderSet and passed to the engine callback.
     */
    private fun initCorePatch() {
        Router.getInstance()
        val provider = PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/reader/ICorePatchProviderImpl")
        val corePatchProvider: ICorePatchProvider
        if (provider != null) {
            corePatchProvider = provider as ICorePatchProvider
            LOG.I("Core", "Use custom ICorePatchProviderImpl")
        } else {
            corePatchProvider = DefaultCorePatchProvider()
        }
        // navigateListener is passed as null when mNavigate is null.
        val jniEventCallback: JNIEventCallback =
            CorePatchProviderDelegate(bookFragment.mNavigate?.navigateListener, corePatchProvider)
        bookFragment.mCore.setEventCallback(jniEventCallback)
        bookFragment.mProviderSet.corePatchProvider = corePatchProvider
        bookFragment.mEngineCallback.onCorePatchInit(corePatchProvider)
    }


    /**
     * The footer provider is given the core and is also registered as the core's chapter patch
     * load callback, so it is tied to the core in both directions.
     */
    private fun initFooterPatch() {
        val footerPatchProvider = ProviderUtil.getFootPatchProvider()
        footerPatchProvider.setCore(bookFragment.mCore)
        bookFragment.mCore.chapterPatchLoadCallback = footerPatchProvider
        bookFragment.mProviderSet.footerPatchProvider = footerPatchProvider
        bookFragment.mEngineCallback.onFooterPatchInit()
    }

    /**
     * Returns without change when there is no book or when isCoreInited is false.
     */
    private fun initCoreForFineBook() {
        if (bookFragment.mBook == null || !bookFragment.isCoreInited) {
            return
        }
        bookFragment.mCore.setFineBook(bookFragment.mBook!!.isFineBook)
        bookFragment.mCore.setIsMainTextUseSystemFont(true)
    }

    /**
     * Portrait uses the height-to-width ratio. 1080x2340 gives about 2.17, which is at least 1.89,
     * so the flag is true. 1080x1920 gives about 1.78, so it is false. Landscape always sets true.
     * This is called only after the size callback has seen a width above zero.
     */
    private fun initFullCoverStatus() {
        val activity = bookFragment.getActivity()!!
        if (Device.isScreenPortrait(activity)) {
            val ratio = bookFragment.mHeight * 1.0f / bookFragment.mWidth
            if (!(ratio >= 1.89f)) {
                bookFragment.mCore.setForceFullscreenBgContainLayout(false)
            } else {
                bookFragment.mCore.setForceFullscreenBgContainLayout(true)
            }
        } else {
            bookFragment.mCore.setForceFullscreenBgContainLayout(true)
        }
    }

    /**
     * The config is reloaded from ConfigMgr on each call, so each resize picks up the latest saved
     * settings.
     */
    private fun initConfigMgr() {
        val width = bookFragment.mWidth
        val height = bookFragment.mHeight

        val configMgr = ConfigMgr.getInstance()
        configMgr.load()
        val config = configMgr.readConfig

        val renderConfig = config.buildRenderConfig()

        bookFragment.mCore.setHighlighterTurnPageCountLimit(4)
        // The minimum move distance is 1.5 times the system touch slop. A slop of 24 px gives 36.
        bookFragment.mCore.setTouchMinMoveDistance(
            (ViewConfiguration.get(bookFragment.getActivity()!!)
                .getScaledTouchSlop() * 1.5).toInt()
        )
        bookFragment.mCore.configEffectMode = config.mBookEffectMode
        bookFragment.mCore.configEnableFlag = config.enableFlag
        bookFragment.mCore.setConfigBg(renderConfig.bgColor, renderConfig.bgImgPath, renderConfig.isUseBgImgPath)
        bookFragment.mCore.configFontColor = renderConfig.fontColor
        // The inner line space is half the line spacing, so a value of 1.0 gives 0.5. Section
        // spacing uses the same value for both.
        bookFragment.mCore.configLineSpaceInnerPer = config.mRead_Style.mLineSpace * 0.5f
        bookFragment.mCore.configLineSpacePer = config.mRead_Style.mLineSpace
        bookFragment.mCore.configSectSpaceInnerPer = config.mRead_Style.mSectSpace
        bookFragment.mCore.configSectSpacePer = config.mRead_Style.mSectSpace
        bookFragment.mCore.configScrollMode = config.mAutoScrollMode
        bookFragment.mCore.configScrollSpeed = config.mAutoScrollSpeed
        bookFragment.mCore.configFontFamily = config.mFontFamily
        bookFragment.mCore
            .setConfigFontEnFamily(if ("跟随中文" == config.mFontEnFamily) config.mFontFamily else config.mFontEnFamily)
        bookFragment.mCore.configDefFontSize = renderConfig.defFontSize
        bookFragment.mCore.configFontSize = renderConfig.fontSize
        bookFragment.mCore.configInfobarFontSize = renderConfig.infobarFontSize
        bookFragment.mCore.setConfigActiveImageBorder(3f)
        bookFragment.mCore.setConfigMargin(
            renderConfig.marginLeft, renderConfig.marginTop,
            renderConfig.marginRight, renderConfig.marginBottom
        )
        Router.getInstance()
        val diffScreenProvider = PluginRouterClient.getProvider(
            "pluginwebdiff_reader_plugin", "/reader/DiffScreenProviderImpl"
        ) as IDiffScreenProvider
        val isDiffScreen = diffScreenProvider.isDiffScreen()
        val defaultPadding: Int = diffScreenProvider.defaultPadding
        val activity = bookFragment.getActivity()!!
        val phoneHasNav = Device.phoneHasNav(activity)
        val isScreenPortrait = Device.isScreenPortrait(activity)
        // Top padding switches to defaultPadding only on a diff screen with no top infobar, no
        // system bar and a book that is not fine, and only in portrait or in the upper pane of
        // multi-window mode.
        val topPadding = (isDiffScreen
                && !config.mEnableShowTopInfobar && !config.mEnableShowSysBar && !bookFragment.isFineBook
                && (isScreenPortrait
                || (ReadUtil.isInMultiWindowMode() && !ReadUtil.isInMultiWindowBottom())))
        // Bottom padding switches to defaultPadding only on a diff screen in portrait with no
        // bottom infobar, no navigation bar and a book that is not fine.
        val bottomPadding = (isDiffScreen
                && (!config.mEnableShowBottomInfobar && !phoneHasNav && !bookFragment.isFineBook
                && isScreenPortrait))
        bookFragment.mCore.setConfigPadding(
            renderConfig.paddingLeft,
            if (topPadding) defaultPadding else renderConfig.paddingTop,
            renderConfig.paddingRight,
            if (bottomPadding) defaultPadding else renderConfig.paddingBottom
        )
        bookFragment.mCore.configLowMemory = Device.isLowMemory(activity)
        bookFragment.mCore.setConfigInfobarH(renderConfig.infoBarHeight, renderConfig.infoBarHeight)
        bookFragment.isVerticalLayout = bookFragment.mBook != null && bookFragment.mBook!!.isFinalVerticalLayout
        bookFragment.mCore.configIsVerticalLayout = bookFragment.isVerticalLayout
        // The idea rect is centred and has the width of txt_idea_bottom_width, filling the infobar
        // strip at the bottom. With width 1080, a dimen of 300, height 2340 and an infobar of 60,
        // it is (390, 2280, 690, 2340).
        val left =
            (((if (width <= 0) Device.getDisplayWidth(activity) else width) - APPUtil.getResources()
                .getDimensionPixelSize(R.dimen.txt_idea_bottom_width)) / 2).toFloat()
        val right = left + APPUtil.getResources().getDimensionPixelSize(R.dimen.txt_idea_bottom_width).toFloat()
        val top = (if (height <= 0) Device.getDisplayHeight(activity).toFloat() else height.toFloat()) - renderConfig.infoBarHeight.toFloat()
        val bottom = if (height <= 0) Device.getDisplayHeight(activity).toFloat() else height.toFloat()
        bookFragment.mCore.setInformationIdeaRectParam(RectF(left, top, right, bottom))
        // Mode 0 means percent and mode 1 means page. Any other value turns off serial full
        // progress and position-by-page, and leaves enableBgDivide as it was.
        bookFragment.mCore.setEnableSerialFullProgress(config.mCustomReadProgressMode == 0)
        val isShowReadProgressByPercent = config.mCustomReadProgressMode == 0
        val isShowReadProgressByPage = config.mCustomReadProgressMode == 1
        //自定义阅读进度百分比模式
        if (isShowReadProgressByPercent) {
            bookFragment.mCore.enableBgDivide = false
            bookFragment.mCore.enableAdMode = true
        }
        // The flag is cleared first, so only page mode ends with it set to true.
        ConfigMgr.getInstance().readConfig.mEnableShowPositionByPage = false
        //自定义阅读进度页码模式
        if (isShowReadProgressByPage) {
            bookFragment.mCore.enableBgDivide = true
            ConfigMgr.getInstance().readConfig.mEnableShowPositionByPage = true
        }
        bookFragment.mCore.setEnablePageTurnScrollAction(true)
        bookFragment.mCore.useNewHighLighterStyle = true
        bookFragment.mCore.highlighterTurnPageTime = 650
        // The boolean language setting is mapped to 1 for true and 0 for false.
        bookFragment.mCore.configLanguage = if (config.mLanguage) 1 else 0
        bookFragment.mCore.setEnableFlingInTTSMode(true)
        // The fragment's hook runs last and sees the core with every value above already applied.
        bookFragment.onInitReadConfig(bookFragment.mCore)
    }

}
