/*
 * Hosts a FragmentPresenter and relays each fragment lifecycle callback to it after the superclass
 * call, from onAttach through onDetach. Messages posted to the fragment's own Handler go to the
 * presenter's handleMessage. Back, key, touch and menu hooks report the event as unhandled by
 * default, and a result code and data are stored for the previous page. Progress dialogs and
 * toasts are delegated to an IAppProvider that is looked up through the plugin router on every
 * call.
 */
package com.torbedor.component.reader.browser.ui.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment

import com.torbedor.base.app.api.IAppProvider
import com.torbedor.base.ui.dialog.OnDialogEventListener
import com.torbedor.modulep.router.PluginRouterClient
import com.torbedor.router.api.Router

/**
 * 提供 [FragmentPresenter] 自动生命周期处理的 BaseFragment
 */
open class BaseFragment<P : FragmentPresenter<*>> :
        Fragment(), Handler.Callback, BaseView<P> {

    /**
     * 页面 Presenter 引用
     */
    var mPresenter: P? = null
    /**
     * mPresenter stays null until this is called, and every lifecycle forward is a null-safe call,
     * so callbacks that run before then are not relayed.
     */
    override fun setPresenter(presenter: P) {
        mPresenter = presenter
    }

    /**
     * code，供返回时回调告诉给上个页面
     */
    var mResultCode: Int = 0

    /**
     * 返回数据，供返回时回调告诉给上个页面
     */
    var mResultData: Intent? = null

    /**
     * 页面消息
     */
    val handler = Handler(this)

    /**
     * 页面是否已经销毁
     */
    private var mIsDestroy = false

    /**
     * Returns true only when the presenter reports the message handled and onDestroy has not yet
     * run; once the fragment is destroyed, handled messages also report false.
     */
    override fun handleMessage(msg: Message): Boolean {
        mPresenter?.let {
            if (it.handleMessage(msg)) {
                if (!mIsDestroy) return true
            }
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes after super, into the same bundle the fragment saves.
        mPresenter?.onSaveInstanceState(outState)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mPresenter?.onAttach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter?.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter?.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mPresenter?.onActivityCreated(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mPresenter?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mPresenter?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter?.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // destroyUI runs after the presenter's onDestroy, and the flag is set last, so
        // handleMessage returns false from this point on.
        mPresenter?.onDestroy()
        mPresenter?.destroyUI()
        mIsDestroy = true
    }

    override fun onDetach() {
        super.onDetach()
        mPresenter?.onDetach()
    }

    /**
     * 按下返回键
     */
    open fun onBackPress(): Boolean {
        // By default the back press is not consumed; subclasses override this to intercept it.
        return false
    }

    /**
     * finish 页面退出
     */
    open fun finish() {}

    open fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The key, touch and menu hooks below all return false unless a subclass overrides them.
        return false
    }

    open fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    open fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    open fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    open fun onMenuOpened(): Boolean {
        return false
    }

    open fun isFinishing(): Boolean {
        // Elvis binds tighter than ||, so each null-safe read defaults to false on its own; a
        // detached fragment with a null activity reports false.
        return this.activity?.isFinishing ?: false ||
                this.activity?.isDestroyed ?: false
    }

    open fun getPresenter(): P? {
        return mPresenter
    }

    /**
     * 设置返回值 resultCode
     */
    fun setResult(resultCode: Int) {
        // Both setters lock on the fragment, so a code and data written together update as one
        // step relative to other synchronized writers.
        synchronized(this) {
            mResultCode = resultCode
        }
    }

    /**
     * 设置返回值 resultCode & data
     */
    fun setResult(resultCode: Int, data: Intent) {
        synchronized(this) {
            mResultCode = resultCode
            mResultData = data
        }
    }


    /**
     * 关闭加载弹窗
     */
    open fun hideProgressDialog() {
        Router.getInstance()
        // Router.getInstance is called before each lookup. The provider found at this plugin name
        // and path must be an IAppProvider, because a null or other result makes the cast throw.
        val iAppProvider = PluginRouterClient.getProvider(
                "pluginwebdiff_reader_plugin",
                "/app/AppProviderImpl") as IAppProvider
        iAppProvider.hideProgressDialog()
    }

    /**
     * 显示加载弹窗
     */
    open fun showProgressDialog(text: String?) {
        Router.getInstance()
        val iAppProvider = PluginRouterClient.getProvider(
                "pluginwebdiff_reader_plugin",
                "/app/AppProviderImpl") as IAppProvider
        // This overload passes a null listener and a null param to the provider.
        iAppProvider.showProgressDialog(
                text, null, null)
    }

    /**
     * 显示加载弹窗
     */
    open fun showProgressDialog(text: String?, listener: OnDialogEventListener?, param: Any?) {
        Router.getInstance()
        val iAppProvider = PluginRouterClient.getProvider(
                "pluginwebdiff_reader_plugin",
                "/app/AppProviderImpl") as IAppProvider
        iAppProvider.showProgressDialog(text, listener, param)
    }

    /**
     * 显示 toast
     */
    open fun showToast(text: String?) {
        Router.getInstance()
        val iAppProvider = PluginRouterClient.getProvider(
                "pluginwebdiff_reader_plugin",
                "/app/AppProviderImpl") as IAppProvider
        iAppProvider.showToast(text)
    }
}
