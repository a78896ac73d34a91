package com.torbedor.component.reader.browser.ui.base

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View

/**
 * Presenter of a [BaseFragment], which forwards its lifecycle here. Every hook is empty, so a
 * subclass overrides only the ones it needs.
 */
open class FragmentPresenter<V>(view: V) {

    /**
     * False leaves the message to the fragment's Handler.
     */
    open fun handleMessage(msg: Message): Boolean {
        return false
    }

    open fun onSaveInstanceState(outState: Bundle) {}

    open fun onAttach(activity: Activity) {}

    open fun onCreate(saved: Bundle?) {}

    open fun onViewCreated(view: View?, savedInstanceState: Bundle?) {}

    open fun onActivityCreated(savedInstanceState: Bundle?) {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroyView() {}

    open fun onDestroy() {}

    /**
     * Called by the fragment right after [onDestroy].
     */
    open fun destroyUI() {}

    open fun onDetach() {}
}
