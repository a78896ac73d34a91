/*
 * Declares one factory method that produces a BrowserPresenter.
 */
package com.torbedor.component.reader.browser

interface IBrowserPresenterBuilder {
    fun buildPresenter(): BrowserPresenter
}
