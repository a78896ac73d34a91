/*
 * Tracks a reader screen's book state and keeps typesetting settings in sync between LiveData and
 * the browser's Setting object. downloadBook queues a priority chapter download and posts its
 * outcome from the callbacks, while openBook posts Opening and then runs the caller's block. The
 * lazy setting properties read their start values from browserData's Setting on first access, and
 * they push every later change back into it through permanent observers.
 */
package com.torbedor.app.plugin.reader

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.torbedor.app.net.api.http
import com.torbedor.app.plugin.reader.module.theme.ReadTheme
import com.torbedor.component.reader.browser.IBrowserData
import com.torbedor.component.reader.browser.control.Navigate
import com.torbedor.component.reader.browser.control.Setting
import com.torbedor.component.reader.browser.control.bean.ThemeBean
import com.torbedor.modulep.base.BaseViewModel
import com.torbedor.readBasics.engine.core.LayoutCore
import com.torbedor.readBasics.engine.core.TurnBookEffectMode
import com.torbedor.readFunc.download.DownloadCreater
import com.torbedor.readFunc.download.DownloadEntry
import com.torbedor.readFunc.download.listener.ChapterDownListener
import com.torbedor.readFunc.download.node.DownNodeBase
import com.torbedor.readFunc.download.task.TaskFailReason
import com.torbedor.utils.LOG

class BookBrowserViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Within this class only Downloading, DownloadFail, DownloadSuccess and Opening are posted.
     */
    enum class BookStatus {
        None,
        Downloading, DownloadFail, DownloadSuccess,
        Opening, OpenFail, OpenSuccess
    }

    /**
     * Written with postValue, so the download callbacks can update it from any thread; several
     * posts made before the main thread runs reach observers as only the last one.
     */
    val bookStatus = MutableLiveData(BookStatus.None)

    enum class MenuStatus {
        Hide, Show
    }

    val menuStatus = MutableLiveData(MenuStatus.Hide)

    /**
     * Replacing it later does not reseed the lazy settings below, but their observers and the
     * three getters always go through the current instance, so later writes reach the new Setting.
     */
    var browserData: IBrowserData? = null
        set(value) {
            field = value
        }

    val browserSetting: Setting?
        get() = browserData?.mSetting

    val browserNavigate: Navigate?
        get() = browserData?.mNavigate
    val browserCore: LayoutCore?
        get() = browserData?.mCore
    /**
     * Lazy: the start value is read from browserSetting on first access, so browserData must
     * already be set or it starts at 0. observeForever calls the observer at once, writing the
     * current size back to Setting. A value out of Setting's bounds is replaced by the one Setting
     * stored, as for the spacings below.
     */
    val browserSettingFontSize: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>(browserSetting?.getCurrentFontSize() ?: 0).apply {
            observeForever(Observer {
                // The size != it check ends the feedback loop. Writing the stored size fires this
                // observer again, and if Setting hands back that same size, no further write
                // happens. Example: 100 is requested and 40 is stored, so value becomes 40, the
                // rerun gets 40 back and stops.
                browserSetting?.setFontSizeTo(it)?.let { size -> if (size != it) value = size }
            })
        }
    }
    val browserSettingLineSpace: MutableLiveData<Float> by lazy {
        MutableLiveData<Float>(browserSetting?.getLineSpace() ?: 0f).apply {
            observeForever(Observer {
                browserSetting?.setLineSpaceTo(it)?.let { space -> if (space != it) value = space }
            })
        }
    }
    val browserSettingSectSpace: MutableLiveData<Float> by lazy {
        MutableLiveData<Float>(browserSetting?.getSectpace() ?: 0f).apply {
            observeForever(Observer {
                browserSetting?.setSectSpaceTo(it)?.let { space -> if (space != it) value = space }
            })
        }
    }
    val browserSettingTheme: MutableLiveData<ThemeBean> by lazy {
        val themeId = browserSetting?.getCurrentTheme()?.themeId
        val themeBean = ReadTheme.valueById(themeId).theme
        MutableLiveData<ThemeBean>(themeBean).apply {
            observeForever(Observer {
                // The result of themeTo is not fed back, so unlike the sizes above, this LiveData
                // keeps whatever theme was posted.
                browserSetting?.themeTo(it)
            })
        }
    }
    val browserSettingTurnBookEffect: MutableLiveData<TurnBookEffectMode> by lazy {
        // Without a Setting the effect starts as PAGE_FLIP_NONE, and later changes are dropped
        // until a Setting exists.
        val turnBookEffect = browserSetting?.getTurnBookEffect() ?: TurnBookEffectMode.PAGE_FLIP_NONE
        MutableLiveData<TurnBookEffectMode>(turnBookEffect).apply {
            observeForever(Observer {
                browserSetting?.setTurnBookEffect(it)
            })
        }
    }

    fun downloadBook(bookId: Int, bookFilePath: String) {
        bookStatus.postValue(BookStatus.Downloading)
        // The chapter URL carries the book id plus fixed query values. Only the finish and error
        // callbacks change bookStatus; status updates are just logged.
        DownloadEntry.start(
            DownloadCreater(true).createChapter(
                bookId,
                0,
                http().appendUrlParams(
                    URL.URL_CHAP_FEE_PREVIEW,
                    mutableMapOf(
                        "bid" to bookId.toString(),
                        "cp" to "1",
                        "ver" to "2",
                        "rt" to "3"
                    )
                ),
                bookFilePath, null, null
            ).setPriority(true).setListener(this, object : ChapterDownListener {
                override fun onFinish(downNode: DownNodeBase) {
                    bookStatus.postValue(BookStatus.DownloadSuccess)
                }

                override fun onError(reason: TaskFailReason, downNode: DownNodeBase) {
                    bookStatus.postValue(BookStatus.DownloadFail)
                }

                override fun onStatusUpdate(downStatus: Int, downNode: DownNodeBase) {
                    LOG.I("Download", "downStatus ${downStatus}")
                }
            }, false).create()
        )
    }

    fun openBook(block: () -> Unit) {
        bookStatus.postValue(BookStatus.Opening)
        // block runs at once on the caller's thread, before the posted Opening is delivered, so a
        // status it posts in the same main-thread turn can replace Opening before observers see
        // it.
        block()
    }

}
