/*
 * Routes native engine messages from the reader core to the draw provider's UI listener and sets
 * up that provider once a book and core are ready. onBookViewInit resolves the draw and
 * note-manager providers, preferring plugin implementations and falling back to defaults, then
 * wires them into the core and engine callback. jniHandleMessage relies on that provider: before
 * it exists, click events are dropped, while area and share-resource messages are still recorded.
 * Several click messages carry no geometry and reuse mActionRect, so the area message must arrive
 * before the click it describes.
 */
package com.torbedor.component.reader.browser.engine.render

import android.graphics.Point
import android.graphics.Rect
import android.os.Message
import android.util.ArrayMap

import com.torbedor.component.reader.api.engine.ICoreDrawProvider
import com.torbedor.component.reader.api.engine.ICoreDrawUIListener
import com.torbedor.component.reader.api.engine.IEngineCallback
import com.torbedor.component.reader.api.engine.INoteManagerProvider
import com.torbedor.component.reader.browser.BrowserPresenter
import com.torbedor.component.reader.browser.IBrowserData
import com.torbedor.component.reader.browser.IBrowserViewBase
import com.torbedor.component.reader.browser.control.AutoScrollRead
import com.torbedor.component.reader.browser.control.Navigate
import com.torbedor.component.reader.browser.control.Setting
import com.torbedor.component.reader.browser.ui.BookFragment
import com.torbedor.component.reader.config.ConfigChanger
import com.torbedor.component.reader.impl.DefaultCoreDrawProvider
import com.torbedor.component.reader.impl.DefaultNoteManagerProvider
import com.torbedor.component.reader.util.EngineTraceException
import com.torbedor.component.reader.util.ErrorCode
import com.torbedor.iReader.JNI.ui.JNIMessageInts
import com.torbedor.iReader.JNI.ui.JNIMessageStrs
import com.torbedor.modulep.router.PluginRouterClient
import com.torbedor.readBasics.engine.book.AbsBook
import com.torbedor.readBasics.engine.book.BookNote
import com.torbedor.readBasics.engine.core.LayoutCore
import com.torbedor.router.api.Router

class JniViewPresenter constructor

	/*调用的主类*/ (val bookFragment: BookFragment<out BrowserPresenter>) : IJniViewPresenter, IBrowserData by bookFragment {
    // Stays null until onBookViewInit passes its readiness check; getUIListener and
    // onBookViewSizeChange treat null as "not ready yet".
    private var mCoreDrawProvider: ICoreDrawProvider<BookNote>? = null
    // Filled from share-resource messages; a repeated key overwrites the earlier value.
    private val mResShareMaps: ArrayMap<String, String> = ArrayMap()
    // Holds the area from the most recent area message, shared by the highlight, note, video,
    // gallery, source and image clicks; it starts empty and keeps the last area until replaced.
    private var mActionRect: Rect = Rect()

    override fun setView(view: IBrowserViewBase) {
    }

    // Unknown codes match no branch and pass straight through. Any failure, such as msg.obj not
    // being the expected JNIMessageStrs or JNIMessageInts, is caught and reported as an error
    // trace, and the message is still handed to the superclass afterwards.
    override fun jniHandleMessage(msg: Message): Boolean {
    try{
        when (msg.what) {

        //TTS发声阅读长按按下
            90103 -> {
                getUIListener()?.onTTSLongPressDown()
            }
        //TTS发声阅读长按抬起
            90104 -> (msg.obj as JNIMessageStrs).let{
                getUIListener()?.onTTSLongPressUp(it.str1)
            }
        //TTS发声阅读双击
            90102 -> (msg.obj as JNIMessageStrs).let{
                getUIListener()?.onTTSDoubleTap(it.str1)
            }
        //音频图标点击事件
            90028 -> (msg.obj as JNIMessageStrs).let{
                getUIListener()?.onAudioClick(it.str1, it.str2)
            }
        //高亮点击事件
            90023 -> {
                getUIListener()?.onHighLightClick(mActionRect, msg.arg1)
            }
        //高亮下方提示头点击事件
            90024 -> {
                getUIListener()?.onHighLightTriggerClick(mActionRect, msg.arg1)

            }
        //笔记点击事件
            90025 -> (msg.obj as JNIMessageStrs).let{
                getUIListener()?.onNoteClick(it.str1, mActionRect)
            }
        //记录后续点击事件所用的区域
            90036 -> {
                val left: Int = msg.arg1
                val top: Int = msg.arg2
                val param: JNIMessageInts = msg.obj as JNIMessageInts
                // Rect.set takes left, top, right, bottom, so x and y are corners, not sizes:
                // arg1=10, arg2=20, x=110, y=220 gives a 100 by 200 area.
                mActionRect.set(left, top, param.x, param.y)
            }
        //链接点击事件
            90026 -> (msg.obj as JNIMessageStrs).let{
                getUIListener()?.onLinkClick(it.str1, Point(msg.arg1, msg.arg2))
            }
        //视频点击事件
            90029 -> (msg.obj as JNIMessageStrs).let{
                getUIListener()?.onVideoClick(it.str1, it.str2, mActionRect)
            }
        //gif点击事件
            90052 -> {
                getUIListener()?.onGalleryClick(msg.arg1, msg.arg2, mActionRect)
            }
        //source点击事件
            90064 -> (msg.obj as JNIMessageStrs).let{
                getUIListener()?.onHtmlCodeClick(it.str1, mActionRect)
            }
        //图片点击事件
            90030 -> (msg.obj as JNIMessageStrs).let{
                getUIListener()?.onImageClick(it.str1, it.str2, mActionRect)
            }
        //图片双指事件
            90031 -> (msg.obj as JNIMessageStrs).let{
                getUIListener()?.onImageTwoPress(it.str1, it.str2, mActionRect)
            }
        //gif滑动事件
            90053 -> {
                getUIListener()?.onGalleryScroll(msg.arg1, msg.arg2, mActionRect)
            }
        //gif双指事件
            90054 -> {
                getUIListener()?.onGalleryTwoPress(msg.arg1, msg.arg2, mActionRect)
            }
        //InforBar想法点击
            90066 -> {
                getUIListener()?.onInfoBarIdeaClick()
            }
        //记录分享资源映射
            90062 -> (msg.obj as JNIMessageStrs).let{
                mResShareMaps.put(it.str1,it.str2)
            }
        }} catch (e: Throwable) {

            mEngineCallback.onEngineTrace(IEngineCallback.TraceLevel.error, EngineTraceException(ErrorCode.ERR_CODE_UNKNOWN, e,
                null).toJsonStr())
        }
        return super.jniHandleMessage(msg)
    }

    override fun onBookViewInit() {
        // Without a book or an initialised core nothing is wired; a later call can complete setup.
        if ((mBook == null) || !isCoreInited)
            return

        /**
         * 设置绘制相关回调
         */
        if (mCoreDrawProvider == null) {
            Router.getInstance()
            // Resolved only on the first successful call; the elvis fallback guarantees a non-null
            // value, which the !! calls below rely on.
            mCoreDrawProvider = PluginRouterClient.getProvider<ICoreDrawProvider<BookNote>>("pluginwebdiff_reader_plugin",
                    "/reader/CoreDrawProviderImpl") ?: DefaultCoreDrawProvider()
        }

        if (mProviderSet.noteManagerProvider == null) {
            Router.getInstance()
            // An existing note manager in the provider set is kept rather than replaced.
            mProviderSet.noteManagerProvider = PluginRouterClient.getProvider<INoteManagerProvider<BookNote>>("pluginwebdiff_reader_plugin",
                    "/reader/NoteManagerProviderImpl") ?: DefaultNoteManagerProvider()
        }
        // These setters run on every call, so each re-init refreshes browser data, draw range and
        // note manager. They happen before the provider is registered with the core so it is
        // configured when drawing starts.
        mCoreDrawProvider!!.setBrowserData(bookFragment)
        //适应手机、平板页面宽度
        mCoreDrawProvider!!.setDrawRange(bookFragment.mWidth, bookFragment.mHeight)
        //设置笔记管理器
        mCoreDrawProvider!!.setIdeaManager(mProviderSet.noteManagerProvider!!)
        mCore.setCoreDrawCallback(mCoreDrawProvider)
        mProviderSet.coreDrawProvider = mCoreDrawProvider
        // Notifies the engine callback only after the provider is fully wired and stored in the
        // provider set.
        mEngineCallback.onCoreDrawInit(mCoreDrawProvider!!)
    }

    override fun onBookViewSizeChange(surfaceWidth:Int, surfaceHeight:Int) {
        // 更新设置ICoreDrawProvider的宽高
        if (mCoreDrawProvider != null) {
            mCoreDrawProvider!!.setDrawRange(surfaceWidth, surfaceHeight)
        }
    }

    private fun getUIListener(): ICoreDrawUIListener? {
        return mCoreDrawProvider?.getCoreDrawUIListener()
    }

}
