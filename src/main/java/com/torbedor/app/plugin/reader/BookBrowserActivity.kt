/*
 * Reads a book id from the launching intent and derives the book's local file path from it. If
 * that file exists, the view model is asked to open it, and the reader fragment is then placed in
 * the book container; if not, a download is requested. The view model's book status drives a tip
 * view, which shows progress or a tappable retry. Its menu status shows or hides the menu and
 * switches the system bars between full-screen and visible. Key events go to the reader fragment,
 * found by the same tag it was added under.
 */
package com.torbedor.app.plugin.reader

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.torbedor.app.plugin.reader.ui.menu.BookBrowserMenu
import com.torbedor.modulep.proxy.AppCompatBaseActivityProxy
import com.torbedor.readBasics.engine.CONSTANT
import com.torbedor.readBasics.utils.app.PATH
import com.torbedor.readBasics.utils.tools.FILE
import com.torbedor.utils.ToastUtil

class BookBrowserActivity : AppCompatBaseActivityProxy() {

    companion object {
        const val EXT_SOURCE = "ext_source"
        const val EXT_CID = "ext_cid"
        const val EXT_POS = "ext_pos"
        private const val BID = "bid"
        private const val EXT = "ext"
    }

    /**
     * Defaults to 0 when the extra is missing, and tryOpenBook rejects any id of 0 or below by
     * finishing the activity.
     */
    val bookId by lazy {
        intent.getIntExtra(BID, 0)
    }

    /**
     * Used both for the existence check and as the download target, so a finished download is
     * found at the path the next open checks.
     */
    val bookFilePath by lazy {
        PATH.getSerializedEpubBookPathName(bookId)
    }

    /**
     * Assigned only after both observers are registered, so the observer callbacks reach it
     * through null-safe calls.
     */
    var viewModel: BookBrowserViewModel? = null

    var tipView: TextView? = null

    /**
     * Non-null only while a menu is shown, so a repeated Show status does not stack a second menu.
     */
    private var menu: BookBrowserMenu? = null

    override fun getThemeName(): String {
        return "Theme.AppCompat.Light.NoActionBar"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_browser)
        tipView = findViewById(R.id.tip)
        // The factory is built with APP.instance as its application.
        val viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(APP.instance)
        ).get(BookBrowserViewModel::class.java)
        viewModel.bookStatus.observe(this) {
            when (it) {
                BookBrowserViewModel.BookStatus.Downloading -> {
                    showTip("下载中")
                }
                BookBrowserViewModel.BookStatus.DownloadFail -> {
                    showTip("下载失败，点击重新下载") {
                        this.viewModel?.downloadBook(bookId, bookFilePath)
                    }
                }
                BookBrowserViewModel.BookStatus.DownloadSuccess -> {
                    // Success is not trusted alone: the file is checked again, and a retry tip is
                    // shown if it is still absent.
                    tryOpenBook {
                        showTip("书籍不存在，点击重新下载") {
                            this.viewModel?.downloadBook(bookId, bookFilePath)
                        }
                    }
                }
                BookBrowserViewModel.BookStatus.Opening -> {
                    showTip("正在打开书籍")
                }
                BookBrowserViewModel.BookStatus.OpenSuccess -> {
                    hidTip()
                }
                BookBrowserViewModel.BookStatus.OpenFail -> {
                    showTip("开书失败")
                }
                else -> {}
            }
        }
        viewModel.menuStatus.observe(this) {
            // On Hide, the reference is dropped so the next Show builds a fresh menu, and the bars
            // return to hidden full-screen.
            if(it == BookBrowserViewModel.MenuStatus.Hide) {
                menu?.hide()
                menu = null
                ImmersionBar.with(this)
                    .statusBarColorInt(Color.TRANSPARENT)
                    .statusBarDarkFont(true)
                    .navigationBarColorInt(Color.WHITE)
                    .navigationBarDarkIcon(true)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .fullScreen(true)
                    .init()
            } else if(it == BookBrowserViewModel.MenuStatus.Show) {
                // Bars switch to visible mode only when a menu is created, not on each Show.
                if(menu == null) {
                    menu = BookBrowserMenu(this).apply {
                        show()
                    }
                    ImmersionBar.with(this)
                        .statusBarColorInt(Color.TRANSPARENT)
                        .statusBarDarkFont(true)
                        .navigationBarColorInt(Color.TRANSPARENT)
                        .navigationBarDarkIcon(true)
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .titleBar(R.id.menu_top_area)
                        .init()
                }
            }
        }
        this.viewModel = viewModel
        ImmersionBar.with(this)
            .statusBarColorInt(Color.TRANSPARENT)
            .statusBarDarkFont(true)
            .navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .fullScreen(true)
            .init()
        // On the first open, a missing file starts a download with no tip; the Downloading status
        // then supplies the tip.
        tryOpenBook {
            this.viewModel?.downloadBook(bookId, bookFilePath)
        }
    }

    /**
     * The block runs only when the id is valid and the file is missing, so each caller chooses its
     * own fallback.
     */
    private fun tryOpenBook(block: () -> Unit) {
        if(bookId <= 0) {
            ToastUtil.centerShow("书籍信息错误")
            finish()
            return
        }
        if(FILE.isExist(bookFilePath)) {
            // Attaching the fragment is passed to the view model as a callback instead of being
            // done directly.
            viewModel?.openBook {
                openBook(bookFilePath)
            }
        } else {
            block.invoke()
        }
    }

    private fun openBook(path: String) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val mFragment = BookBrowserFragment()
        val b = Bundle().apply {
            putString(CONSTANT.INTENT_EXTRA_FILE_PATH, path)
            putString("page_type", "reading")
            putString("page", "阅读器")
        }
        mFragment.arguments = b
        // The tag must match the lookup in readerFragment, or key forwarding stops reaching the
        // reader.
        transaction.replace(R.id.book, mFragment, "BBF")
        // Allows the commit even after the state is saved, but the fragment may then be missing
        // after a restore.
        transaction.commitAllowingStateLoss()
    }

    fun showTip(t: String, clickListener: View.OnClickListener? = null) {
        tipView?.run {
            visibility = View.VISIBLE
            text = t
            // A null listener clears any retry handler left from an earlier status.
            setOnClickListener(clickListener)
        }
    }
    private fun hidTip() {
        tipView?.visibility = View.GONE
    }

    // Keys go to the reader fragment first (volume keys turn pages, menu opens the menu).
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        readerFragment()?.onKeyDown(keyCode, event) == true || super.onKeyDown(keyCode, event)

    /**
     * Falls back to the default handling when no reader fragment is attached or it returns false.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean =
        readerFragment()?.onKeyUp(keyCode, event) == true || super.onKeyUp(keyCode, event)

    /**
     * Null until openBook has run, so keys before the book opens get the activity's default
     * handling.
     */
    private fun readerFragment() = supportFragmentManager.findFragmentByTag("BBF") as? BookBrowserFragment
}
