/*
 * Declares an empty type that presenters accept through setView.
 */
package com.torbedor.component.reader.browser

interface IBrowserViewBase {
}
