package com.torbedor.component.reader.browser

import android.content.Intent
import android.os.Bundle
import android.view.View

/**
 * Lifecycle hooks named after the Android component callbacks. Only setView must be implemented;
 * every other method is an empty default, so an implementation receives only the events it
 * overrides. The saved-state Bundles may be null, for example on a first creation with no saved
 * state.
 */
interface IBrowserPresenterBase {
    /**
     * Sets the view for this presenter.
     */
    fun setView(view: IBrowserViewBase)

    /**
     * Called when the component is created.
     * @param saved The bundle from onSaveInstanceState, or null.
     */
    fun onCreate(saved: Bundle?) {
        // No-op
    }

    /**
     * Called when the book is about to be opened.
     */
    fun onBookOpen() {
        // No-op
    }

    /**
     * Called when the book has been closed.
     */
    fun onBookClose() {
        // No-op
    }

    /**
     * Called when the component is about to become visible.
     */
    fun onStart() {
        // No-op
    }

    /**
     * Called when the component is visible and interactive.
     */
    fun onResume() {
        // No-op
    }

    /**
     * Called when the view has been created.
     */
    fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        // No-op
    }

    /**
     * Called when the view is being destroyed.
     */
    fun onDestroyView() {
        // No-op
    }

    /**
     * Called when the component is being partially hidden.
     */
    fun onPause() {
        // No-op
    }

    // --- Lifecycle Events ---

    /**
     * Called when the component is being stopped.
     */
    fun onStop() {
        // No-op
    }

    /**
     * Called when the component is being destroyed.
     */
    fun onDestroy() {
        // No-op
    }

    // --- Result Handling ---

    /**
     * Called when another activity for which this component requested a result exits.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // No-op
    }
}
