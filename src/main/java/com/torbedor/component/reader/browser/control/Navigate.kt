/*
 * Gives chapter and page movement and position queries on top of a LayoutCore. Chapter moves first
 * check hasNextChap or hasPreChap and do nothing at a boundary. Page moves and jumps by percent or
 * chapter id go straight to the core with no check. NavigateListener gives every event an empty
 * default body, so implementers override only the events they need.
 */
package com.torbedor.component.reader.browser.control

import com.torbedor.iReader.JNI.parser.ChapterItem
import com.torbedor.readBasics.engine.core.LayoutCore

/**
 * Wraps a non-null LayoutCore. The listener is stored here and exposed only through
 * navigateListener within the module.
 */
class Navigate {
    private val core: LayoutCore

    private var mNavigateListener: NavigateListener? = null

    constructor(core: LayoutCore) {
        this.core = core
    }

    fun hasNextChap(): Boolean {
        return core.hasNextChap()
    }

    fun hasPreChap(): Boolean {
        return core.hasPrevChap()
    }

    fun goToNextChap() {
        // At the last chapter this returns silently, and no listener is notified here.
        if (!hasNextChap()) return

        core.onNextChap()
    }

    fun goToPreChap() {
        if (!hasPreChap()) return

        core.onPrevChap()
    }

    fun goToPrePage() {
        core.onPrevPage(0, 0)
    }

    fun goToNextPage() {
        core.onNextPage(0, 0)
    }

    val positionPercent: Float
        get() = core.getPositionPercent()

    fun onGotoPercent(percent: Float) {
        core.onGotoPercent(percent)
    }

    fun onGotoChap(chapterId: Int) {
        core.onGotoChap(chapterId)
    }


    val chapterNameCur: String?
        /**
         * 获取当前章节名
         */
        get() = core.chapterNameCur


    /**
     * 获取当前章节
     */
    val catalogItemCur: ChapterItem?
        get() = core.getCatalogItemCur() as ChapterItem?

    fun setOnNavigateListener(listener: NavigateListener?) {
        this.mNavigateListener = listener
    }

    internal val navigateListener: NavigateListener?
        get() = this.mNavigateListener

    /**
     * All five methods have empty default bodies, so an empty object implementation is valid.
     */
    interface NavigateListener {
        fun onPageChange(
            eventTypeOrdinal: Int,
            chapterIndex: Int,
            catalogIndex: Int,
            pageIndex: Int,
            pageCount: Int
        ) {
        }

        fun onChapterChange(
            oldChapterIndex: Int,
            newChapterIndex: Int
        ) {
        }

        fun onNavigationSuccess(
            reachEnd: Boolean
        ) {
        }

        fun onAlreadyFirstPage() {
        }

        fun onAlreadyLasePage() {
        }
    }
}
