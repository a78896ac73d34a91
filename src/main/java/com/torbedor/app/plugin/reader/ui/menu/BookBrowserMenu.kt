/*
 * A full-screen overlay menu for the book reader that turns taps into writes on an activity-scoped
 * BookBrowserViewModel: menu visibility, chapter navigation, reading progress and the reading
 * settings. The settings panel is inflated lazily on first use. Each bind method then registers
 * LiveData observers tied to the activity, so the highlighted controls follow the model's values
 * rather than the taps themselves. show attaches the view to the activity's content area and hide
 * detaches it, while tapping outside the controls only posts a Hide status to the model.
 */
package com.torbedor.app.plugin.reader.ui.menu

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.torbedor.app.plugin.reader.APP
import com.torbedor.app.plugin.reader.BookBrowserViewModel
import com.torbedor.app.plugin.reader.databinding.MenuBookBrowserBinding
import com.torbedor.app.plugin.reader.databinding.MenuBookSettingBinding
import com.torbedor.app.plugin.reader.module.theme.ReadTheme
import com.torbedor.app.plugin.reader.ui.view.SeekBarView
import com.torbedor.app.tts.bridge.api.ttsComponentBridge
import com.torbedor.base.ActivityBase
import com.torbedor.readBasics.engine.core.TurnBookEffectMode
import com.torbedor.utils.ToastUtil
import com.torbedor.utils.extension.getDp

/**
 * Extends ConstraintLayout so the bound layout's children are laid out directly inside this view.
 */
class BookBrowserMenu @JvmOverloads constructor(
    private val activity: ActivityBase,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(activity, attrs, defStyleAttr) {

    /**
     * The two-argument view binding inflate is generated for merge-rooted layouts, so the layout's
     * children are added straight into this ConstraintLayout.
     */
    private val viewBinding: MenuBookBrowserBinding =
        MenuBookBrowserBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Runs once, the first time settingBinding is read (the settings toggle click). That single
     * read inflates menuSettingGroup and registers every setting observer and listener, so none of
     * them exist before the panel is first opened.
     */
    private val settingBinding by lazy {
        MenuBookSettingBinding.bind(viewBinding.menuSettingGroup.inflate()).apply {
            bindSettingFontSize(this)
            bindSettingLineSpace(this)
            bindSettingSectSpace(this)
            bindSettingTheme(this)
            bindSettingTurnBookEffect(this)
        }
    }

    /**
     * Scoped to the activity, so this menu shares the same model instance with anything else in
     * the activity that requests BookBrowserViewModel.
     */
    private val viewModel =
        ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory(APP.instance)
        ).get(
            BookBrowserViewModel::class.java
        )

    /**
     * Runs after the property initializers above, so viewModel is already set when the listeners
     * and the initial seek position below read it.
     */
    init {
        // Bottom padding equals the navigation bar height, which keeps the bottom controls clear
        // of the system bar.
        viewBinding.menuBottomArea.setPadding(
            0,
            0,
            0,
            ImmersionBar.getNavigationBarHeight(activity)
        )
        // Only posts Hide to the model; this listener does not remove the view itself.
        viewBinding.menuEmptyArea.setOnClickListener {
            viewModel.menuStatus.value = BookBrowserViewModel.MenuStatus.Hide
        }
        viewBinding.menuBack.setOnClickListener {
            viewModel.menuStatus.value = BookBrowserViewModel.MenuStatus.Hide
            activity.finish()
        }
        // With no browserNavigate the tap does nothing. After a chapter jump the seek bar is
        // updated without its callback, which avoids a second onGotoPercent for the same move; a
        // null position shows as 0.0.
        viewBinding.menuPreChap.setOnClickListener {
            viewModel.browserNavigate?.let {
                if (it.hasPreChap()) {
                    it.goToPreChap()
                    viewBinding.seekReadProgress.setCurProgressWithoutCallBack(
                        viewModel.browserCore?.positionPercent?.toDouble() ?: 0.0
                    )
                } else {
                    // Shown when there is no previous chapter ("already at the first chapter").
                    ToastUtil.centerShow("已经到第一章了")
                }
            }
        }
        viewBinding.menuNextChap.setOnClickListener {
            viewModel.browserNavigate?.let {
                if (it.hasNextChap()) {
                    it.goToNextChap()
                    viewBinding.seekReadProgress.setCurProgressWithoutCallBack(
                        viewModel.browserCore?.positionPercent?.toDouble() ?: 0.0
                    )
                } else {
                    // Shown when there is no next chapter ("already at the last chapter").
                    ToastUtil.centerShow("已经到最后一章了")
                }
            }
        }
        // A two-way toggle. A night theme switches to White, while any other theme, or no theme
        // set, switches to Night.
        viewBinding.menuModel.setOnClickListener {
            if (viewModel.browserSettingTheme.value?.isNightMode == true) {
                viewModel.browserSettingTheme.value = ReadTheme.White.theme
            } else {
                viewModel.browserSettingTheme.value = ReadTheme.Night.theme
            }
        }
        // Flips the panel between VISIBLE and GONE; the first read of settingBinding here also
        // triggers its inflation and binding.
        viewBinding.menuSettingToggle.setOnClickListener {
            settingBinding.root.visibility =
                if (settingBinding.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        viewBinding.seekReadProgress.setOnSeekBarChangeListener(object :
            SeekBarView.OnSeekBarChangeListener {
            // Passes the seek bar's Double progress to navigation as a Float; the from argument is
            // not used.
            override fun onProgressChanged(progress: Double, from: Int) {
                viewModel.browserNavigate?.onGotoPercent(progress.toFloat())
            }

            override fun onFirstPointClick(event: MotionEvent, progress: Double) {
                TODO("Not yet implemented")
            }

        })
        // Puts the bar at the current reading position when the menu is built, or at 0.0 if there
        // is no core yet.
        viewBinding.seekReadProgress.setCurProgressWithoutCallBack(
            viewModel.browserCore?.positionPercent?.toDouble() ?: 0.0
        )
        //获取tts组件失败时隐藏入口
        kotlin.runCatching {
            // Only the bridge lookup and listener setup are inside runCatching. A failure inside
            // openTts happens later, at click time, and is not caught by this block.
            val ttsBridge = ttsComponentBridge()
            viewBinding.menuTts.setOnClickListener {
                // Falls back to book id 0 when browserData is null, then hides the menu.
                ttsBridge.openTts(viewModel.browserData?.mBookId ?: 0)
                viewModel.menuStatus.value = BookBrowserViewModel.MenuStatus.Hide
            }
        }.onFailure {
            viewBinding.menuTts.visibility = GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //消耗点击事件,不向下传递
        super.onTouchEvent(event)
        return true
    }

    /**
     * Calling show twice without hide adds a view that already has a parent, which Android rejects
     * with IllegalStateException.
     */
    fun show(anim: Boolean = true) {
        // MATCH_PARENT for both sides, so the menu covers the whole content area on top of
        // the reader. The anim argument is not read.
        activity.addContentView(this, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Removes the view from whatever parent holds it; does nothing if it is not attached.
     */
    fun hide(anim: Boolean = true) {
        (this.parent as? ViewGroup)?.removeView(this)
    }

    /**
     * Each tap changes the size by exactly 1 starting from the current value, or from 0 if none is
     * set (18 → 17 on reduce). The label updates only through the observer.
     */
    private fun bindSettingFontSize(settingBinding: MenuBookSettingBinding) {
        viewModel.browserSettingFontSize.observe(activity) {
            settingBinding.font.menuFontSize.text = it.toString()
        }
        settingBinding.font.menuFontReduce.setOnClickListener {
            viewModel.browserSettingFontSize.value = (viewModel.browserSettingFontSize.value ?: 0) - 1
        }
        settingBinding.font.menuFontAdd.setOnClickListener {
            viewModel.browserSettingFontSize.value = (viewModel.browserSettingFontSize.value ?: 0) + 1
        }
    }

    /**
     * The label shows the spacing times 100, rounded. For example 1.2 shows 120, and one add tap
     * gives 1.23, which shows 123.
     */
    private fun bindSettingLineSpace(settingBinding: MenuBookSettingBinding) {
        viewModel.browserSettingLineSpace.observe(activity) {
            settingBinding.lineSpace.menuLineSpaceSize.text = Math.round(it * 100).toString()
        }
        settingBinding.lineSpace.menuLineSpaceReduce.setOnClickListener {
            viewModel.browserSettingLineSpace.value = (viewModel.browserSettingLineSpace.value ?: 0F) - 0.03F
        }
        settingBinding.lineSpace.menuLineSpaceAdd.setOnClickListener {
            viewModel.browserSettingLineSpace.value = (viewModel.browserSettingLineSpace.value ?: 0F) + 0.03F
        }
    }

    /**
     * Same scheme as line spacing: steps of 0.03, shown as the value times 100 rounded, with 0
     * used when unset.
     */
    private fun bindSettingSectSpace(settingBinding: MenuBookSettingBinding) {
        viewModel.browserSettingSectSpace.observe(activity) {
            settingBinding.sectSpace.menuSectSpaceSize.text = Math.round(it * 100).toString()
        }
        settingBinding.sectSpace.menuSectSpaceReduce.setOnClickListener {
            viewModel.browserSettingSectSpace.value = (viewModel.browserSettingSectSpace.value ?: 0F) - 0.03F
        }
        settingBinding.sectSpace.menuSectSpaceAdd.setOnClickListener {
            viewModel.browserSettingSectSpace.value = (viewModel.browserSettingSectSpace.value ?: 0F) + 0.03F
        }
    }

    /**
     * Clears the container first, then adds one 30dp circle per active theme, filled with that
     * theme's background colour and spaced by a 20dp right margin.
     */
    private fun bindSettingTheme(settingBinding: MenuBookSettingBinding) {
        settingBinding.theme.menuTheme.removeAllViews()
        ReadTheme.activeThemes.forEach { theme ->
            settingBinding.theme.menuTheme.addView(
                ImageView(activity).apply {
                    setOnClickListener {
                        viewModel.browserSettingTheme.value = theme.theme
                    }
                    val themeDrawable = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(theme.theme.bgColor)
                    }
                    // Every circle registers its own observer, so n themes give n observers. The
                    // circle whose themeId matches gets a red 1.5dp stroke and the rest get light
                    // grey.
                    viewModel.browserSettingTheme.observe(activity) {
                        when (viewModel.browserSettingTheme.value?.themeId) {
                            theme.themeId -> {
                                themeDrawable.setStroke(1.5f.getDp().toInt(), Color.RED)
                            }
                            else -> {
                                themeDrawable.setStroke(1.5f.getDp().toInt(), Color.LTGRAY)
                            }
                        }
                    }

                    setImageDrawable(themeDrawable)
                },
                LinearLayout.LayoutParams(30.getDp().toInt(), 30.getDp().toInt())
                    .apply { rightMargin = 20.getDp().toInt() }
            )
        }
    }

    /**
     * Each change clears the background of every child of menuTurnPage, then greys only the
     * matching option, so exactly one stays highlighted.
     */
    private fun bindSettingTurnBookEffect(settingBinding: MenuBookSettingBinding) {
        viewModel.browserSettingTurnBookEffect.observe(activity) { turnBookEffect ->
            settingBinding.turnPage.menuTurnPage.forEach { it.background = null }
            // This when has no else branch, so every TurnBookEffectMode must be listed; adding a
            // mode needs a new branch here to compile.
            val selectView = when (turnBookEffect) {
                TurnBookEffectMode.PAGE_FLIP_SIMULATION -> settingBinding.turnPage.menuTurnPageBook
                TurnBookEffectMode.PAGE_FLIP_HORIZONTAL_SWIPE -> settingBinding.turnPage.menuTurnPageCover
                TurnBookEffectMode.PAGE_FLIP_HORIZONTAL_TRANSLATION -> settingBinding.turnPage.menuTurnPageScrollX
                TurnBookEffectMode.PAGE_FLIP_VERTICAL_SCROLL -> settingBinding.turnPage.menuTurnPageScrollY
                TurnBookEffectMode.PAGE_FLIP_NONE -> settingBinding.turnPage.menuTurnPageNone
            }
            selectView.background = ColorDrawable(Color.LTGRAY)
        }
        // These clicks only set the mode; the highlight changes through the observer above.
        settingBinding.turnPage.menuTurnPageBook.setOnClickListener {
            viewModel.browserSettingTurnBookEffect.value = TurnBookEffectMode.PAGE_FLIP_SIMULATION
        }
        settingBinding.turnPage.menuTurnPageCover.setOnClickListener {
            viewModel.browserSettingTurnBookEffect.value = TurnBookEffectMode.PAGE_FLIP_HORIZONTAL_SWIPE
        }
        settingBinding.turnPage.menuTurnPageScrollX.setOnClickListener {
            viewModel.browserSettingTurnBookEffect.value =
                TurnBookEffectMode.PAGE_FLIP_HORIZONTAL_TRANSLATION
        }
        settingBinding.turnPage.menuTurnPageScrollY.setOnClickListener {
            viewModel.browserSettingTurnBookEffect.value =
                TurnBookEffectMode.PAGE_FLIP_VERTICAL_SCROLL
        }
        settingBinding.turnPage.menuTurnPageNone.setOnClickListener {
            viewModel.browserSettingTurnBookEffect.value = TurnBookEffectMode.PAGE_FLIP_NONE
        }
    }

}
