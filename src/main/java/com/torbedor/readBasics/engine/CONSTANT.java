/*
 * Holds the shared constants of a book reader: URI-style link prefixes, string keys naming reader,
 * shelf, theme, speech and settings values, position-header fragments per book format, bit flags
 * for a packed configuration int, numeric codes for book formats, sources and layouts, and intent
 * extra names. Nothing here runs or keeps state; other classes read the static fields directly.
 * Most fields are final and set from constant expressions, so the compiler copies their values
 * into every class that uses them, and changing one means rebuilding those classes too.
 */
package com.torbedor.readBasics.engine;

/**
 * Every field is static, so an instance of this class holds nothing; the fields are read through
 * the class name.
 */
public class CONSTANT 
{
	/**
	 * Negative marker value that equals none of the other int constants in this class, which all
	 * lie between -1 and 0x400, so it cannot be taken for a book type, flag, source or layout
	 * code.
	 */
	public static final int INVALID = -9527;

	//内建前缀
	public static final String KEY_LINK_PREFIX_AD_FOOTER = "iReaderAdFooter://";
	public static final String KEY_LINK_PREFIX_AD_INSERT_PARAGRAPH = "iReaderAdInsertParagraph://";
	public static final String KEY_LINK_PREFIX_AD_INSERT_PARAGRAPH_TOP = "iReaderAdInsertParagraph://Top";
	public static final String KEY_LINK_PREFIX_AD_INSERT_PARAGRAPH_BOTTOM = "iReaderAdInsertParagraph://Bottom";
	/**
	 * Shares only iReaderAdInsert with the paragraph prefix and then differs (:// against
	 * Paragraph), so neither value begins the other and startsWith tests on the two never overlap.
	 */
	public static final String KEY_LINK_PREFIX_AD_INSERT = "iReaderAdInsert://";
	public static final String KEY_LINK_PREFIX_AD_WORD_LINK = "iReaderAdWordLink://";
	public static final String KEY_LINK_PREFIX_IREADER_AD_VIDEO = "iReaderAdVideo://";
	public static final String KEY_LINK_PREFIX_IREADER_AUDIO = "iReaderAudio://";
	public static final String KEY_LINK_PREFIX_IREADER_APP = "iReaderApp://";
	public static final String KEY_LINK_PREFIX_IREADER_STORE = "iReaderStore://";
	public static final String KEY_LINK_PREFIX_IREADER_EPUB = "iReaderEpub://";
	public static final String KEY_LINK_PREFIX_IREADER_COMMENT = "iReaderComment://";
	public static final String KEY_LINK_PREFIX_IREADER_VIDEO = "iReaderVideo://";
	public static final String KEY_LINK_PREFIX_IREADER_CHAP_REC = "iReaderChapRec://";
	public static final String KEY_LINK_PREFIX_IREADER_CHAP_ADV = "iReaderChapAdv://";
	public static final String KEY_LINK_PREFIX_IREADER_CHAP = "iReaderChap://";//用于分享弹出的推荐章节
	public static final String KEY_LINK_PREFIX_IREADER_ADD_SHELF = "iReaderAddShelf://";
	public static final String KEY_LINK_PREFIX_IREADER_VOTE = "iReaderDianZhan://";
	public static final String KEY_LINK_PREFIX_SERIAL_BOOK_SHELF = "iReaderSerialBookShelf://";
	public static final String KEY_LINK_PREFIX_SERIAL_BOOK_MORE = "iReaderSerialBookMore://";
	public static final String KEY_LINK_PREFIX_SERIAL_BOOK = "iReaderSerialBook://";
	public static final String KEY_LINK_PREFIX_PAGE = "page://";
	public static final String KEY_LINK_PREFIX_PLUGIN = "plugin://";
	/**
	 * Has no slashes after the colon, so it only matches text that starts exactly with JsonParam:.
	 */
	public static final String KEY_LINK_PREFIX_COMMON = "JsonParam:";
	public static final String KEY_LINK_PREFIX_CHAP_GIFT1 = "iReaderGiftSend://1"; //赠送vip者
	public static final String KEY_LINK_PREFIX_CHAP_GIFT2 = "iReaderGiftSend://2"; //赠送非vip和普通
	public static final String KEY_LINK_PREFIX_CHAP_GIFT_AUDIO = "iReaderGiftAudio://"; //赠送
	public static final String KEY_LINK_PREFIX_CHAP_GIFT_AUDIO_Tip = "iReaderGiftAudioTip://"; //赠送弹窗
	public static final String KEY_LINK_PREFIX_CHAP_GIFT_AUTHOR = "iReaderGiftAuthor://"; //赠送-看作者
	
	// 阅读画面
	public static final String KEY_MAXREADMODE = "MaxReadMode";//最大阅读模式(120,0,0,0)
	public static final String KEY_READ_MODE = "ReadMode";//上次退出时阅读模式(120,0,0,0)
	public static final String KEY_READ_GESTUREKEY = "GestureKey";	// 是否开启手势
	/**
	 * The value says PATH while the field name says FILE; code using this key sees only the value.
	 */
	public static final String KEY_READ_NIGHT_FILE = "KEY_READ_NIGHT_PATH"; // 夜间模式读取图片
	/**
	 * Several Enable keys in this block (OpenGL, RealBook, TwoPage, SysBar, top and bottom info
	 * bar, indent) have FLAG_CONFIG_ bits further down; one is a string name and the other an int
	 * bit, and nothing in this class ties the two together.
	 */
	public static final String KEY_READ_ENABLE_OPENGL = "EnableOpenGL"; // 是否启用openGL	
	public static final String KEY_READ_ENABLE_REALBOOK = "EnableRealBook";	// 是否开启真书阅读
	public static final String KEY_READ_ENABLE_SHOWSYSBAR = "EnableShowSysBar";	// 显示顶部系统信息条(电池，时间)
	public static final String KEY_READ_ENABLE_SHOWTOPINFOBAR = "EnableShowTopInfoBar"; // 显示顶部信息条
	public static final String KEY_READ_ENABLE_SHOWBOTTOMINFOBAR = "EnableShowBottomInfoBar"; // 显示底部信息条
	public static final String KEY_READ_ENABLE_INDENT = "EnableIndent";	// 是否开启首行缩进
	public static final String KEY_READ_ENABLE_TWOPAGE = "EnableTwoPage"; // 是否开启两页阅读
	public static final String KEY_READ_ENABLE_AUTOSCROLL = "EnableAutoScroll"; // 是否开始自动滚屏
	public static final String KEY_READ_ENABLE_SHOWBATTERYNUMBER = "EnableShowBatteryNumber"; // 显示电池电量数字
	public static final String KEY_READ_ENABLE_SHOWIMMERSIVE = "EnableShowImmersive";	// 显示沉浸模式
	public static final String KEY_READ_ENABLE_FULLSCREENNEXTPAGE = "EnableFullScreenNextPage";	// 点击任意翻页
	public static final String KEY_READ_ENABLE_CUSTOMLIGHTUP = "EnableCustomLightUp";	// 自定义时间亮屏
	public static final String KEY_READ_ENABLE_RESTMIND = "EnableRestMind";	// 护眼提醒
	public static final String KEY_READ_ENABLE_ANNOTATION = "KEY_READ_ENABLE_ANNOTATION";	// 阅读注释
	public static final String KEY_READ_ENABLE_AUTOCLOUD = "AutoCloudSysch";	//自动云同步(自动同步阅读记录、书架、收藏、书评)
	public static final String KEY_READ_SHOWLASTLINE = "ShowLastLine";	// 显示章末空白行
	public static final String KEY_ENABLE_DRAW_LINEAREA = "EnableDrawLineArea";	// 绘制行区域
	public static final String KEY_ENABLE_DRAW_SECTAREA = "EnableDrawSectArea";	// 绘制段区域
	public static final String KEY_ENABLE_DRAW_MARGINAREA = "EnableDrawMarginArea";	// 绘制边区域
	public static final String KEY_ENABLE_DRAW_RENDERAREA = "EnableDrawRenderArea";	// 绘制绘制区域

	// 阅读画面
	public static final String KEY_READ_FONTSIZE = "FontSize";	// 字体大小
	public static final String KEY_READ_BRIGHTNESS = "Brightness";	// 白天屏幕亮度
	public static final String KEY_READ_ENABLE_POSITIONBYPAGE = "EnableShowPositionByPage";	// 按页显示阅读位置
	public static final String KEY_READ_BRIGHTNESS_NEIGHT = "NeightBrightness";	// 夜间屏幕亮度
	public static final String KEY_READ_AUTOBRIGHTNESS = "AutoBrightness";	// 白天自动亮度级别
	public static final String KEY_READ_AUTOBRIGHTNESS_NEIGHT = "NeightAutoBrightness";	// 夜间自动亮度级别
	public static final String KEY_READ_RESTMINDTIME = "RestMindTime";	// 护眼提醒时间
	public static final String KEY_READ_AUTOSCROLLMODE = "AutoScrollMode";	//自动滚屏滚屏模式
	public static final String KEY_READ_AUTOSCROLLSPEED = "AutoScrollSpeed"; // 自动滚屏速度
	public static final String KEY_READ_LAYOUT_FONT_COLOR = "FontColor"; // 信息条字体颜色
	public static final String KEY_READ_LAYOUT_INFOBAR_HEIGHT = "InfoBarHEIGHT"; // 信息条高度
	public static final String KEY_READ_LAYOUT_NAME = "LayoutName"; // 版式
	public static final String KEY_READ_LAYOUT_THUMB = "LayoutThumb"; // 版式缩略图
	public static final String KEY_READ_LAYOUT_WEIGHT = "LayoutWeight"; // 版式权重(也可表示下载量)
	/**
	 * Besides these two unsuffixed paddings, layout geometry keys come in three sets with the
	 * suffixes Scroll, One and Two, each having four margins (T, B, L, R), four paddings and a
	 * RealBook entry: nine keys per set.
	 */
	public static final String KEY_READ_LAYOUT_PADDING_LEFT = "PaddingLeft"; // 版式填充左
	public static final String KEY_READ_LAYOUT_PADDING_TOP = "PaddingTop"; // 版式填充上
	public static final String KEY_READ_LAYOUT_MARGIN_T_SCROLL = "MarginTScroll"; // 滚屏版式上外边界
	public static final String KEY_READ_LAYOUT_MARGIN_B_SCROLL = "MarginBScroll"; // 滚屏版式下外边界
	public static final String KEY_READ_LAYOUT_MARGIN_L_SCROLL = "MarginLScroll"; // 滚屏版式左外边界
	public static final String KEY_READ_LAYOUT_MARGIN_R_SCROLL = "MarginRScroll"; // 滚屏版式右外边界
	public static final String KEY_READ_LAYOUT_PADDING_T_SCROLL = "PaddingTScroll"; // 滚屏版式上内边界
	public static final String KEY_READ_LAYOUT_PADDING_B_SCROLL = "PaddingBScroll"; // 滚屏版式下内边界
	public static final String KEY_READ_LAYOUT_PADDING_L_SCROLL = "PaddingLScroll"; // 滚屏版式左内边界
	public static final String KEY_READ_LAYOUT_PADDING_R_SCROLL = "PaddingRScroll"; // 滚屏版式右内边界
	public static final String KEY_READ_LAYOUT_REALBOOK_SCROLL = "RealBookScroll"; // 滚屏真书信息
	
	/**
	 * Same nine-key pattern as the scroll set; each value differs from its scroll twin only in the
	 * suffix, so MarginTScroll becomes MarginTOne.
	 */
	public static final String KEY_READ_LAYOUT_MARGIN_T_ONE = "MarginTOne"; // 单页版式上外边界
	public static final String KEY_READ_LAYOUT_MARGIN_B_ONE = "MarginBOne"; // 单页版式下外边界
	public static final String KEY_READ_LAYOUT_MARGIN_L_ONE = "MarginLOne"; // 单页版式左外边界
	public static final String KEY_READ_LAYOUT_MARGIN_R_ONE = "MarginROne"; // 单页版式右外边界
	public static final String KEY_READ_LAYOUT_PADDING_T_ONE = "PaddingTOne"; // 单页版式上内边界
	public static final String KEY_READ_LAYOUT_PADDING_B_ONE = "PaddingBOne"; // 单页版式下内边界
	public static final String KEY_READ_LAYOUT_PADDING_L_ONE = "PaddingLOne"; // 单页版式左内边界
	public static final String KEY_READ_LAYOUT_PADDING_R_ONE = "PaddingROne"; // 单页版式右内边界
	public static final String KEY_READ_LAYOUT_REALBOOK_ONE = "RealBookOne"; // 单页真书信息
	
	/**
	 * Values follow the pattern role, then side letter, then mode, so the two-page left padding
	 * key is PaddingLTwo and the two-page top margin is MarginTTwo.
	 */
	public static final String KEY_READ_LAYOUT_MARGIN_T_TWO = "MarginTTwo"; // 双页版式上外边界
	public static final String KEY_READ_LAYOUT_MARGIN_B_TWO = "MarginBTwo"; // 双页版式下外边界
	public static final String KEY_READ_LAYOUT_MARGIN_L_TWO = "MarginLTwo"; // 双页版式左外边界
	public static final String KEY_READ_LAYOUT_MARGIN_R_TWO = "MarginRTwo"; // 双页版式右外边界
	public static final String KEY_READ_LAYOUT_PADDING_T_TWO = "PaddingTTwo"; // 双页版式上内边界
	public static final String KEY_READ_LAYOUT_PADDING_B_TWO = "PaddingBTwo"; // 双页版式下内边界
	public static final String KEY_READ_LAYOUT_PADDING_L_TWO = "PaddingLTwo"; // 双页页版式左内边界
	public static final String KEY_READ_LAYOUT_PADDING_R_TWO = "PaddingRTwo"; // 双页版式右内边界
	public static final String KEY_READ_LAYOUT_REALBOOK_TWO = "RealBookTwo"; // 双页真书信息
	
	/**
	 * Distinct from KEY_READ_ENABLE_SHOWSYSBAR: that value is EnableShowSysBar and this one
	 * ShowSysBar, so the two name separate settings.
	 */
	public static final String KEY_READ_LAYOUT_SHOWSYSBAR = "ShowSysBar"; // 是否显示系统信息条
	public static final String KEY_READ_LAYOUT_SHOWINFOBAR = "ShowInfoBar"; // 是否显示阅读信息条
	public static final String KEY_READ_STYLE_NAME = "StyleName"; // 环境
	public static final String KEY_READ_STYLE_THUMB = "StyleThumb"; // 环境缩略图
	public static final String KEY_READ_STYLE_WEIGHT = "StyleWeight";// 环境权重(也可表示下载量)
	public static final String KEY_READ_STYLE_LINESPACE = "LineSpace"; // 环境行间距
	public static final String KEY_READ_STYLE_SECTSPACE = "SectSpace"; // 环境段间距
	public static final String KEY_READ_STYLE_INDENTCHAR = "IndentChar"; // 环境缩进字符
	public static final String KEY_READ_STYLE_REC = "ReadStyleRec"; // 阅读风格推荐
	public static final String KEY_READ_CUSTOMLIGHTUPTIME = "CustomLightUpTime";// 定时亮屏时间设置	
	public static final String KEY_READ_PROGRESS_MODE = "CustomReadProgressMode"; // 位置显示模式
	public static final String KEY_READ_PROGSTYLE = "CustomReadProgStyle"; // 阅读进度条样式
	public static final String KEY_READ_VOLUMEKEY = "VolumeKey";// 音量键的功能
	
	public static final String KEY_READ_BOOKEFFECTMODE = "BookEffectMode";// 翻页效果模式
	public static final String KEY_READ_ENABLE_CHMZOOM = "EnableChmZoom";// CHM全页模式下图片缩放

	// TTS设置 
	public static final String KEY_READ_TTS_MODE = "TTSMode"; // TTS 模式
	public static final String KEY_READ_TTS_EXIT_TIMEOUT = "TTSExitTimeout"; // TTS 清除超时
	public static final String KEY_READ_TTS_SPEED = "TTSSpeed"; // TTS 速度
	public static final String KEY_READ_TTS_VOICE_LOCAL = "TTSVoiceL"; // TTS 本地发音
	public static final String KEY_READ_TTS_VOICE_ONLINE = "TTSVoiceO"; // TTS 在线发音
	public static final String KEY_READ_TTS_VOICENAME_LOCAL = "TTSVoiceNameL"; // TTS 本地发音名称
	public static final String KEY_READ_TTS_VOICENAME_ONLINE = "TTSVoiceNameO"; // TTS 在线发音名称
	public static final String KEY_READ_TTS_RESTMINDTIME = "TTSRestMindTime";	// TTS 护眼提醒
	/**
	 * The only int in this group; it is a value in its own right, not a name like the strings
	 * around it.
	 */
	public static final int READ_TTS_INDEX_DEFAULT = 0; // TTS 缺省索引
	public static final String KEY_READ_TTS_DEFAULT_VOICE = "##_##_##"; // TTS 缺省语音
	
	/**
	 * These four keys use their own field name as their value, so the text matches the Java name
	 * exactly.
	 */
	public static final String KEY_TTS_ENGINE = "KEY_TTS_ENGINE";
	public static final String KEY_TTS_DATURL = "KEY_TTS_DATURL";
	public static final String KEY_TTS_SLIENT_RESOURCE = "KEY_TTS_SLIENT_RESOURCE";
	public static final String KEY_TTS_DAT_VERSION = "KEY_TTS_DAT_VERSION";
	
	// 是否仅查看自己发表的意见
	public static final String KEY_SETTING_SENDIDEA_ONLYFORSELF = "setting_sendidea_onlyforself";

	// 皮肤
	public static final String KEY_READER_SKIN = "ReaderTheme";
	public static final String KEY_READ_THEME_DAY_NAME = "DayThemeName"; // 主题名字
	public static final String KEY_READ_THEME_DAY_THEMB = "DayThumb"; // 主题缩略图
	/**
	 * Layout, style and theme weights are three separate keys (LayoutWeight, StyleWeight,
	 * ThemeWeight); none shares a value with another.
	 */
	public static final String KEY_READ_THEME_DAY_WEIGHT = "ThemeWeight"; // 权重(也可表示下载量)
	public static final String KEY_READ_THEME_DAY_FONTCOLOR = "DayFontColor"; // 字体颜色
	public static final String KEY_READ_THEME_DAY_FONTFAMILY = "DayFontFamily"; // 字体类型
	public static final String KEY_READ_THEME_DAY_FONT_EN_FAMILY = "DayFontEnFamily"; // 英文字体类型
	public static final String KEY_READ_THEME_DAY_NIGHTMODE = "NightMode";//是否是夜间模式
	public static final String KEY_READ_THEME_DAY_USEBGIMG = "DayUseBgImg";//是否使用背景图
	public static final String KEY_READ_THEME_DAY_BGCOLOR = "DayBgColor"; // 背景颜色
	public static final String KEY_READ_THEME_DAY_BGIMGPATH = "DayBgImgPath"; // 背景图路劲
	public static final String KEY_READ_THEME_DAY_BGMP3 = "DayInfoBgMp3";// 信息栏拨号音乐
	public static final String KEY_READ_THEME_DAY_INFOCOLOR = "DayInfoFontColor"; // 信息栏字体颜色
	public static final String KEY_READ_THEME_DAY_INFOFFAMILY = "DayInfoFontFamily"; // 信息栏字体类型
	public static final String KEY_READ_THEME_DAY_INFOBGCOLOR = "DayInfoBgColor"; // 信息栏背景颜色
	public static final String KEY_READ_USETHEME_TYPE = "UseThemeType";// 阅读器使用哪种配替（0为绑定的阅读环境，1为我的配置）
	public static final String KEY_READ_USETHEME_FILE = "UseThemeFile";// 阅读器使用当前的主题文件
	public static final String KEY_READ_USESTYLE_FILE = "UseStyleFile";// 阅读器使用当前的阅读环境文件
	public static final String KEY_READ_USELAYOUT_FILE = "UseLayoutFile";// 阅读器使用当前的版式文件
	
	public static final String KEY_GEN_LAST_BROWSE_DIR = "LastBrowseDir"; // 上次文件浏览目录
	public static final String KEY_FONT_PATH = "FontPath"; // 字体路径
	public static final String KEY_GEN_BOOK_LIBRARY = "BookLibrary"; // 新书发现书库
	public static final String KEY_GEN_BACKUP_PATH = "BackupPath"; // 备份路径
	
	public static final String KEY_BITMAP_EDGER = "BitmapEdger";// 去白边
	public static final String KEY_GEN_ICON_TYPE = "IconType"; // 应用程序图标
	public static final String KEY_HVLAYOUT = "KEY_HVLAYOUT"; // 横竖屏切换。0：跟系统，1：竖屏，2：横屏
	public static final String KEY_REST_INTERVAL = "RestInterval"; // 护眼提醒设置
	public static final String KEY_HIGHLIGHT_LINE_COLOR = "HighlightColor"; // 高亮线颜色
	public static final String KEY_CHAP_DIR_CHECKED_TIME = "chap_dir_checked_time"; // 检测书籍目录是否变化的时间
	
	// 书架
	public static final String KEY_BOOKSHELF_READMODE = "BookShelfSortMode"; // 书架排序模式
	public static final String KEY_BOOKSHLEF_CLASSLIST = "BookShlefClassList"; // 上次浏览类型列表
	public static final String KEY_BOOKSHLEF_CLASSNAME = "BookShlefClassName"; // 上次浏览类型名称
	public static final String KEY_RECENTLIST_FILTER_TYPE = "RecentListFilterType"; // 最近阅读列表的过滤类型
	public static final String KEY_RECENTLISt_SORT_TYPE = "RecentListSortType"; // 最近阅读列表的排序类型
	public static final String KEY_FILEBROWSER_FILTER_TYPE = "FileBrowserFilterType"; // 文件浏览列表的过滤类型
	public static final String KEY_FILEBROWSER_SORT_TYPE = "FileBrowserSortType"; // 文件浏览列表的排序类型
	public static final String KEY_EPUB_CHANGE_FONT = "EpubChangeFont"; // 被修改了的Epub字体,文件路径

	//数据文件后缀名
	public static final String LASTPAGE_HEAD_PDB_PAGE = "/PDB_page_";
	public static final String LASTPAGE_HEAD_PDB_BYTE = "/PDB_byte_"; 
	public static final String LASTPAGE_HEAD_PDB_RBYTE = "/PDB_rbyte_"; 
	public static final String LASTPAGE_HEAD_TXT_URL = "/TXT_page_"; 
	public static final String LASTPAGE_HEAD_TXT_BYTE = "/TXT_byte_";
	public static final String LASTPAGE_HEAD_UMD_IMG = "/UMD_c"; 
	public static final String LASTPAGE_HEAD_UMD_BYTE = "/UMD_byte_";
	public static final String LASTPAGE_HEAD_EPUB_CHAPTER = "/EPUB_c_"; 
	/**
	 * Starts with a vertical bar rather than a slash, so it can follow a slash-led header in one
	 * string with the bar as separator; for example /EPUB_c_ + 3 + |b_ + 120 gives
	 * /EPUB_c_3|b_120.
	 */
	public static final String LASTPAGE_HEAD_EPUB_BYTE = "|b_"; 
	public static final String LASTPAGE_HEAD_EBK3_CHAPTER = "/EBK3_c_"; 
	public static final String LASTPAGE_HEAD_EBK2_BYTE = "/EBK2_byte_";
	public static final String LASTPAGE_HEAD_EBK3_BYTE = "|EBK3_byte_";
	
	// 书架画面
	public static final String KEY_FULL_SCREEN_ENABLE = "FullScreenEnable";	// 书架全屏显示
	public static final String KEY_RIGHT_SIDE_ENABLE = "RightSideEnable";	// 启用书架右侧工具栏
	public static final String KEY_SHOW_OPTION_MENU_ENABLE = "ShowOptionMenu";	// 启用书架点击空白处显示菜单
	public static final String KEY_RIGHT_SIDE_WIDTH = "RightSideWidth";	// 右侧工具栏宽度

	// 设定画面
	public static final String KEY_KEEP_SCREEN_ON = "KeepScreenOn";			// 屏幕常亮	
	public static final String KEY_SCREEN_ORIENTATION = "ScreenOrientation";	// 横竖屏设置
	public static final String KEY_DISABLE_SHELF_COVER = "DisableShelfCover";	// 阅读画面背景
	public static final String KEY_DISABLE_ONLINE_COVER = "DisableOnlineCover"; // 在线阅读弹出封面
	public static final String KEY_DISABLE_ANIMATION = "DisableAntimation";		// 关闭动画
	public static final String KEY_DISABLE_NOTIFICATION = "DisableNotification";// 关闭声音
	public static final String KEY_EBK3_ONLINE_CACHE_CHAP_SIZE = "Ebk3CacheChapLen";// Ebk3在线缓存章节大小
	public static final String KEY_READ_SCREEN_DIRECTION = "ScreenDirection";		// 阅读画面方向
	public static final String KEY_ONLINE_SHOW_IMAGE = "OnlineShowImage";	           // 是否显示正文图片
	
	// 设定附属
	public static final String KEY_SCREEN_BRIGHTNESS = "ScreenBrightness";		// 亮度调节
	public static final String KEY_SCREEN_BRIGHTNESS_STEP = "ScreenBrightnessStep";	// 亮度调节步长
	public static final String KEY_DISABLE_COVER_FLOW = "DisableCoverFlow";			// 禁止封面特效
	/**
	 * Hour and minute are kept under two separate keys; this one pairs with KEY_SCREEN_OFF_MIN.
	 */
	public static final String KEY_SCREEN_OFF_HOUR = "ScreenOffHourKey";
	public static final String KEY_SCREEN_OFF_MIN = "ScreenOffMinKey";			// 自动关闭屏幕时间
	public static final String KEY_AUTO_NIGHT_MODE = "AutoNightMode";			// 自动日夜模式
	
	// 完美设置
	public static final String KEY_RECOMMEND = "EnableRecommend";				// 启用智能推荐
	public static final String KEY_NIGHT = "EnableNight";						// 启用夜间模式
	public static final String KEY_PUSH_SWITCH = "EnablePush";					// 启用推送功能
	public static final String KEY_APP_LOCK_SWITCH = "EnableAppLock";			// 启用应用锁
	public static final String KEY_APP_LOCK_PASSWORD = "AppLockPassword";		// 应用锁的密码
	public static final String KEY_COMMUNITY_TIP_SWITCH = "EnableCommunityTip"; // 启用新动态提醒
	public static final String KEY_MSG_BANNER = "EnableMsgBanner";
	
	//设定皮肤方案
	public static final String ALLBOOK = "全部图书";
	public static final String DEFAULT_CLASS_NAME = "书架";
	/**
	 * Built by concatenating constants, so it is itself a compile-time constant; it expands to
	 * [{className:全部图书,classType:0}], with the class name taken from ALLBOOK, so editing ALLBOOK
	 * changes this text as well.
	 */
	public static final String ALLBOOK_TYPE = "[{className:"+ALLBOOK+",classType:0}]";
	public static final String KEY_IS_SHOW_UPDATE_INFO = "IsShowUpdateInfo"; // 是否展示皮肤升级提示信息
	
	// 自动下载字体
	public static final String KEY_AUTO_DOWNLOAD_FONT = "atuo_download_font"; // 是否自动下载字体
	
	//Cartoon picture read mode
	public static final String KEY_CARTOON_READMODE = "CartoonReadMode"; // 漫画阅读模式
	public static final String KEY_CARTOON_MENUGUIDE_P = "MenuGuide_p"; //竖屏菜单引导
	public static final String KEY_CARTOON_MENUGUIDE_L = "MenuGuide_l";//横屏菜单引导
	public static final String KEY_CARTOON_CHAPTER_DOWN = "CartoonGuideChapterDownload"; //章节预下载引导
	public static final String KEY_CARTOON_SCREENPORTRAIT = "ScreenPortrait";// 上一次阅读时屏幕方向
	public static final String KEY_CARTOON_NET_ALERT = "cartoon_net_alert";
	public static final String KEY_CARTOON_MENUGUIDE_FUNCTION = "MenuGuideFunction";//重力感应开关引导
	public static final String KEY_CARTOON_DOUBLE_CLICK_ZOOMABLE = "DclickZoomable";///漫画双击放大
	public static final String KEY_CARTOON_SENSOR_ENABLE = "SensorEnable";// 传感器控制引导
	public static final String KEY_COMIC_READMODE = "ComicReadMode";
	/**
	 * Each configuration flag is a single bit, from bit 0 to bit 10, so any set of them combines
	 * with | into one int without collision and is tested with &. Example: OPENGL | TWO_PAGE |
	 * INDENT = 0x01 + 0x04 + 0x100 = 0x105, and 0x105 & FLAG_CONFIG_ENABLE_REALBOOK is 0.
	 */
	public static final int FLAG_CONFIG_ENABLE_OPENGL = 0x01;			// 是否启用openGL	
	public static final int FLAG_CONFIG_ENABLE_REALBOOK = 0x02;			// 是否开启真书阅读
	public static final int FLAG_CONFIG_ENABLE_TWO_PAGE = 0x04;			// 是否开启两页阅读	
	public static final int FLAG_CONFIG_ENABLE_SHOW_SYSBAR = 0x08;			// 显示顶部系统信息条(电池，时间)
	public static final int FLAG_CONFIG_ENABLE_SHOW_TOPINFOBAR = 0x10;	// 显示顶部信息条
	public static final int FLAG_CONFIG_ENABLE_SHOW_BOTTOMINFOBAR = 0x20;	// 显示底部信息条
	public static final int FLAG_CONFIG_ENABLE_TURN_PAGE_VOLUMEKEY = 0x40;	// 音量键翻页
	public static final int FLAG_CONFIG_ENABLE_TURN_PAGE_FULLSCREEN = 0x80;	// 点击任意翻页
	public static final int FLAG_CONFIG_ENABLE_INDENT = 0x100;	// 是否开启首行缩进
	/**
	 * Written in decimal, but 512 is 0x200, the bit between 0x100 and 0x400, so the run of flags
	 * has no gap; all eleven together give 0x7FF, which is 2047.
	 */
	public static final int FLAG_CONFIG_ENABLE_NIGHTMODE = 512;	// 是否是夜间模式
	/**
	 * Highest flag, bit 10; a new flag would need 0x800 or above to stay clear of the existing
	 * bits.
	 */
	public static final int FLAG_CONFIG_ENABLE_IMMERSIVE = 0x400;	
	
	/**
	 * Separate from KEY_CARTOON_READMODE: this value is the short crm and that one
	 * CartoonReadMode, so they name different entries.
	 */
	public static final String CARTOON_READ_MODE = "crm";
	public static final String CARTOON_CHAPTER_SORT = "chapter_sort";
	public static final String CARTOON_UPDATE_PAINT_NUM = "new_paint_num";//漫画更新图片数目
	public static final String KEY_CARTOON_DANMU = "bookCartoon_danmu";

	public static final String KEY_PROTECT_EYES_DIM = "KEY_PROTECT_EYES_DIM";//保护色：护眼模式的淡黄色
	public static final String KEY_PROTECT_EYES_COLOR = "KEY_PROTECT_EYES_COLOR";//值为一个int颜色
	public static final String KEY_PROTECT_EYES_MODE = "KEY_PROTECT_EYES_MODE";//保护色：护眼模式 /默认关闭
	public static final String KEY_PROTECT_EYES_POP = "KEY_PROTECT_EYES_POP";//保护色：护眼模式(设置页的蒙层) 
	public static final String KEY_PROTECT_EYES_INTENSITY = "KEY_PROTECT_EYES_INTENSITY";// 阅读画面的护眼色深浅程度

	/**
	 * Format codes use -1 for unknown and 1 to 30 with no gaps. No format uses 0, so an int left
	 * at its default of 0 matches none of them. BOOKTYPE_NONE (11) is an ordinary code in the
	 * middle of the run, not the unknown marker.
	 */
	public static final int BOOKTYPE_UNKNOWN = -1;
	public static final int BOOKTYPE_TXT = 1;//txt
	public static final int BOOKTYPE_UMD = 2;//umd
	public static final int BOOKTYPE_CHM = 3;//chm
	public static final int BOOKTYPE_HTM = 4;//html
	public static final int BOOKTYPE_OEB = 5;//oeb
	public static final int BOOKTYPE_IMG = 6;//图片
	public static final int BOOKTYPE_PDB = 7;//PDB
	public static final int BOOKTYPE_EBK2 = 8;//EBK2
	public static final int BOOKTYPE_EBK3_F = 9;//EBK3区块式
	public static final int BOOKTYPE_EBK3_O = 10;//EBK3全文式
	public static final int BOOKTYPE_NONE = 11;//其他类型
	public static final int BOOKTYPE_PDF = 12;
	public static final int BOOKTYPE_NET = 13;//网络书籍
	public static final int BOOKTYPE_OFFICE_DOC = 14;//office 老版本word
	public static final int BOOKTYPE_OFFICE_DOCX = 15;//office word
	public static final int BOOKTYPE_OFFICE_WPS = 16;//office wps文档
	public static final int BOOKTYPE_OFFICE_XLS = 17;//office execl文档
	public static final int BOOKTYPE_OFFICE_XLSX =18;//OFFICE execl2007文档
	public static final int BOOKTYPE_OFFICE_ET = 19;//office et表格
	public static final int BOOKTYPE_OFFICE_PPT = 20;//office ppt文档
	public static final int BOOKTYPE_OFFICE_PPTX = 21;//office 2007ppt文档
	public static final int BOOKTYPE_OFFICE_DPS = 22;//office dps演示文档
	public static final int BOOKTYPE_OPUB = 23;// opub(自有Obk开放格式文件，epub的加密)
	public static final int BOOKTYPE_SERIALIZED_EPUB = 24;// epub 连载新增
	public static final int BOOKTYPE_MOBI = 25;// Mobi 新增
	public static final int BOOKTYPE_VOICE = 26;//语音文件
	public static final int BOOKTYPE_ALBUM = 27;//有声专辑
	public static final int BOOKTYPE_CARTOON = 28;//漫画
	public static final int BOOKTYPE_NOTEBOOK = 29;//记事本
	public static final int BOOKTYPE_NOTEBOOK_PDF = 30;//PDF笔记本
	
	/**
	 * These extra names are public static but not final, so they are not compile-time constants:
	 * each use reads the field at runtime, and an assignment anywhere changes the name for every
	 * later reader.
	 */
	public static String INTENT_EXTRA_FILE_PATH = "FilePath"; // 文件路径
	public static String INTENT_EXTRA_CHAP_INDEX = "ChapIndex"; // 打开指定书籍的指定章节
	public static String INTENT_EXTRA_GOTO_CHAPTER = "gotoChapter"; // 跳转到批定的章节
	public static String INTENT_EXTRA_ONLINE_READ = "OnlineRead"; // 在线阅读
	public static String INTENT_EXTRA_SHELF_HIDE = "ShelfHide"; // 隐藏书架
	public static String INTENT_EXTRA_FROM_WEB = "FromWeb"; // 从网页进入下载

	public static String INTENT_EXTRA_BOOK_ENTERTWS = "enterTws";//本地听书使用：进入听书的标识
	
	public static String INTENT_EXTRA_AUDIO_ID = "audioId";//有声专辑AudioId
	public static String INTENT_EXTRA_AUDIO_CHAPTER_ID = "audioChapterId";//有声专辑章节Id
	public static String INTENT_EXTRA_RELATION_BOOK_ID = "audioRelationBookId";//有声专辑bookId
	public static String INTENT_EXTRA_AUDIO_TYPE = "audioType";//跳转到有声专辑1章节、2专辑、3试听
	public static String INTENT_EXTRA_POSITION = "readPosition";//专辑阅读位置
	
	public static String INTENT_EXTRA_BOOK_GROUP_ID = "BookGroupId"; // 书籍组ID
	public static String INTENT_EXTRA_BOOK_ID = "BookId"; // 书籍ID
	
	public static String INTENT_EXTRA_BOOK_NAME = "BookName"; // 书籍名称
	public static String INTENT_EXTRA_SOURCE = "Source"; // 哪里-接口Id
	public static String INTENT_EXTRA_CHAPTER_ID = "ChapterId"; // 章节ID
	public static String INTENT_EXTRA_EXT_JSON = "ExtJson";
	
	//ZYBook类型
	public static final int ZY_BOOK_TYPE_NONE = 0;
	public static final int ZY_BOOK_TYPE_MAGAZINE = 1;
	public static final int ZY_BOOK_TYPE_CARTOON = 2;
	public static final int ZY_BOOK_TYPE_VOICE = 3;
	/**
	 * Serialized EPUB is 4 in this set but 24 in the BOOKTYPE set; the two codes are not
	 * interchangeable.
	 */
	public static final int ZY_BOOK_TYPE_SERIALIZED_EPUB = 4;
	
	//ZYBook来源
	public static final int ZY_BOOK_SRC_NONE = 0;
	public static final int ZY_BOOK_SRC_NEWUSER = 1;
	public static final int ZY_BOOK_SRC_RECOMEND = 2;
	public static final int ZY_BOOK_SRC_INNER = 3;//产品内链接
	public static final int ZY_BOOK_SRC_IMPORT = 4;
	public static final int ZY_BOOK_SRC_BK_WD = 5;
	
	//版式类型
	public static final int ZY_LAYOUT_TYPE_UNSET = 0; // 未设置
	public static final int ZY_LAYOUT_TYPE_HORIZONTAL = 1; // 横向阅读
	public static final int ZY_LAYOUT_TYPE_VERTICAL = 2; // 纵向阅读

}
