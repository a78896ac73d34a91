/*
 * Declares the setters that fill in the state IBrowserData exposes. Each setter matches one of its
 * properties; for example, setLayoutCore feeds mCore and setBookPath feeds mPath.
 */
package com.torbedor.component.reader.browser

import com.torbedor.component.reader.api.engine.IEngineCallback
import com.torbedor.component.reader.browser.control.AutoScrollRead
import com.torbedor.component.reader.browser.control.Navigate
import com.torbedor.component.reader.browser.control.Setting
import com.torbedor.component.reader.config.ConfigChanger
import com.torbedor.readBasics.engine.book.AbsBook
import com.torbedor.readBasics.engine.core.LayoutCore

/**
 * Write side of IBrowserData. Only the book and its path may be set to null.
 */
interface IBrowserDataChange {

    fun setAutoScrollRead(autoScrollRead: AutoScrollRead)

    fun setConfigChanger(configChanger: ConfigChanger)

    fun setSetting(setting: Setting)

    fun setNavigate(navigate: Navigate)

    /**
     * Takes a non-null core because IBrowserData declares mCore as non-nullable.
     */
    fun setLayoutCore(core: LayoutCore)

    fun setBook(book: AbsBook?)

    fun setBookId(bookId: Int)

    fun setCallback(callback: IEngineCallback)

    fun setBrowserPresenter(presenter: BrowserPresenter)

    fun setBookPath(path: String?)

}
