/*
 * Adds serialised-EPUB catalogue loading to the browser presenter contract.
 */
package com.torbedor.component.reader.browser.data

import com.torbedor.component.reader.browser.IBrowserPresenter

interface IDataHandler : IBrowserPresenter {
    fun applySerializedEpubChapList(fromCallback: Boolean): Boolean
}
