/*
 * Hosts the reader's book browser and connects its engine to a view model shared across the
 * activity. onCreate fetches that model and points its browserData back at this fragment.
 * onInitEngineCallback hands the engine the callback built by getEngineCallback. Through that
 * callback the engine reports each component it initialises, and the fragment attaches its
 * listeners to those components. Open success, open failure, licence failure and menu display are
 * posted as statuses on the view model for observers. onDestroy clears the lifecycle owner on an
 * extended book item.
 */
package com.torbedor.app.plugin.reader

import android.graphics.RectF
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.torbedor.app.plugin.reader.module.dao.BookItemExt
import com.torbedor.component.reader.api.engine.IAdDrawListener
import com.torbedor.component.reader.api.engine.IAdPatchListener
import com.torbedor.component.reader.api.engine.ICoreDrawListenerMgr
import com.torbedor.component.reader.api.engine.ICoreDrawUIListener
import com.torbedor.component.reader.api.engine.ICorePatchListenerMgr
import com.torbedor.component.reader.api.engine.IEngineCallback
import com.torbedor.component.reader.browser.BrowserPresenter
import com.torbedor.component.reader.browser.control.Navigate
import com.torbedor.component.reader.browser.control.Setting
import com.torbedor.component.reader.browser.ui.BookFragment
import com.torbedor.component.reader.drm.DrmError
import com.torbedor.iReader.JNI.controler.PageView
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.utils.ContextUtils
import com.torbedor.utils.LOG

class BookBrowserFragment:BookFragment<BrowserPresenter>() {

    /**
     * Stays null until onCreate runs. Every use goes through a safe call, so events arriving
     * before then post nothing.
     */
    var viewModel: BookBrowserViewModel? = null

    companion object {
        const val TAG = "BBF"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is scoped to requireActivity(), so all fragments in the same activity share
        // one instance. requireActivity() throws if the fragment is not attached.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory(ContextUtils.getContext())
        ).get(BookBrowserViewModel::class.java).also {
            // This runs on every onCreate, so a re-created fragment repoints the shared model at
            // the newest instance.
            it.browserData = this
        }
    }

    override fun buildPresenter(): BrowserPresenter {
        return BrowserPresenter(this)
    }

    override fun onInitEngineCallback(): IEngineCallback {
        return getEngineCallback()
    }

    override fun onDestroy() {
        super.onDestroy()
        (browserData.mBook?.bookItem as? BookItemExt)?.also {
            it.lifecycleOwner = null
        }
    }

    override fun showMenu() {
        super.showMenu()
        // postValue delivers on the main thread later. Several posts made before delivery arrive
        // as the latest value only.
        viewModel?.menuStatus?.postValue(BookBrowserViewModel.MenuStatus.Show)
    }

    /**
     * Each call builds a new anonymous callback, and onInitEngineCallback returns that instance to
     * the engine.
     */
    private fun getEngineCallback(): IEngineCallback {
        return object : IEngineCallback {
            /**
             * The engine calls this with its draw-listener manager. An ad draw listener and a draw
             * UI listener are registered on it.
             */
            override fun onCoreDrawInit(coreDrawProvider: ICoreDrawListenerMgr) {
                LOG.E(TAG, "onCoreDrawInit")
                coreDrawProvider.setAdDrawListener(object : IAdDrawListener {
                    override fun activeAdImageRect(imgRect: RectF?) {
                    }

                    override fun onDrawPageAdItem(pageView: PageView?, jniAdItem: JNIAdItem?) {
                    }
                })
                coreDrawProvider.setCoreDrawUIListener(object : ICoreDrawUIListener {
                    override fun showToast(msg: String?) {
                    }
                })
            }

            /**
             * The engine calls this with its patch-listener manager. An ad patch listener is
             * registered on it.
             */
            override fun onCorePatchInit(corePatchProvider: ICorePatchListenerMgr) {
                LOG.E(TAG, "onCorePatchInit")
                corePatchProvider.setAdPatchListener(object : IAdPatchListener {
                    override fun onLoadPageAdItem(
                        chapterIndex: Int,
                        catalogIndex: Int,
                        pageIndex: Int,
                        pageCount: Int,
                        pageRect: RectF?,
                        layoutRect: RectF?,
                        pos: Int,
                        insertedAd: Boolean
                    ): JNIAdItem? {
                        return null
                    }

                    override fun onLoadPagePatchAdItem(
                        chapterIndex: Int,
                        catalogIndex: Int,
                        pageIndex: Int,
                        pageCount: Int,
                        isChapterLastPage: Boolean,
                        isNextFlip: Boolean
                    ): Array<JNIAdItem>? {
                        return null
                    }
                })
            }

            override fun onFooterPatchInit() {
                LOG.E(TAG, "onFooterPatchInit")
            }

            override fun onSettingInit(setting: Setting) {
                LOG.E(TAG, "onSettingInit")
            }

            override fun onNavigateInit(navigate: Navigate) {
                LOG.E(TAG, "onNavigateInit")
                // Reaching the first page, chapter changes and navigation success are logged at
                // debug level with their indices or flag. For example, moving from chapter 3 to 4
                // logs "Navigate#onChapterChange 3 4".
                navigate.setOnNavigateListener(object : Navigate.NavigateListener {
                    override fun onPageChange(
                        eventTypeOrdinal: Int,
                        chapterIndex: Int,
                        catalogIndex: Int,
                        pageIndex: Int,
                        pageCount: Int
                    ) {
                    }

                    override fun onAlreadyFirstPage() {
                        LOG.D(TAG, "Navigate#onAlreadyFirstPage")
                    }

                    override fun onChapterChange(
                        oldChapterIndex: Int,
                        newChapterIndex: Int
                    ) {
                        LOG.D(TAG, "Navigate#onChapterChange $oldChapterIndex $newChapterIndex")
                    }


                    override fun onNavigationSuccess(reachEnd: Boolean) {
                        LOG.D(TAG, "Navigate#onNavigationSuccess $reachEnd")
                    }
                })
            }

            override fun onBookOpenStart() {
                LOG.E(TAG, "onBookOpenStart")
            }

            override fun onBookOpenSuccess() {
                LOG.E(TAG, "onBookOpenSuccess")
                // Observers of bookStatus learn the open finished. postValue means they see it on
                // the main thread, not inside this engine callback.
                viewModel?.bookStatus?.postValue(BookBrowserViewModel.BookStatus.OpenSuccess)
            }

            /**
             * The reason code is not examined, so every failure posts the same OpenFail status
             * before returning true.
             */
            override fun onBookOpenFailed(reason: Int): Boolean {
                LOG.E(TAG, "onBookOpenFailed")
                viewModel?.bookStatus?.postValue(BookBrowserViewModel.BookStatus.OpenFail)
                return true
            }

            override fun onDrmFailed(drmError: DrmError, chapterId: Int, extData: Any?) {
                LOG.E(TAG, "onDrmFailed $drmError")
                // A refused licence ends the open like any other open failure.
                viewModel?.bookStatus?.postValue(BookBrowserViewModel.BookStatus.OpenFail)
            }

            override fun onBookClose() {
                LOG.E(TAG, "onBookClose")
            }

            /**
             * A null message is dropped before the level is checked. Levels other than info, warn
             * and error fall to the empty else branch, so they log nothing. For example, an
             * error-level "x" goes to LOG.E under tag "BBF".
             */
            override fun onEngineTrace(level: IEngineCallback.TraceLevel, message: String?) {
                message?.also {
                    when (level) {
                        IEngineCallback.TraceLevel.info -> {
                            LOG.I(TAG, message)
                        }
                        IEngineCallback.TraceLevel.warn -> {
                            LOG.W(TAG, message)
                        }
                        IEngineCallback.TraceLevel.error -> {
                            LOG.E(TAG, message)
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
