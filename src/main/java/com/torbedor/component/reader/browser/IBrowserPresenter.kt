package com.torbedor.component.reader.browser

import android.content.res.Configuration
import android.os.Message

/**
 * Every event has a no-op default, so implementers override only the events they care about.
 */
interface IBrowserPresenter : IBrowserPresenterBase {
    // --- Book View Events ---

    /**
     * Called when the book's reading view has been successfully initialized.
     */
    fun onBookViewInit() {
        // No-op
    }

    /**
     * Called when the size of the book view has changed.
     */
    fun onBookViewSizeChange(width: Int, height: Int) {
        // No-op
    }

    // --- Navigation Events ---

    /**
     * Called when the reader navigates to a new chapter.
     * @param oldChapterIndex The index of the chapter the reader was on.
     * @param newChapterIndex The index of the chapter the reader is now on.
     */
    fun onChapterChange(oldChapterIndex: Int, newChapterIndex: Int) {
        // No-op
    }

    /**
     * Called when the reader has successfully navigated to a new part of the book.
     */
    fun onBookNavigationSuccess() {
        // No-op
    }

    /**
     * Called when the user is trying to go to a page before the first page.
     */
    fun onAlreadyFirstPage() {
        // No-op
    }

    /**
     * Called when the user is trying to go to a page after the last page.
     */
    fun onAlreadyLasePage() {
        // No-op
    }

    /**
     * Nothing happens for adId unless an implementation overrides this.
     */
    fun onJNIEventShowChapAdvertise(adId: Int) {
        // No-op
    }

    // --- System & Config Events ---

    /**
     * Handles messages sent from the JNI layer.
     * @return `true` if the message was handled, `false` otherwise.
     */
    fun jniHandleMessage(msg: Message): Boolean {
        // The default treats every JNI message as unhandled unless this is overridden.
        return false
    }

    /**
     * Called when the screen configuration has changed.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        // No-op
    }

    /**
     * Multi-window changes are ignored by default.
     */
    fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        // No-op
    }
}
