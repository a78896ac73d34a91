/*
 * Holds only public static final values: String keys, names, action strings and path heads, plus
 * small int and byte code sets and a few strings built from other constants. Blank lines and short
 * header notes group them. There are no methods and no mutable state, so no call order matters.
 * Every field is a compile-time constant, so the Java compiler copies its value into each class
 * that reads it; after a value changes, those classes must be recompiled or they keep the old
 * value. The int code sets all share the type int, so a number from one set can equal a number
 * from another.
 */
package com.torbedor.readFunc.base.app;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and the class is not
 * final. Every member is static, so no instance is needed to read any value.
 */
public class CONSTANT {

	// 其他
	public static final String BOOK_SHELF_ACTIVE_CONTENT = "book_shelf_content";
	public static final String KEY_CHAT_STORY_SORT = "chat_story_sort"; // 存放小说漫画排序Key
	public static final String CARTOON_CHAPTER_SORT = "chapter_sort"; // 存放漫画章节排序Key
	public static final String CARTOON_UPDATE_PAINT_NUM = "new_paint_num"; // 新漫画更新章节个数
	/**
	 * The value "crm" differs from the value of KEY_CARTOON_READMODE further down
	 * ("CartoonReadMode"). The names look alike, but the strings are unequal, so a lookup by one
	 * never matches an entry made with the other.
	 */
	public static final String CARTOON_READ_MODE = "crm";
	/**
	 * Both this value and the next are bare file names ending in .apk, with no directory part.
	 */
	public static final String HUA_FU_BAO_APK = "huafubao.apk";
	public static final String ZHI_FU_BAO_APK = "alipay.apk";
	public static final String ZHI_FU_BAO_PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	/**
	 * This value is taken from ZHI_FU_BAO_PARTNER rather than written out, so the two always hold
	 * the same string; changing the partner value changes the seller value too.
	 */
	public static final String ZHI_FU_BAO_SELLER = ZHI_FU_BAO_PARTNER;
	public static final String ZHI_FU_BAO_RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";
	public static final String ZHI_FU_BAO_RSA_ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDCdEstlziOUXTkMprijV5w5471s2bEAx80Y0VXO/Y6DxmWdMZjNl+wleb5ks1jC+1TqjCJkfdXGcH6UazyfgxYT64zNKETsHXIOY90JfNhKtV6swERH7OLBMyTr8VlT8TlLSusBM1k7IHi+kWucV180AoIwQHjxzAfEybiahi9EwIDAQAB";
	public static final String ZY_SKIN = "zy.skin";
	/**
	 * This pair uses 0 for portrait and 1 for landscape. Android's ActivityInfo uses the reverse
	 * (landscape 0, portrait 1), so these two must not be passed where the platform expects its
	 * own orientation codes.
	 */
	public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
	public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
	/**
	 * These four codes are declared as byte and take the values 1 to 4. An int literal may be
	 * assigned to a byte only when it fits in -128..127, so a new code of 128 would not compile
	 * without a cast.
	 */
	public static final byte FILE_DOWN_TYPE_APK = 1;
	public static final byte FILE_DOWN_TYPE_SKIN = 2;
	public static final byte FILE_DOWN_TYPE_FONT = 3;
	public static final byte FILE_DOWN_TYPE_PDF_PLUGIN = 4;
	public static final String GOOGLE_PAY = "GooglePay";
	public static final String GOOGLE_XOR_KEY_2 = "YOUR_GOOGLE_XOR_KEY";
	public static final String FROM_PAGE_INFO = "FROM_PAGE_INFO"; // Fragment,Acitivty传页面信息用
	public static final int ANDROID_FID = 41;
	/**
	 * Together with COVER_HEI this gives 106 by 96, so a box built from the pair is 10 wider than
	 * it is tall.
	 */
	public static final int COVER_WID = 106;
	public static final int COVER_HEI = 96;
	public static final String LOG_VERSION = "1.0.1";
	/**
	 * -1 lies below zero, so it never equals a value of 0 or more. A read that returns it can be
	 * told apart from a stored 0.
	 */
	public static final int SP_DEFAULT_VALUE = -1;
	public static final String JIANFAN_LEXICON_FILE_NAME = "mb_dissymmertic.txt"; // 简繁转换词库文件
	/**
	 * The fully qualified class name is held as a plain string literal. Renaming or moving that
	 * class does not update this text, so it must be edited by hand to match.
	 */
	public static final String COMPONENT_NAME_ACTIVITYAPPLOCK = "com.torbedor.iReader.applock.ActivityAppLock";

	/**
	 * From here to the app-lock header the values are CamelCase words that mostly echo the
	 * constant names. Other text must equal the value, not the name.
	 */
	public static final String KEY_LAST_LAUNCH_TIME = "lastLaunchTime";
	public static final String KEY_KEEP_SCREEN_ON = "KeepScreenOn";
	public static final String KEY_FULL_SCREEN_ENABLE = "FullScreenEnable";
	public static final String KEY_SHOW_OPTION_MENU_ENABLE = "ShowOptionMenu";
	public static final String KEY_MAXREADMODE = "MaxReadMode";
	public static final String KEY_AUTO_SHOW_INVITE = "AutoShowInvite";
	public static final String KEY_INVITE_BACK_SHARE = "InviteBackShare";
	public static final String KEY_INVITE_READ_SHARE = "InviteReadShare";
	/**
	 * The stored text is spelled "HasAddShorCut". Code should refer to the constant rather than
	 * retype the word, or the strings will not match.
	 */
	public static final String KEY_HAS_ADD_SHORTCUT = "HasAddShorCut";
	public static final String KEY_BOOK_RECOMMEND_DELAY = "BookRecommendUpdateDelay";
	public static final String KEY_RIGHT_SIDE_ENABLE = "RightSideEnable";
	public static final String KEY_RIGHT_SIDE_WIDTH = "RightSideWidth";
	public static final String KEY_SCREEN_BRIGHTNESS = "ScreenBrightness";
	/**
	 * The value of KEY_SCREEN_BRIGHTNESS, "ScreenBrightness", is a prefix of this value
	 * "ScreenBrightnessStep". A startsWith test on the first therefore also accepts the second.
	 */
	public static final String KEY_SCREEN_BRIGHTNESS_STEP = "ScreenBrightnessStep";
	public static final String KEY_SCREEN_ORIENTATION = "ScreenOrientation";
	public static final String KEY_SCREEN_OFF_HOUR = "ScreenOffHourKey";
	public static final String KEY_SCREEN_OFF_MIN = "ScreenOffMinKey";
	public static final String KEY_REST_INTERVAL = "RestInterval";

	// 应用锁
	public static final String KEY_APP_LOCK_SWITCH = "EnableAppLock";
	public static final String KEY_APP_LOCK_PASSWORD = "AppLockPassword";

	public static final String KEY_SHOW_READ_PROGRESS = "showReadProgress";
	public static final String KEY_PRAISE_POPUP = "PraisePopup";
	public static final String KEY_RECOMMEND_HAS_CLICKED = "RecommendClicked";

	/**
	 * Both this value and the next use the spelling "BookShlef" and differ only in their
	 * "ClassName" or "ClassList" endings.
	 */
	public static final String KEY_BOOKSHLEF_CLASSNAME = "BookShlefClassName";
	public static final String KEY_BOOKSHLEF_CLASSLIST = "BookShlefClassList";
	/**
	 * The value reads "BookShelfSortMode" although the name says READMODE. When matching stored
	 * entries, go by the value.
	 */
	public static final String KEY_BOOKSHELF_READMODE = "BookShelfSortMode";
	public static final String KEY_RECENTLISt_SORT_TYPE = "RecentListSortType";
	public static final String KEY_RECENTLIST_FILTER_TYPE = "RecentListFilterType";

	/**
	 * The version-related values run from here through KEY_IS_SHOW_UPDATE_INFO.
	 * KEY_VERSION_UPDATE_TYPE alone joins its words with underscores ("Version_Update_Type"), and
	 * String equality is exact, so the underscores are part of the match.
	 */
	public static final String KEY_VERSION_APPID = "VersionAppID";
	public static final String KEY_VERSION_CHECK_DATE = "VersionCheckDate";
	public static final String KEY_VERSION_INFO = "VersionInfo";
	public static final String KEY_VERSION_URL = "VersionURL";
	public static final String KEY_VERSION_LASTEST = "VersionLastest";
	public static final String KEY_VERSION_TIP_DATE = "VersionTipDate";
	public static final String KEY_VERSION_UPDATE_TYPE = "Version_Update_Type";
	public static final String KEY_IS_SHOW_UPDATE_INFO = "IsShowUpdateInfo";
	public static final String KEY_DIALOG_TIP_JSON = "dialog_tip_json"; // 打开应用时的提示
	public static final String KEY_DIALOG_TIP_IS_UPDATE = "dialog_tip_is_update";
	public static final String KEY_DIALOG_UPDATE_JSON = "dialog_update_json";
	/**
	 * "iReader_version" is a prefix of the next value, "iReader_version_task_use". Code that picks
	 * entries by the prefix of this value also picks up the other one.
	 */
	public static final String KEY_VERSION = "iReader_version";
	public static final String KEY_VERSION_TASK_USE = "iReader_version_task_use";

	public static final String TTS_VERSION = "tts_plug_version";

	public static final String KEY_URL_BACKUP = "Url_BackUp";
	public static final String KEY_URL_RESTORE = "Url_Restore";

	public static final String KEY_GEN_ICON_TYPE = "IconType";
	public static final String KEY_GEN_BACKUP_PATH = "BackupPath";
	public static final String KEY_GEN_BOOK_LIBRARY = "BookLibrary";
	public static final String KEY_GEN_LAST_BROWSE_DIR = "LastBrowseDir";

	/**
	 * Only the first five values here start with "bookshelf_". BOOKSHELF_FOLDER_BOOK_COVER starts
	 * with "bookself_", and the two recommend values carry no shelf prefix at all, so a prefix
	 * match on "bookshelf_" covers only 93 to 97.
	 */
	public static final String BOOKSHELF_SIDEBAR_BUTTON = "bookshelf_sidebar_button";
	public static final String BOOKSHELF_MENU_BUTTON = "bookshelf_menu_button";
	public static final String BOOKSHELF_EBOOK_COVER = "bookshelf_ebook_cover";
	public static final String BOOKSHELF_FOLDER_COVER = "bookshelf_folder_cover";
	public static final String BOOKSHELF_PLUS_COVER = "bookshelf_plus_cover";
	public static final String BOOKSHELF_FOLDER_BOOK_COVER = "bookself_folder_ebook_cover";
	public static final String BOOKSHELF_RECOMMEND_BOOK = "recommend_ebook";
	public static final String BOOKSHELF_RECOMMEND_AD = "recommend_ad";

	/**
	 * The value is "has_show_guide" and shares no text with the constant's name. When tracing
	 * stored data, search for this value, not for the name.
	 */
	public static final String IS_OLD_USER = "has_show_guide"; // 老用户标识
	public static final String HAS_SHOWN_CORRECT_GUIDE = "has_shown_correct_guide"; // 第一次成功阅读引导页，表示已经显示过
	public static final String HAS_CALLED_INIT_BOOKS = "has_called_init_books"; // 是否已经加载过默认的书籍到数据库
	/**
	 * The value is just two characters. A plain text search for it hits many unrelated places, so
	 * search for the constant name instead.
	 */
	public static final String KEY_ACCOUNT_TOKEN = "AT";
	public static final String KEY_USERID = "UserID";
	public static final String KEY_USERNAME = "UserName";
	public static final String KEY_USERTYPE = "UserType";
	public static final String KEY_PASSWORD = "Password";
	public static final String KEY_NICKNAME = "Nickname";
	public static final String KEY_ZYEID = "UserZy";
	public static final String KEY_AVATAR = "UserAvatar";
	/**
	 * The value is the literal "KEY_AVATAR_MODIFIED", which is not the constant's own name (that
	 * ends in LAST_MODIFIED).
	 */
	public static final String KEY_AVATAR_LAST_MODIFIED = "KEY_AVATAR_MODIFIED";
	public static final String KEY_USER_REGISTER_IS_NEW = "UserIsNew";
	public static final String KEY_ALIPAY_ACCESSCODE = "Alipayaccesscode";
	/**
	 * The value "isFromReadPage" is the text that must match, whatever the constant's name
	 * suggests.
	 */
	public static final String KEY_ACTIVITYFEE_FLAG = "isFromReadPage";

	public static final String KEY_USER_REGISTER_INTERVAL = "registerInterval";
	/**
	 * Unlike its neighbours, this value ends with an underscore. That is the same shape as
	 * KEY_DEEP_LINK_PRE below, whose own note says a suffix is appended.
	 */
	public static final String KEY_USER_REGISTER_INTERVAL_SHOW = "IntervalShow_";
	public static final String KEY_LAST_USER_INTERVAL_NAME = "IntervalUser";
	public static final String KEY_USER_GET_GIFT_STATUS = "UserGetGiftStatus";
	public static final String KEY_USER_AREA_GIFT = "UserGetGiftArea";
	public static final String KEY_SP_UNINSTALL_INFO = "UninstallInfo";
	public static final String KEY_USER_THIRD_EMAIL = "UserThirdEmail";
	public static final String KEY_READER_SKIN = "ReaderTheme";
	/**
	 * This value and the next two share the head "ReadFirst" and differ only in Count, Open or
	 * Finish.
	 */
	public static final String KEY_READ_FIRST_COUNT = "ReadFirstCount";
	public static final String KEY_READ_FIRST_OPEN = "ReadFirstOpen";
	public static final String KEY_READ_FIRST_FINISH = "ReadFirstFinish";

	public static final String KEY_TOTAL_RUN_TIMES = "totalRunTimes";

	public static final String KEY_READ_RECORD = "ReadRecord";

	public static final String KEY_FIRST_DELETE_BOOK = "FirstDeleteBook";

	/**
	 * "EnableNight" here, "AutoNightMode" just below and "NightMode" under
	 * KEY_READ_THEME_DAY_NIGHTMODE are three unequal strings. "NightMode" is a suffix of
	 * "AutoNightMode", not a prefix, so a startsWith test on one never accepts the other.
	 */
	public static final String KEY_NIGHT = "EnableNight";

	public static final String KEY_AUTO_NIGHT_MODE = "AutoNightMode";

	public static final String KEY_EBK_DRM_TURN_ON = "ebkDRM";

	// 壳的配置项目
	public static final String KEY_PUSH_TURN_ON = "push_turnon";
	/**
	 * "push_turnon" above and "EnablePush" here differ in both wording and case style, and neither
	 * string is contained in the other.
	 */
	public static final String KEY_PUSH_SWITCH = "EnablePush";

	// 通知开关
	public static final String KEY_NOTIFICATION = "notification";
	/**
	 * Each of these five values starts with "notice_". The value of KEY_NOTIFICATION above,
	 * "notification", does not, so a prefix test on "notice_" leaves it out.
	 */
	public static final String KEY_NOTIFICATION_ACTIVITY = "notice_activity";
	public static final String KEY_NOTIFICATION_RECOMMEND = "notice_recommend";
	public static final String KEY_NOTIFICATION_SIGN = "notice_sign";
	public static final String KEY_NOTIFICATION_TICKET = "notice_ticket";
	public static final String KEY_NOTIFICATION_UPDATE = "notice_update";

	public static final String KEY_FONTS_PACKAGE_VER = "fonts_package_ver";

	public static final String KEY_DISABLE_SHELF_COVER = "DisableShelfCover";
	public static final String KEY_DISABLE_ONLINE_COVER = "DisableOnlineCover";
	/**
	 * The stored text is spelled "DisableAntimation". Refer to the constant rather than retyping
	 * the word.
	 */
	public static final String KEY_DISABLE_ANIMATION = "DisableAntimation";
	public static final String KEY_DISABLE_NOTIFICATION = "DisableNotification";
	public static final String KEY_DISABLE_COVER_FLOW = "DisableCoverFlow";
	public static final String KEY_ONLINE_SHOW_IMAGE = "OnlineShowImage";
	/**
	 * The value is "NetPublicSwitch"; the "Date" in the constant's name has no match in the
	 * string.
	 */
	public static final String KEY_NET_PUBLIC_SWITCH_DATE = "NetPublicSwitch";
	public static final String KEY_HAS_REQUEST_INIT_BOOKS = "key_has_request_init_books";

	public static final String KEY_READ_MODE = "ReadMode";
	/**
	 * "ScreenDirection" is a different string from the value of KEY_SCREEN_ORIENTATION
	 * ("ScreenOrientation"), so the two never match each other.
	 */
	public static final String KEY_READ_SCREEN_DIRECTION = "ScreenDirection";
	public static final String KEY_READ_ENABLE_AUTOTURN = "AutoTurnPage";
	public static final String KEY_READ_ENABLE_SHOWSYSBAR = "EnableShowSysBar";// 显示状态栏
	public static final String KEY_READ_ENABLE_SHOWIMMERSIVE = "EnableShowImmersive";// 沉浸式阅读
	public static final String KEY_READ_ENABLE_SHOWTOPINFOBAR = "EnableShowTopInfoBar";// 阅读栏-头部随页面
	public static final String KEY_READ_ENABLE_SHOWBOTTOMINFOBAR = "EnableShowBottomInfoBar";// 阅读栏-底部始终显示
	public static final String KEY_READ_ENABLE_TWOPAGE = "EnableTwoPage";// 阅读分页模式
	public static final String KEY_READ_ENABLE_AUTOCLOUD = "AutoCloudSysch";// 自动同步
	public static final String KEY_READ_BOOKEFFECTMODE = "BookEffectMode";// 翻页效果
	public static final String KEY_READ_ENABLE_CHMZOOM = "EnableChmZoom";// 是否开启Chm缩放
	public static final String KEY_READ_PROGSTYLE = "CustomReadProgStyle";// 进度条样式
	public static final String KEY_READ_THEME_DAY_WEIGHT = "ThemeWeight";// 白天主题权重
	public static final String KEY_READ_STYLE_WEIGHT = "StyleWeight";// 排版权重
	public static final String KEY_READ_LAYOUT_WEIGHT = "LayoutWeight";// 布局权重
	/**
	 * "FontSize" is a prefix of the next value, "FontSizeLevel". A startsWith test on the first
	 * also accepts the second.
	 */
	public static final String KEY_READ_FONTSIZE = "FontSize";// 字号大小
	public static final String KEY_READ_FONTSIZE_LEVEL = "FontSizeLevel";// 字号等级
	public static final String KEY_READ_LAYOUT_NAME = "LayoutName";// 布局名
	public static final String KEY_READ_THEME_DAY_NIGHTMODE = "NightMode";// 是否为夜间模式
	public static final String KEY_READ_STYLE_NAME = "StyleName";// 排版名
	public static final String KEY_READ_RESTMINDTIME = "RestMindTime";// 绿色护眼-提醒时间
	public static final String KEY_READ_ENABLE_RESTMIND = "EnableRestMind";// 绿色护眼-提醒开关
	public static final String KEY_READ_AUTOBRIGHTNESS = "AutoBrightness";// 阅读是否自动亮度
	public static final String KEY_READ_BRIGHTNESS = "Brightness";// 屏幕亮度
	public static final String KEY_READ_CUSTOMLIGHTUPTIME = "CustomLightUpTime";// 定制熄屏时间
	public static final String KEY_READ_ENABLE_CUSTOMLIGHTUP = "EnableCustomLightUp";// 定制熄屏时间开关
	/**
	 * This value and the next three follow the form "Use" + Theme, Style or Layout + "File".
	 * UseThemeType breaks the form but shares the "UseTheme" head with this value.
	 */
	public static final String KEY_READ_USETHEME_FILE = "UseThemeFile";
	public static final String KEY_READ_USETHEME_TYPE = "UseThemeType"; // 选中的主题信息
	public static final String KEY_READ_USESTYLE_FILE = "UseStyleFile";
	public static final String KEY_READ_USELAYOUT_FILE = "UseLayoutFile";
	/**
	 * Every value from here to DayThemeName starts with "Day". A prefix match on "Day" collects
	 * the whole set.
	 */
	public static final String KEY_READ_THEME_DAY_FONTCOLOR = "DayFontColor";
	public static final String KEY_READ_THEME_DAY_FONTFAMILY = "DayFontFamily";
	public static final String KEY_READ_THEME_DAY_FONT_EN_FAMILY = "DayFontEnFamily";
	public static final String KEY_READ_THEME_DAY_FONT_OTHER_FAMILY = "DayFontOtFamily";
	public static final String KEY_READ_THEME_DAY_FONT_OTHER_TYPE = "DayFontOtType";
	public static final String KEY_READ_THEME_DAY_FONT_TH_FAMILY = "DayFontThFamily";
	public static final String KEY_READ_THEME_DAY_USEBGIMG = "DayUseBgImg";
	public static final String KEY_READ_THEME_DAY_BGCOLOR = "DayBgColor";
	public static final String KEY_READ_THEME_DAY_BGIMGPATH = "DayBgImgPath";
	/**
	 * "DayInfoBgMp3" starts with "DayInfo", the same head as the three values right after the
	 * blank line, so a prefix match on "DayInfo" collects four values, not three.
	 */
	public static final String KEY_READ_THEME_DAY_BGMP3 = "DayInfoBgMp3";

	public static final String KEY_READ_THEME_DAY_INFOCOLOR = "DayInfoFontColor";
	public static final String KEY_READ_THEME_DAY_INFOBGCOLOR = "DayInfoBgColor";
	public static final String KEY_READ_THEME_DAY_INFOFFAMILY = "DayInfoFontFamily";
	public static final String KEY_READ_THEME_DAY_THEMB = "DayThumb";
	public static final String KEY_READ_THEME_DAY_NAME = "DayThemeName";
	public static final String KEY_READ_LAYOUT_THUMB = "LayoutThumb";

	/**
	 * These 24 values follow the form Margin or Padding, then one of L, T, R, B, then one of
	 * Scroll, One, Two (2 × 4 × 3 = 24). For example, the top padding for Two is "PaddingTTwo".
	 * New entries should keep this form.
	 */
	public static final String KEY_READ_LAYOUT_MARGIN_L_SCROLL = "MarginLScroll";
	public static final String KEY_READ_LAYOUT_MARGIN_T_SCROLL = "MarginTScroll";
	public static final String KEY_READ_LAYOUT_MARGIN_R_SCROLL = "MarginRScroll";
	public static final String KEY_READ_LAYOUT_MARGIN_B_SCROLL = "MarginBScroll";
	public static final String KEY_READ_LAYOUT_MARGIN_L_ONE = "MarginLOne";
	public static final String KEY_READ_LAYOUT_MARGIN_T_ONE = "MarginTOne";
	public static final String KEY_READ_LAYOUT_MARGIN_R_ONE = "MarginROne";
	public static final String KEY_READ_LAYOUT_MARGIN_B_ONE = "MarginBOne";
	public static final String KEY_READ_LAYOUT_MARGIN_L_TWO = "MarginLTwo";
	public static final String KEY_READ_LAYOUT_MARGIN_T_TWO = "MarginTTwo";
	public static final String KEY_READ_LAYOUT_MARGIN_R_TWO = "MarginRTwo";
	public static final String KEY_READ_LAYOUT_MARGIN_B_TWO = "MarginBTwo";
	/**
	 * The padding half of the grid mirrors the margin half above: the same side letters, the same
	 * three endings and the same order of lines.
	 */
	public static final String KEY_READ_LAYOUT_PADDING_L_SCROLL = "PaddingLScroll";
	public static final String KEY_READ_LAYOUT_PADDING_T_SCROLL = "PaddingTScroll";
	public static final String KEY_READ_LAYOUT_PADDING_R_SCROLL = "PaddingRScroll";
	public static final String KEY_READ_LAYOUT_PADDING_B_SCROLL = "PaddingBScroll";
	public static final String KEY_READ_LAYOUT_PADDING_L_ONE = "PaddingLOne";
	public static final String KEY_READ_LAYOUT_PADDING_T_ONE = "PaddingTOne";
	public static final String KEY_READ_LAYOUT_PADDING_R_ONE = "PaddingROne";
	public static final String KEY_READ_LAYOUT_PADDING_B_ONE = "PaddingBOne";
	public static final String KEY_READ_LAYOUT_PADDING_L_TWO = "PaddingLTwo";
	public static final String KEY_READ_LAYOUT_PADDING_T_TWO = "PaddingTTwo";
	public static final String KEY_READ_LAYOUT_PADDING_R_TWO = "PaddingRTwo";
	public static final String KEY_READ_LAYOUT_PADDING_B_TWO = "PaddingBTwo";

	/**
	 * These three share the head "RealBook" and use the same Scroll, One and Two endings as the
	 * margin and padding grid.
	 */
	public static final String KEY_READ_LAYOUT_REALBOOK_SCROLL = "RealBookScroll";
	public static final String KEY_READ_LAYOUT_REALBOOK_ONE = "RealBookOne";
	public static final String KEY_READ_LAYOUT_REALBOOK_TWO = "RealBookTwo";

	/**
	 * "ShowSysBar" is the tail of "EnableShowSysBar" (KEY_READ_ENABLE_SHOWSYSBAR), but the two
	 * strings are unequal. The same holds for "ShowInfoBar" just below.
	 */
	public static final String KEY_READ_LAYOUT_SHOWSYSBAR = "ShowSysBar";
	public static final String KEY_READ_LAYOUT_SHOWINFOBAR = "ShowInfoBar";
	/**
	 * The value ends in upper-case "HEIGHT". String equality is case-sensitive, so "InfoBarHeight"
	 * would not match.
	 */
	public static final String KEY_READ_LAYOUT_INFOBAR_HEIGHT = "InfoBarHEIGHT";

	/**
	 * These values are plain CamelCase words with no shared head, apart from "ReadStyleRec" at the
	 * end.
	 */
	public static final String KEY_READ_STYLE_THUMB = "StyleThumb";
	public static final String KEY_READ_STYLE_LINESPACE = "LineSpace";
	public static final String KEY_READ_STYLE_SECTSPACE = "SectSpace";
	public static final String KEY_READ_STYLE_INDENTCHAR = "IndentChar";
	public static final String KEY_READ_STYLE_ALIGNMENT = "Alignment";
	public static final String KEY_READ_STYLE_REC = "ReadStyleRec";

	// 朗读
	public static final String KEY_READ_TTS_MODE = "TTSMode";
	/**
	 * Local and online voices are kept under two strings that differ only in their last letter, L
	 * or O.
	 */
	public static final String KEY_READ_TTS_VOICE_LOCAL = "TTSVoiceL";
	public static final String KEY_READ_TTS_VOICE_ONLINE = "TTSVoiceO";
	public static final String KEY_READ_TTS_SPEED = "TTSSpeed";
	public static final String KEY_READ_TTS_EXIT_TIMEOUT = "TTSExitTimeout";
	public static final String KEY_READ_TTS_RESTMINDTIME = "TTSRestMindTime";

	// 阅读辅助
	public static final String KEY_READ_VOLUMEKEY = "VolumeKey";
	/**
	 * In this group most values are CamelCase; KEY_READ_ENABLE_ANNOTATION and KEY_READ_NIGHT_FILE
	 * instead hold upper-case text with underscores.
	 */
	public static final String KEY_READ_AUTOSCROLLMODE = "AutoScrollMode";
	public static final String KEY_READ_AUTOSCROLLSPEED = "AutoScrollSpeed";
	public static final String KEY_READ_ENABLE_AUTOSCROLL = "EnableAutoScroll";
	public static final String KEY_READ_SHOWLASTLINE = "ShowLastLine";
	public static final String KEY_READ_ENABLE_OPENGL = "EnableOpenGL";
	public static final String KEY_READ_ENABLE_POSITIONBYPAGE = "EnableShowPositionByPage";
	/**
	 * The value is identical to the constant's own name.
	 */
	public static final String KEY_READ_ENABLE_ANNOTATION = "KEY_READ_ENABLE_ANNOTATION";
	public static final String KEY_READ_ENABLE_REALBOOK = "EnableRealBook";
	public static final String KEY_READ_ENABLE_INDENT = "EnableIndent";
	public static final String KEY_NEW_TTS_LABEL_SHOW = "newTtsLabel"; // 新功能阅读朗读显示NEW标签
	public static final String KEY_TTS_NET_TIP = "tts_net_tip"; // 朗读非WIFI时的小字提示，只提示一次
	public static final String KEY_READ_ENABLE_PULL_UP_BACK = "EnablePullUpBack";// 是否开启上拉回退整页
	public static final String KEY_READ_ENABLE_FULLSCREENNEXTPAGE = "EnableFullScreenNextPage";// 是否开启整页左右滑动翻页
	public static final String KEY_READ_ENABLE_SHOWBATTERYNUMBER = "EnableShowBatteryNumber";// 是否显示电量百分比
	/**
	 * The value is "KEY_READ_NIGHT_PATH", not the constant's name (which ends in FILE).
	 */
	public static final String KEY_READ_NIGHT_FILE = "KEY_READ_NIGHT_PATH";// 日/夜切换时,阅读中夜间模式路径

	// 漫画
	public static final String KEY_CARTOON_READMODE = "CartoonReadMode";
	/**
	 * "ComicReadMode" and "CartoonReadMode" above are separate strings. Together with "crm" near
	 * the top, there are three unequal strings for similar-looking names.
	 */
	public static final String KEY_COMIC_READMODE = "ComicReadMode";
	/**
	 * This value and the next have no cartoon head ("ScreenPortrait", "SensorEnable"), so they
	 * cannot be found by a prefix match on "Cartoon".
	 */
	public static final String KEY_CARTOON_SCREENPORTRAIT = "ScreenPortrait";
	public static final String KEY_CARTOON_SENSOR_ENABLE = "SensorEnable";
	public static final String KEY_CARTOON_DOUBLE_CLICK_ZOOMABLE = "DclickZoomable";
	public static final String KEY_CARTOON_MENUGUIDE_FUNCTION = "MenuGuideFunction";
	/**
	 * These two values differ only in their final lower-case letter after "MenuGuide_".
	 */
	public static final String KEY_CARTOON_MENUGUIDE_L = "MenuGuide_l";
	public static final String KEY_CARTOON_MENUGUIDE_P = "MenuGuide_p";
	public static final String KEY_CARTOON_CHAPTER_DOWN = "CartoonGuideChapterDownload";
	public static final String KEY_CARTOON_NET_ALERT = "cartoon_net_alert";
	public static final String KEY_CARTOON_BOTTOM_INFO = "cartoon_bottom_info";

	// 评分引导
	public static final String KEY_RATING_ADD_BOOK = "RatingAddBook";
	/**
	 * Every value in this group of nine begins with "Rating". KEY_RATING_GET_TICKET's text reads
	 * "RatinggGetTicket", so copy the constant, not the word.
	 */
	public static final String KEY_RATING_BACK_COUNT = "RatingBackCount";
	public static final String KEY_RATING_BOOK_SHELF = "RatingBookShelf";
	public static final String KEY_RATING_CHECK_IN = "RatingCheckIn";
	public static final String KEY_RATING_FIRST_BACK = "RatingFirstBack";
	public static final String KEY_RATING_GET_TICKET = "RatinggGetTicket";
	public static final String KEY_RATING_LOCAL_IMPORT = "RatingLocalImport";
	public static final String KEY_RATING_READ_FINISH = "RatingReadFinish";
	public static final String KEY_RATING_WIFI_IMPORT = "RatingWifiImport";

	public static final String HAS_MOVE_SDCARDBOOK_TO_SHELF_KEY = "sdcard_book_2_shelf";
	public static final String IS_SHOW_MINE_FLOAT_NO_LOGIN = "IS_SHOW_MINE_FLOAT_NO_LOGIN";

	/**
	 * The key name is a string, while DIR_TEMP_VERNUM below is an int literal 1. Because the int
	 * is compiled into each reader, raising it requires rebuilding those readers.
	 */
	public static final String KEY_DIR_TEMP_VERSION = "dir_temp_version";
	public static final int DIR_TEMP_VERNUM = 1;
	// 内置书籍
	public static final String FILE_INTERNAL_BOOKS = "file_internal_books";
	/**
	 * "file_internal_books" (FILE_INTERNAL_BOOKS) is a prefix of this value
	 * "file_internal_books_ver".
	 */
	public static final String FILE_INTERNAL_BOOKS_VER = "file_internal_books_ver";
	public static final String FILE_SEND_BOOKS = "file_send_books";
	// iTXT插件
	public static final String FILE_INTERNAL_PLUGIN_TXT_VER = "file_internal_plugin_txt_ver";
	public static final int FILE_INTERNAL_PLUGIN_TXT_VERNUM = 1;
	// 内置主题
	public static final String FILE_INTERNAL_THEME_VER = "file_internal_theme_ver";
	/**
	 * 6 is an int literal compiled into each class that reads it. The txt plugin counterpart above
	 * is 1; the two numbers are independent of each other.
	 */
	public static final int FILE_INTERNAL_THEME_VERNUM = 6;

	// 扫描EBK3图书标识,是否移植DB数据库
	public static final String KEY_CHECK_BOOKS = "KEY_EBK3_SCAN";
	// 书库排序第一次选择标识
	public static final String KEY_STORE_SORT_FIRST_CHANGE = "isFisrtSortShow";
	// 书架-摇一摇标识
	public static final String KEY_SHAKE_SORT_FIRST = "shake_sort_first";
	/**
	 * Every value in this group, and KEY_SHAKE_LAB_DIALOG_TIMES further down
	 * ("shake_dialog_times"), starts with "shake_". A prefix match on "shake_" therefore reaches
	 * beyond this block.
	 */
	public static final String KEY_SHAKE_SORT_MODE = "shake_sort_mode";
	public static final String KEY_SHAKE_SORT_BOOK = "shake_sort_book";
	public static final String KEY_SHAKE_RECENT_BOOK = "shake_sort_rencent_book";
	public static final String KEY_SHAKE_RECOVER_BOOK = "shake_recover_book";
	public static final String KEY_SHAKE_OPEN_BOOK = "shake_open_book";
	public static final String KEY_SHAKE_OPEN_NO_TIP = "shake_open_no_tip";
	public static final String KEY_TO_BOOK_CARTOON = "shake_to_cartoon";
	public static final String KEY_TO_BOOK_STORE = "shake_to_book_store";
	// 排序缓存记录
	public static final String KEY_SORT_BTN_LIGHT = "key_sort_light";
	/**
	 * "key_sort_light" and "key_sort_tip" share the head "key_sort_".
	 */
	public static final String KEY_SORT_TIP_CLOSE = "key_sort_tip";
	public static final String KEY_LAST_SHOW_AD_LINE_PAY = "key_last_show_ad_line_pay";
	public static final String HAS_MIGRATED_DATA = "has_migrated_data";

	//通用key,参数存储
	//用来跳转fragment时携带fragment标题key
	public static final String KEY_TITLE = "title";
	//用来跳转fragment时携带fragment的class类key
	public static final String KEY_FRAGMENT_CLASS = "KEY_FRAGMENT_CLASS";
	//通用参数存储key
	public static final String KEY_BUNDLE = "bundle";
	//解析的本地网络配置参数数据
	public static final String KEY_PARAMETER_DATAS = "key_parameter_datas";
	//解析的本地网络配置参数ID
	public static final String KEY_PARAMETER_ID = "key_parameter_id";

	//跳转对应fragment时用来记录从哪里点击进入的
	public static final String KEY_FROM = "from";
	/**
	 * The value matches the name exactly. KEY_TARGET_POSITION just below holds "currentID", which
	 * does not match its name.
	 */
	public static final String KEY_START_TAG = "KEY_START_TAG";
	public static final String KEY_TARGET_POSITION = "currentID";

	/**
	 * FROM点评主题和点评页面传参使用
	 */
	public static final String KEY_COMMON_BEAN = "commentBean";

	/**
	 * "KEY_ALL_CATEGORIES" is a prefix of the next value, "KEY_ALL_CATEGORIES_CONFIG_ID".
	 */
	public static final String KEY_ALL_CATEGORIES = "KEY_ALL_CATEGORIES";
	public static final String KEY_ALL_CATEGORIES_CONFIG_ID = "KEY_ALL_CATEGORIES_CONFIG_ID";
	public static final String KEY_IS_REDEMPTION = "KEY_IS_REDEMPTION";

	/**
	 * "key_is_new_user" is a prefix of both KEY_IS_NEW_USER_ABOVE_920 and
	 * KEY_IS_NEW_USER_REGISTER_DATE further down. A startsWith test on it matches all three.
	 */
	public static final String KEY_IS_NEW_USER = "key_is_new_user";
	public static final String KEY_GOTO_STORE_REMIND_TIME = "goto_store_remind_time";
	public static final String KEY_LOGIN_REMIND_TIME = "login_remind_time";
	public static final String KEY_USE_TIME_RECODER = "use_time_recoder";
	public static final String KEY_IS_OPEN_NEW_REWARDS = "KEY_IS_OPEN_NEW_REWARDS"; // 阅读奖励金是否开启标识位
	public static final String KEY_IS_SHOW_WRITE_COMMENTS_WINDOW = "KEY_IS_SHOW_WRITE_COMMENTS_WINDOW"; // 是否弹出过写评论提示框
	public static final String KEY_LANGUAGE = "KEY_LANGUAGE";    // 多语言

	// 存储过push渠道和push id
	public static final String KEY_PUSHID = "pushId";
	public static final String KEY_LAST_REPORT_DATA = "competitor_report";
	public static final String KEY_LANUCH_STATE = "state_lanuch_state"; // 启动任务开启app的状态
	/**
	 * The value of KEY_LANUCH_STATE, "state_lanuch_state", is a prefix of this value
	 * "state_lanuch_state_from_sever".
	 */
	public static final String KEY_LANUCH_STATE_FROM_SERVER = "state_lanuch_state_from_sever"; // 启动任务服务器返回的状态
	/**
	 * The stored text ends in "timeout", not "times". Lookups must use the constant, not the
	 * wording of its note.
	 */
	public static final String KEY_SHOW_SPLASH_TIMES = "key_show_splash_timeout"; // 启动页展示总次数
	public static final String KEY_SHOW_SPLASH_DAY_TIMES = "key_show_splash_day_times"; // 启动页当天展示次数
	public static final String KEY_FIRST_AD_MANAGER_INIT = "admanager_first_init";//admob是否需要重新初始化
	public static final String KEY_GET_AD_CONFIG = "key_get_ad_config"; // 获取广告配置总次数
	public static final String KEY_SHOW_TODAY_SUM = "key_show_today_sum"; // 获取广告配置当天展示次数
	/**
	 * Most of these test values start with "test_config_". KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR
	 * does not: its value equals its own name, so a prefix match on "test_config_" skips it.
	 */
	public static final String KEY_TEST_CONFIG_INNER_VERSION  = "test_config_inner_version";
	public static final String KEY_TEST_CONFIG_COUPONS  = "test_config_coupons";//针对撒币触发点
	public static final String KEY_TEST_CONFIG_CHANNEL = "test_config_channel";
	public static final String KEY_TEST_CONFIG_ENV = "test_config_env";
	public static final String KEY_TEST_CONFIG_AREA = "test_config_area";
	public static final String KEY_TEST_CONFIG_REWARD_COUNT_DOWN = "test_config_config_reward_count_down";//针对撒币触发点
	public static final String KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR  = "KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR";//针对撒币触发点

	public static final String HAS_CALLED_AB_TEST  = "has_called_ab_test";
	public static final String IS_FROM_WELCOME_PAGE  = "is_from_welcome_page";
	public static final String KEY_GET_GOOGLE_AD_ID  = "key_get_google_ad_id"; // 获取谷歌广告ID
	public static final String KEY_LOCAL_LAST_BOOK_PATH = "LastlocalNewPath";// 本地上次入口展示提示
																				// 上次进入TXT、UMD等文件路径
	public static final String KEY_LOCAL_LAST_Root_PATH = "LastlocalRootPath";
	/**
	 * "LastlocalNewPath", "LastlocalRootPath" and this "LastlocalCoverPath" share the head
	 * "Lastlocal".
	 */
	public static final String KEY_LOCAL_LAST_COVER_PATH = "LastlocalCoverPath";

	// 广告
	public static final String SHOW_REWARDED_VIDEO_HOUR_COUNT  = "key_show_rewarded_video_hour_count"; // 激励视频时间段内的观看次数
	/**
	 * The name begins KES_ rather than KEY_; it is used as it stands.
	 */
	public static final String KES_OPEN_SCREEN_TIMEOUT  = "key_load_google_ad_timeout"; // 开屏广告超时时间
	public static final String KEY_HOT_START_SHOW_SPLASH_TIMEOUT  = "key_hot_start_show_splash_time_out"; // 开屏广告热启动超时时间
	public static final String KEY_IS_USE_ADMOB_PRIORITY  = "isUseAdmobPriority";//是否在使用admob优先
	/**
	 * These eight result strings overlap by prefix. "load_failed" begins "load_failed_again", and
	 * "close" begins both "close_rewarded" and "close_unrewarded". Code that tests with startsWith
	 * rather than equals will treat them as the same result.
	 */
	public static final String AD_RESULT_LOAD_FAILED = "load_failed";
	public static final String AD_RESULT_LOAD_FAILED_AGAIN = "load_failed_again";
	public static final String AD_RESULT_SHOW = "show";
	public static final String AD_RESULT_SHOW_FAILED = "show_failed";
	public static final String AD_RESULT_REWARDED = "rewarded";
	public static final String AD_RESULT_CLOSE = "close";
	public static final String AD_RESULT_CLOSE_REWARDED = "close_rewarded";
	public static final String AD_RESULT_CLOSE_UNREWARDED = "close_unrewarded";
	/**
	 * Both of these values are short lower-case strings joined with underscores.
	 */
	public static final String KEY_FB_AD_APPID  = "fbad_appid"; // FB广告 AppID 存储
	public static final String KEY_FB_PLACEMENTID_CONFIG  = "fb_placementid"; // FB广告 PlacementID 存储

	// 广告来源
	public static final String KEY_BACK_LIBRARY_AND_SHAKE_ICON  = "KEY_BACK_LIBRARY_AND_SHAKE_ICON"; // 返回书架提示广告和通用摇一摇icon
	/**
	 * Two of these source strings are prefixes of others: "task" of "task_fast", and
	 * "chapter_unlock" of "chapter_unlock_recharge_cancel". Compare them with equals when each
	 * must stay apart.
	 */
	public static final String VIDEO_AD_SOURCE_SIGN = "sign";
	public static final String VIDEO_AD_SOURCE_TASK = "task";
	public static final String VIDEO_AD_SOURCE_TASK_FAST = "task_fast";
	public static final String VIDEO_AD_SOURCE_OPT_ACTIVITY_POPUP = "opt_activity_popup";
	public static final String VIDEO_AD_SOURCE_CHAPTER_UNLOCK = "chapter_unlock";
	public static final String VIDEO_AD_SOURCE_CHAPTER_UNLOCK_RECHARGE_CANCEL = "chapter_unlock_recharge_cancel";

	// 阅读页是否显示收费提示
	public static final String KEY_IS_SHOW_FEE_VIEW_IN_READ = "key_is_show_fee_view_in_read";
	// 护眼模式
	public static final String KEY_PROTECT_EYES_MODE  = "KEY_PROTECT_EYES_MODE";
	/**
	 * Like KEY_PROTECT_EYES_MODE above, this value and the three below it equal their own names
	 * exactly.
	 */
	public static final String KEY_PROTECT_EYES_POP  = "KEY_PROTECT_EYES_POP";
	public static final String KEY_PROTECT_EYES_COLOR  = "KEY_PROTECT_EYES_COLOR";
	public static final String KEY_PROTECT_EYES_DIM  = "KEY_PROTECT_EYES_DIM";
	public static final String KEY_PROTECT_EYES_INTENSITY  = "KEY_PROTECT_EYES_INTENSITY";


	// 限制下载错误码
	public static final int ERROR_CODE_LIMIT_DOWNLOAD = 100025;
	// 图书下载错误码
	public static final int BOOK_DOWNLOAD_ERROR_CODE_COPYRIGHT = 100011;
	/**
	 * The three codes 100011, 100012 and 100025 are distinct int literals. Compare them by int
	 * value; adding a code equal to one of them would make the two impossible to tell apart.
	 */
	public static final int BOOK_DOWNLOAD_ERROR_CODE_CHAPTER = 100012;
	// 存储领取奖励广告弹窗方案标记
	public static final String KEY_SHOW_CHARGE_PAGE_TYPE = "KEY_SHOW_CHARGE_PAGE_TYPE";

	public static final String KEY_IS_NEED_LOAD_SYSTEM_BAR = "isNeedLoadSystemBar";

	// 一天中领取激励视频的次数
	public static final String KEY_TIME_HOUR_FOR_REWARDED_VIDEO = "key_time_hour_for_rewarded_video";
	/**
	 * This key and the one above it are separate strings, "key_time_hour_for_rewarded_video" and
	 * "key_hour_for_rewarded_video". The second is not a prefix of the first.
	 */
	public static final String KEY_HOUR_FOR_REWARDED_VIDEO = "key_hour_for_rewarded_video";
	// 一天中领取激励视频的总次数
	public static final String KEY_IS_TODAY_FOR_REWARDED_VIDEO = "key_is_today_for_rewarded_video";

	//更新弹框是否是差量更新
	public static final String KEY_SOFT_UPDATE_IS_DIFF = "isDiffUpdate";
	/**
	 * "isDiffUpdate" and "updateURL" are independent strings; the case of "URL" is part of the
	 * match.
	 */
	public static final String KEY_SOFT_UPDATE_URL = "updateURL";

	public static final String HAS_INSERT_BOOK_TO_DB_KEY = "book_2_db_insert"; // 是否已经将书加载到db中（文件更新后需要）
	public static final String IS_UNSTALLED_PDF = "is_unstall_pdf";   //插件是否更新过PDF阅读插件
	/**
	 * These four form two time-and-count pairs, under the heads "netDownFile" and "netDiagnose".
	 */
	public static final String NETWORK_DIAGNOSE_DOWN_FILE_TIME = "netDownFileTime";
	public static final String NETWORK_DIAGNOSE_DOWN_FILE_COUNT = "netDownFileCount";
	public static final String NETWORK_DIAGNOSE_TIME = "netDiagnoseTime";
	public static final String NETWORK_DIAGNOSE_COUNT = "netDiagnoseCount";
	public static final String IS_FROM_USER_PREFERENCE = "isFromUserPreference"; //书架冷启动刷新弹窗是否是由偏好选择触发
	//用来区分是否是第一次进入app
	public static final String KEY_START_APP_FIRST_START = "key_start_app_first_start";
	//用来区分是否是发布包第一次进入app
	public static final String KEY_START_APP_FIRST_START_HOME_RETAIN = "key_start_app_first_start_home_retain";
	//用来区分今天是否是第一次进入app
	public static final String KEY_START_APP_TODAY = "key_start_app_today";
	//是否是第一次获取亮度
	public static final String KEY_BRIGHT_GET_FIRST = "first_get_bright";
	//是否是第一次云获取点亮打开夜间模式
	public static final String KEY_BRIGHT_FIRST_ALERT_TIP = "is_first_bright_tip";

	// 云配置上次记录key
	public static final String LAST_SIGN_ANIM_SHOW_TIME = "last_sign_anim_show_time";
	public static final String LAST_VERSION_CODE = "last_version_code";

	//登录模块，保存登录的来源
	public static final String LOGIN_SAVE = "login_save";

	//摇一摇配置项
	public static final String KEY_SHAKE_LAB_DIALOG_TIMES = "shake_dialog_times";

	//产品推荐区标识，用来判断是否显示推荐区
	public static final String KEY_CAN_SHOW_RECOMMEND_V2 = "KEY_CAN_SHOW_RECOMMEND_V2";

	//耳机线控听书
	public static final String KEY_HEADSET_LISTEN = "headset_listen";

	//配置项
	public static final String KEY_FILE_LOCAL_SETTING_PATH = "localSettingPath";
	public static final String KEY_FILE_LOCAL_SETTING_IMAGE_PATH = "localSettingImagePath";
	/**
	 * "fileSortType" (KEY_FILE_LOCAL_SORT) is a prefix of this value "fileSortTypeIndex".
	 */
	public static final String KEY_FILE_INDEX_SORT = "fileSortTypeIndex";
	public static final String KEY_FILE_LOCAL_SORT = "fileSortType";
	/**
	 * These two share the head "FileBrowser" and differ only in Filter or Sort.
	 */
	public static final String KEY_FILEBROWSER_FILTER_TYPE = "FileBrowserFilterType";
	public static final String KEY_FILEBROWSER_SORT_TYPE = "FileBrowserSortType";
	public static final String KEY_ENABLE_DRAW_SECTAREA = "EnableDrawSectArea"; // 段落排版信息
	public static final String KEY_ENABLE_DRAW_MARGINAREA = "EnableDrawMarginArea";// 页边排版区域
	public static final String KEY_ENABLE_DRAW_LINEAREA = "EnableDrawLineArea";// 行区域排版区域
	public static final String KEY_ENABLE_DRAW_RENDERAREA = "EnableDrawRenderArea";// 渲染详细信息
	public static final String KEY_FONT_PATH = "FontPath";
	public static final String KEY_HIGHLIGHT_LINE_COLOR = "HighlightColor";
	public static final String KEY_EBK3_ONLINE_CACHE_CHAP_SIZE = "Ebk3CacheChapLen"; // EBK3预取窗口大小

	public static final String KEY_FILE_DOWNLOAD_INIT = "FileDownloadInit";
	/**
	 * The two names below it, "newType" and "lastType", sit next to this action string.
	 */
	public static final String NET_ACTION_CHANGE = "com.torbedor.iReader.net.change";
	public static final String NET_ACTION_CHANGE_P_NEWTYPE = "newType";
	public static final String NET_ACTION_CHANGE_P_LASTTYPE = "lastType";
	/**
	 * These four actions share one dotted head ending in "mediabutton." and differ only in their
	 * last segment.
	 */
	public static final String MEDIA_BUTTON_ACTION_PLAY_MEDIA = "com.torbedor.iReader.mediabutton.playmedia";
	public static final String MEDIA_BUTTON_ACTION_NEXT_MEDIA = "com.torbedor.iReader.mediabutton.nextmedia";
	public static final String MEDIA_BUTTON_ACTION_PREV_MEDIA = "com.torbedor.iReader.mediabutton.prevmedia";
	public static final String MEDIA_BUTTON_ACTION_UNPLUGED = "com.torbedor.iReader.mediabutton.unpluged";
	/**
	 * These two share the dotted head ending in "tts." and end in play and exit.
	 */
	public static final String NOTIFICATION_ACTION_TTS_PLAY = "com.torbedor.iReader.tts.play";
	public static final String NOTIFICATION_ACTION_TTS_EXIT = "com.torbedor.iReader.tts.exit";
	public static final String BROADCAST_SMS_SEND_RESULT = "com.torbedor.iReader.smssendresult";// 发送短信broadcast

	/**
	 * This value joins its parts with an underscore after a different head, so it does not share
	 * the dotted head of the action strings around it.
	 */
	public static final String ACTION_MSG_CENTER_PULLNUM = "com.torbedor.readFree_pull_msgcenter_num";// 消息中心数量拉取的broadcast

	public static final String NOTIFY_CLOSE_REOPEN = "notify_close_reopen";     //唤醒页面
	/**
	 * These eight share the dotted head ending in "download."; the last segments are
	 * case-sensitive. The installed action ends in "Install", not "Installed".
	 */
	public static final String ONLINE_DOWNLOAD_JS_ACTION_START = "com.torbedor.iReader.download.Start";// 下载开始
	public static final String ONLINE_DOWNLOAD_JS_ACTION_WAIT = "com.torbedor.iReader.download.Wait";// 下载等待
	public static final String ONLINE_DOWNLOAD_JS_ACTION_PAUSE = "com.torbedor.iReader.download.Pause";// 下载暂停
	public static final String ONLINE_DOWNLOAD_JS_ACTION_ERROR = "com.torbedor.iReader.download.Error";// 下载错误
	public static final String ONLINE_DOWNLOAD_JS_ACTION_CANCEL = "com.torbedor.iReader.download.Cancel";// 取消下载
	public static final String ONLINE_DOWNLOAD_JS_ACTION_CHANGE = "com.torbedor.iReader.download.Change";// 下载中
	public static final String ONLINE_DOWNLOAD_JS_ACTION_FINISH = "com.torbedor.iReader.download.Finish";// 下载结束
	public static final String ONLINE_DOWNLOAD_JS_ACTION_INSTALLED = "com.torbedor.iReader.download.Install";// 下载安装
	/**
	 * These parameter names mix cases: "bookid" and "percent" are lower case, while "PackageName",
	 * "FileName" and "DownloadType" start with a capital. Exact case is needed for a match.
	 */
	public static final String DOWNLOAD_ONLINE_JS_PARAM_BOOKID = "bookid";// 下载图书id
	public static final String DOWNLOAD_ONLINE_JS_PARAM_PACKAGENAME = "PackageName";// 下载图书包名
	public static final String DOWNLOAD_ONLINE_JS_PARAM_PERCENT = "percent";// 下载百分比
	public static final String DOWNLOAD_ONLINE_JS_PARAM_FILENAME = "FileName";// 文件名
	public static final String DOWNLOAD_ONLINE_JS_PARAM_TYPE = "DownloadType";// 文件类型
	/**
	 * It has the same number as FILE_DOWN_TYPE_APK (1), but that one is a byte. Comparing the two
	 * with == widens the byte to int and yields true.
	 */
	public static final int DOWNLOAD_ONLINE_JS_TYPE_APK = 1;// 下载一般平台通用文件

	public static final String FREE_PACKAGENAME = "com.chaozh.iReaderFree";

	/**
	 * 10000000 is 10^7. Since Integer.MAX_VALUE is 2147483647, an int product with this scale
	 * stays in range only for factors up to 214; 215 × 10000000 would overflow.
	 */
	public static final int READ_PROGRESS_SCALE = 10000000; // 阅读进度的精确度
	/**
	 * -1 lies below 0, so it never equals a progress value in the range 0 to READ_PROGRESS_SCALE.
	 */
	public static final int READ_PROGRESS_UNCHANGE = -1; // 阅读进度不变

	/**
	 * 是否读完标识
	 */
	public static final int FLAG_READ_FINISH_UNKNOW = 0;
	/**
	 * The unknown flag is 0, so an int field that was never assigned (Java defaults it to 0) reads
	 * as unknown rather than as yes (1) or no (2).
	 */
	public static final int FLAG_READ_FINISH_YES = 1;
	public static final int FLAG_READ_FINISH_NO = 2;

	/**
	 * 窗口管理 翻页效果设置
	 */
	public static final int PAGE_TURNING_EFFECT_NONE = 0;
	/**
	 * The effects run from 0 to 8 without gaps. 0 means none, which is also the value of an int
	 * field that was never set.
	 */
	public static final int PAGE_TURNING_EFFECT_HORIZONTAL_SCROLL = 1;
	public static final int PAGE_TURNING_EFFECT_VERTICAL_SCROLL = 2;
	public static final int PAGE_TURNING_EFFECT_HORIZONTAL_EXPAND = 3;
	public static final int PAGE_TURNING_EFFECT_VERTICAL_EXPAND = 4;
	public static final int PAGE_TURNING_EFFECT_REALBOOK = 5;
	public static final int PAGE_TURNING_EFFECT_FADEINOUT_SCROLL = 6;
	public static final int PAGE_TURNING_EFFECT_TO_NEXT_SCROLL = 7;  //向下一章翻页：阅读器只支持一种翻页动画，故兼容原有的组合翻页动画
	public static final int PAGE_TURNING_EFFECT_TO_PRE_SCROLL = 8;   //向上一章翻页：同上

	/**
	 * 排版文字对齐方式
	 */
	public static final int ALIGNMENT_LEFT = 0;
	/**
	 * Alignment codes run from 0 to 4. Left is 0, so an int that was never set reads as left, not
	 * as none (4).
	 */
	public static final int ALIGNMENT_RIGHT = 1;
	public static final int ALIGNMENT_CENTER = 2;
	public static final int ALIGNMENT_JUSTIFIED = 3;// 某些手机不支持
	public static final int ALIGNMENT_NONE = 4;// 不设置对齐，用排版中的默认配置

	/**
	 * 书的效果模式
	 */
	public static final int BOOK_EFFECT_MODE_NULL = 0;
	/**
	 * These run from 0 to 3. The null mode is 0, the default of an int that was never set.
	 */
	public static final int BOOK_EFFECT_MODE_PAGE = 1;
	public static final int BOOK_EFFECT_MODE_FULL = 2;
	public static final int BOOK_EFFECT_MODE_SLIDE = 3;

	/**
	 * 文件类型
	 */
	public static final int BOOKTYPE_UNKNOWN = -1;
	/**
	 * The codes run without gaps from 1 to 29, with -1 standing apart as unknown. Because the set
	 * is an int series rather than an enum, any int can be passed, including values outside it.
	 */
	public static final int BOOKTYPE_TXT = 1;
	public static final int BOOKTYPE_UMD = 2;
	public static final int BOOKTYPE_CHM = 3;
	public static final int BOOKTYPE_HTM = 4;
	public static final int BOOKTYPE_OEB = 5;
	public static final int BOOKTYPE_IMG = 6;
	public static final int BOOKTYPE_PDB = 7;
	public static final int BOOKTYPE_EBK2 = 8;
	public static final int BOOKTYPE_EBK3_F = 9;
	public static final int BOOKTYPE_EBK3_O = 10;
	/**
	 * NONE (11) sits in the middle of the series and is a different value from UNKNOWN (-1).
	 */
	public static final int BOOKTYPE_NONE = 11;
	public static final int BOOKTYPE_PDF = 12;
	public static final int BOOKTYPE_NET = 13;
	/**
	 * The document-format codes take the consecutive values 14 to 22.
	 */
	public static final int BOOKTYPE_OFFICE_DOC = 14;
	public static final int BOOKTYPE_OFFICE_DOCX = 15;
	public static final int BOOKTYPE_OFFICE_WPS = 16;
	public static final int BOOKTYPE_OFFICE_XLS = 17;
	public static final int BOOKTYPE_OFFICE_XLSX = 18;
	public static final int BOOKTYPE_OFFICE_ET = 19;
	public static final int BOOKTYPE_OFFICE_PPT = 20;
	public static final int BOOKTYPE_OFFICE_PPTX = 21;
	public static final int BOOKTYPE_OFFICE_DPS = 22;	//wps演示
	public static final int BOOKTYPE_OPUB = 23;         //epub
	public static final int BOOKTYPE_SERIALIZED_EPUB = 24;        //连载epub
	public static final int BOOKTYPE_MOBI = 25;         //mobi
	public static final int BOOKTYPE_VOICE = 26;        //语音书
	public static final int BOOKTYPE_ALBUM = 27;        //专辑
	public static final int BOOKTYPE_CARTOON = 28;      //漫画
	public static final int BOOKTYPE_NOTEBOOK = 29;      //笔记书

	/**
	 * 掌阅图书类型
	 */
	public static final int ZY_BOOK_TYPE_NONE = 0;
	/**
	 * 0 means none, so an int left at Java's default of 0 reads as none.
	 */
	public static final int ZY_BOOK_TYPE_MAGAZINE = 1;
	public static final int ZY_BOOK_TYPE_CARTOON = 2;

	/**
	 * 掌阅排版方向
	 */
	public static final int ZY_LAYOUT_TYPE_UNSET = 0;
	/**
	 * Unset is 0, the default of an int that was never assigned.
	 */
	public static final int ZY_LAYOUT_TYPE_HORIZONTAL = 1;
	public static final int ZY_LAYOUT_TYPE_VERTICAL = 2;

	/**
	 * 云配置默认无限制字符串
	 */
	public static final String ALLBOOK = "全部图书";
	/**
	 * Built by concatenation with ALLBOOK, so it stays a compile-time constant. For example, with
	 * ALLBOOK as "全部图书" the result is [{className:全部图书,classType:0}]. The keys and the text carry
	 * no quotes, so strict JSON parsers reject this string.
	 */
	public static final String ALLBOOK_TYPE = "[{className:" + ALLBOOK + ",classType:0}]";

	/**
	 * 侧边栏功能规范
	 */
	public static final String PLUS_GO_BOOKSTORE = "goBookstore";
	/**
	 * These three values are CamelCase words each starting with "go".
	 */
	public static final String PLUS_GO_LOCAL = "goLocal";
	public static final String PLUS_GO_MARKET = "goMarket";

	/**
	 * 上一页本位置记录信息头
	 */
	public static final String LASTPAGE_HEAD_TXT_BYTE = "/TXT_byte_";
	/**
	 * Most heads start with "/" and end with "_". LASTPAGE_HEAD_EBK3_BYTE and
	 * LASTPAGE_HEAD_EPUB_BYTE start with "|" instead, so a split or search on "/" does not find
	 * them.
	 */
	public static final String LASTPAGE_HEAD_TXT_URL = "/TXT_page_";
	public static final String LASTPAGE_HEAD_UMD_BYTE = "/UMD_byte_";
	/**
	 * This head ends in "c" with no trailing underscore, so any text appended to it follows the c
	 * directly.
	 */
	public static final String LASTPAGE_HEAD_UMD_IMG = "/UMD_c";
	public static final String LASTPAGE_HEAD_PDB_BYTE = "/PDB_byte_";
	public static final String LASTPAGE_HEAD_PDB_RBYTE = "/PDB_rbyte_";
	public static final String LASTPAGE_HEAD_PDB_PAGE = "/PDB_page_";
	public static final String LASTPAGE_HEAD_EBK3_CHAPTER = "/EBK3_c_"; // EBK3_c_0.rec如果是整数，则是章节模式，否则，值为Byte模式
	public static final String LASTPAGE_HEAD_EBK3_BYTE = "|EBK3_byte_";
	public static final String LASTPAGE_HEAD_EBK2_BYTE = "/EBK2_byte_";
	public static final String LASTPAGE_HEAD_EPUB_CHAPTER = "/EPUB_c_";
	public static final String LASTPAGE_HEAD_EPUB_BYTE = "|b_";

	// ZY异次元协议参数头
	public static final String KEY_LINK_PREFIX_IREADER_STORE = "iReaderStore://"; //会在handleUrl方法中特殊处理
	public static final String KEY_LINK_PREFIX_IREADER_DETAIL = "iReaderDetail://"; //会在handleUrl方法中特殊处理
	public static final String KEY_LINK_PREFIX_IREADER_VIDEO = "iReaderVideo://"; //会在handleUrl方法中特殊处理
	public static final String KEY_LINK_PREFIX_IREADER_APP = "iReaderApp://"; //会在handleUrl方法中特殊处理
	public static final String KEY_LINK_PREFIX_IREADER_EPUB = "iReaderEpub://"; //会在handleUrl方法中特殊处理
	public static final String KEY_LINK_PREFIX_IREADER_AUDIO = "iReaderAudio://";
	public static final String KEY_LINK_PREFIX_IREADER_CHAP = "iReaderChap://";
	public static final String KEY_LINK_PREFIX_IREADER_ADD_SHELF = "iReaderAddShelf://";
	public static final String KEY_LINK_PREFIX_IREADER_AD_VIDEO = "iReaderAdVideo://";

	//DeepLinkSource
	public static final String DEEP_LINK_SOURCE_FB_DP = "fb_dp";
	/**
	 * The source values end in "_dp", "_rdp", "_ddl", "_feeds" or "_dynamic". The "af_fb_" pair
	 * (KEY_..._AF_3A_DP and _AF_3A_RDP) starts with the text of neither "af_dp" nor "fb_dp".
	 */
	public static final String DEEP_LINK_SOURCE_AF_DP = "af_dp";
	public static final String DEEP_LINK_SOURCE_AF_3A_DP = "af_fb_dp";
	public static final String DEEP_LINK_SOURCE_FB_RDP = "fb_rdp";
	public static final String DEEP_LINK_SOURCE_GOOGLE_DDL = "google_ddl";
	public static final String DEEP_LINK_SOURCE_AF_RDP = "af_rdp";
	public static final String DEEP_LINK_SOURCE_AF_3A_RDP = "af_fb_rdp";
	public static final String DEEP_LINK_SOURCE_GOOGLE_FEEDS = "google_feeds";
	public static final String DEEP_LINK_SOURCE_FIREBASE_DL = "firebase_dynamic"; // 通过谷歌动态链接
	/**
	 * "key_deeplink_source_h5from_param" is a prefix of the next value, which adds
	 * "_releate_book".
	 */
	public static final String KEY_DEEPLINK_SOURCE_H5FROM_PARAM = "key_deeplink_source_h5from_param";
	public static final String KEY_DEEPLINK_SOURCE_H5FROM_PARAM_RELATE_BOOK = "key_deeplink_source_h5from_param_releate_book";


	// deep link 存储key的前缀，增加后缀区分来源是通知或正常event分发
	public static final String KEY_DEEP_LINK_PRE = "deep_link_";
	//未知的登录方式
	public static final String KEY_UNKNOWN = "unknown";
	//FbDeepLink Source对应的值（fb_dp / fb_rdp）
	public static final String KEY_FROM_DEEP_LINK = "fromDeepLink";
	//第三方平台名称，用于Firebase 统计使用
	public static final String KEY_NATIVE_SIGN = "nativeSign";

	//统计字段pushId，没有就传null
	public static final String KEY_PUSH_MSG_ID = "pushMsgId";

	/**
	 * "fromPush" and "pushMsgId" above are unrelated strings; neither contains the other.
	 */
	public static final String KEY_FROM_PUSH = "fromPush";

	public static final String KEY_IS_SHOW_GIFT = "isShowGift";

	public static final String KEY_IS_COMPLETE = "isComplete";

	// 增长埋点：打开个人中心界面
	public static final String KEY_OPEN_MINE = "openMine";
	// 增长埋点：打开福利界面
	public static final String KEY_OPEN_NEW_WELFARE = "openNewWelfare";
	// 增长埋点: 充值界面来源标识
	public static final String KEY_ORDER_FROM = "order_from";
	// 增长埋点: 去书城
	public static final String KEY_OPEN_STORE = "openStore";
	// 增长埋点: 去书架
	public static final String KEY_OPEN_SHELF = "openShelf";
	// 增长埋点: 打开排行榜
	public static final String KEY_OPEN_RANKING = "openRanking";
	//增长埋点：打开会员中心
	public static final String KEY_OPEN_VIP = "openVip";

	//用来区分进入书城是否是第一次进入
	public static final String KEY_OPEN_STORE_TIME = "open_store_time";
	/**
	 * "firstGotoStore" is CamelCase, while the value just above it uses lower case with
	 * underscores ("open_store_time").
	 */
	public static final String KEY_FIRST_GOTO_STORE = "firstGotoStore";

	//埋点统计 充值来源
	public static final String KEY_RECHARGE_SOURCE = "rechargesource";

	/**
	 * 登录运营商tag
	 */
	public static final String KEY_LOGIN_SMS_FORMAT_CMCC = "login_sms_format_cmcc"; // 发送短信格式
	/**
	 * These eight values follow the form "login_sms_" + format or channel + "_" + one of four
	 * lower-case suffixes, one format/channel pair per suffix.
	 */
	public static final String KEY_LOGIN_SMS_CHANNEL_CMCC = "login_sms_channel_cmcc"; // 通道号
	public static final String KEY_LOGIN_SMS_FORMAT_UNICOM = "login_sms_format_unicom"; // 发送短信格式
	public static final String KEY_LOGIN_SMS_CHANNEL_UNICOM = "login_sms_channel_unicom"; // 通道号
	public static final String KEY_LOGIN_SMS_FORMAT_TELECOM = "login_sms_format_telecom"; // 发送短信格式
	public static final String KEY_LOGIN_SMS_CHANNEL_TELECOM = "login_sms_channel_telecom"; // 通道号
	public static final String KEY_LOGIN_SMS_FORMAT_UNKNOW = "login_sms_format_unknow"; // 发送短信格式
	public static final String KEY_LOGIN_SMS_CHANNEL_UNKNOW = "login_sms_channel_unknow"; // 通道号

	/**
	 * 用户是否是新注册用户
	 */
	public static final String KEY_IS_NEW_USER_ABOVE_920 = "key_is_new_user_above_920";
	/**
	 * "key_is_new_user_register_date" starts with "key_is_new_user", the same head as
	 * KEY_IS_NEW_USER and KEY_IS_NEW_USER_ABOVE_920.
	 */
	public static final String KEY_IS_NEW_USER_REGISTER_DATE = "key_is_new_user_register_date";

	//增长开关
	public static final String KEY_USER_IS_FIFST_WELFARE = "key_user_is_first_welfare";
	/**
	 * Each of these values starts with "key_" followed by lower-case words joined by underscores.
	 */
	public static final String KEY_IS_SHOW_GUIDE_WELFARE_TAB = "key_is_show_guide_welfare_tab";
	public static final String KEY_IS_SHAKE_SIGN_ICON = "key_is_shake_sign_icon";
	public static final String KEY_WELFARE_IS_SHOW_FLOAT = "key_welfare_is_show_float";
	public static final String KEY_USER_IS_RECHARGED = "key_user_is_recharged";


	/**
	 * HeadV3头部布局中四个key的枚举，以key数组的形式传入
	 * 示例：{OPEN_MINE, OPEN_SHELF, OPEN_STORE, OPEN_VIP}
	 */
	public static final String KEY_HVLAYOUT = "KEY_HVLAYOUT";


	/**
	 * The channel values are six-digit strings, not ints. Compare them with String.equals, because
	 * == only tests whether two references point to the same object.
	 */
	public static final String CHANNEL_YW = "120189";
	public static final String CHANNEL_GP = "120161";//谷歌
	public static final String CHANNEL_TCL = "120173";//TCL
	public static final String CHANNEL_OPPO_NEW = "120168";//OPPO渠道新
	public static final String CHANNEL_OPPO_OLD = "120152";//OPPO渠道老
	public static final String CHANNEL_VIVO = "120177";//VIVO渠道
	public static final String CHANNEL_HW = "120141";//华为渠道

	//配置项：日志打印、页面统计开关
	public static final String KEY_UZIP_HYQH = "KEY_UZIP_HYQH";
	/**
	 * Both of these values equal their constant names exactly.
	 */
	public static final String KEY_UZIP_CHARISSIL = "KEY_UZIP_CHARISSIL";

	public static final String NEW_USER_SELECTED_PARAMS = "newUserSelectedParams";		//获取新用户选择的偏好参数

	// 发行红点管理
	public static final String RED_POINT_JSON = "redPointJson";
	/**
	 * This value is spelled "persional_vip_point" and is unrelated to the two store and shop
	 * values that follow.
	 */
	public static final String PERSIONAL_VIP_POINT = "persional_vip_point";
	public static final String STORE_AD_CONTENT = "store_ad_content";
	public static final String ONLINE_SHOP_PRODUCTS_COUNT = "online_shop_products_count";

	/**
	 * 书城搜索事件标识
	 */
	public static final String KEY_EVENT_SEARCH = "key_event_search";
	/**
	 * "key_event_search" is a prefix of "key_event_search_result".
	 */
	public static final String KEY_EVENT_SEARCH_RESULT = "key_event_search_result";


	/**
	 * 所有运营任务的重复类型
	 */
	public static final int TASK_TYPE_ID_AD = 24; // 赚取激励广告

	// 云配置属性查询接口，返回的接口编码状态码
	public static final String KEY_PROPERTY_SEARCH_KEY = "key_property_search_key"; // 属性名称;
	/**
	 * "key_property_search_key" (the value above) is a prefix of "key_property_search_key_type"
	 * (two lines down). A startsWith test on the first matches both.
	 */
	public static final String KEY_PROPERTY_SEARCH_IS_HAS_RESULT = "key_property_search_is_has_result"; // 属性是否匹配
	public static final String KEY_PROPERTY_SEARCH_KEY_TYPE = "key_property_search_key_type";  // 属性对应状态码

	// 话题list回来的参数
	public static final String KEY_TOPIC_ID = "topicId";
	/**
	 * "topicId" and "topicName" share the head "topic".
	 */
	public static final String KEY_TOPIC_NAME = "topicName";

	public static final String KEY_AUTHOR_NAME = "KEY_AUTHOR_NAME";

	/**
	 * The value is "isCollectionApp", which differs from the constant's name.
	 */
	public static final String KEY_COLLECTION_APP = "isCollectionApp";


	// 埋点上报多语言,user_language唯一用户id
	public static final String USER_LANGUAGE  = "user_language";
	// 埋点上报多语言，local
	public static final String USER_LOCAL = "user_locale";

	/**
	 * Like USER_LANGUAGE and USER_LOCAL above, this value and USER_SOLUTION_ID below start with
	 * "user_". A prefix match on "user_" covers all four.
	 */
	public static final String USER_SALES_TAG  = "user_sales_tag";

	public static final String USER_SOLUTION_ID = "user_solution_id";

}
