/*
 * Presenter contract for book-open success, cached chapter loads, fee state, page advancing and an
 * optional fee refresh.
 */
package com.torbedor.component.reader.browser.engine.logic

import com.torbedor.component.reader.browser.IBrowserPresenter

interface IEnginePresenter : IBrowserPresenter {
    fun onJNIEventBookOpenSuccess()

    fun onJNIEventDownChapByCache(chapId: Int)

    val mIsCurrBookFee: Boolean

    fun transferClickToNextPage()

    fun refreshFeeHtml(chapter: Int) {}
}
