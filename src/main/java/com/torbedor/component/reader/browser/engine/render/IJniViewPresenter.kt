/*
 * Narrows IBrowserPresenter for the JNI-driven render view by restating its message,
 * activity-result, configuration, page, book, chapter and lifecycle callbacks as overrides whose
 * bodies only call the IBrowserPresenter implementation. Implementers therefore inherit that
 * behavior and need override only the callbacks they handle.
 */
package com.torbedor.component.reader.browser.engine.render

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.view.View
import com.torbedor.component.reader.browser.IBrowserPresenter

/**
 * Adds no members of its own; every override below passes its arguments unchanged to super.
 */
interface IJniViewPresenter : IBrowserPresenter {

    /**
     * Expression bodies take their return type from the IBrowserPresenter member, so these
     * signatures stay matched to it.
     */
    override fun jniHandleMessage(msg: Message) = super.jniHandleMessage(msg)

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) = super.onMultiWindowModeChanged(isInMultiWindowMode)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = super.onActivityResult(requestCode, resultCode, data)

    override fun onConfigurationChanged(newConfig: Configuration) = super.onConfigurationChanged(newConfig)

    /**
     * 已经到前一页
     */
    override fun onAlreadyFirstPage() = super.onAlreadyFirstPage()

    /**
     * 已经到后一页
     */
    override fun onAlreadyLasePage() = super.onAlreadyLasePage()

    /**
     * 章末页尾事件
     */
    override fun onJNIEventShowChapAdvertise(adId: Int) = super.onJNIEventShowChapAdvertise(adId)

    /**
     * 书籍导航成功
     */
    override fun onBookNavigationSuccess() = super.onBookNavigationSuccess()

    /**
     * 书籍打开
     */
    override fun onBookOpen() = super.onBookOpen()

    /**
     * 书籍关闭
     */
    override fun onBookClose() = super.onBookClose()

    /**
     * 书籍View初始化
     */
    override fun onBookViewInit() = super.onBookViewInit()

    /**
     * 视图Size变化
     */
    override fun onBookViewSizeChange(width: Int, height: Int) = super.onBookViewSizeChange(width, height)


    /**
     * 章节变化
     */
    override fun onChapterChange(oldChapterIndex: Int, newChapterIndex: Int) = super.onChapterChange(oldChapterIndex, newChapterIndex)

    /**
     * Lifecycle callbacks forward the same way; an implementer that overrides one skips
     * IBrowserPresenter's handling unless it calls super itself.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState)

    override fun onCreate(saved: Bundle?) = super.onCreate(saved)

    override fun onDestroyView() = super.onDestroyView()

    override fun onDestroy() = super.onDestroy()

    override fun onPause() = super.onPause()

    override fun onStart() = super.onStart()

    override fun onResume() = super.onResume()

    override fun onStop() = super.onStop()
}
