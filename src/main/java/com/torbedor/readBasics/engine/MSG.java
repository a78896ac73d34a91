/*
 * Turns a message number into a readable name for log lines. It holds no state and only reads its
 * argument, so it can be called from any thread. A number the switch does not list still gets a
 * label built from the number, so every log line names something.
 */
package com.torbedor.readBasics.engine;

/**
 * Names of the messages the layout engine posts to the reader's Handler, for logs.
 */
public class MSG {

    /**
     * The name of a message number; a number without a name gives "MSG_" and the number.
     */
    public static String getMsgName(int what) {
        // Each case is a plain string with nothing linking it back to a constant, so a new or
        // renumbered message has to be added here by hand. Each number may appear only once,
        // because Java rejects duplicate case labels at compile time.
        switch (what) {
            case 300: return "MSG_REFRESH_PAGE";
            case 405: return "MSG_OPEN_ERROR_INVALID_TOKEN";
            case 406: return "MSG_OPEN_ERROR_INVALID_SERVER_TIME";
            case 410: return "MSG_REOPEN_BOOK";
            case 411: return "MSG_RELOAD_CHAPTER_PATCH";
            case 90001: return "MSG_JNI_SURFACE_CHANGE";
            case 90002: return "MSG_JNI_OPEN_BOOK_START";
            case 90003: return "MSG_JNI_OPEN_BOOK_FAIL";
            case 90004: return "MSG_JNI_OPEN_BOOK_SUCCESS";
            case 90005: return "MSG_JNI_OPEN_BOOK_NOT_SUPPORT";
            case 90006: return "MSG_JNI_NAVIGATION_FIRST_PAGE";
            // Falls through, so 90007 is given the same name as 90008.
            case 90007:
            case 90008: return "MSG_JNI_NAVIGATION_LAST_PAGE";
            case 90009: return "MSG_JNI_DOWNLOAD_CHAP_BY_TURN";
            case 90010: return "MSG_JNI_DOWNLOAD_CHAP_BY_SCROLL";
            // Falls through, so 90012 is given the same name as 90013.
            case 90012:
            case 90013: return "MSG_JNI_SHOW_MENU";
            case 90014: return "MSG_JNI_SHOW_AUTO_SCROLL_MENU";
            case 90016: return "MSG_JNI_LOAD_CHAPTER_LIST";
            case 90017: return "MSG_JNI_AUTO_SCROLL_START";
            case 90018: return "MSG_JNI_AUTO_SCROLL_STOP";
            case 90019: return "MSG_JNI_AUTO_SCROLL_SPEED_UP";
            case 90020: return "MSG_JNI_AUTO_SCROLL_SPEED_DOWN";
            case 90022: return "MSG_JNI_AUTO_SCROLL_END";
            case 90023: return "MSG_JNI_HIGHLIGHT_CLICK";
            case 90024: return "MSG_JNI_HIGHLIGHT_TRIGGER_CLICK";
            case 90025: return "MSG_JNI_NOTE_CLICK";
            case 90026: return "MSG_JNI_LINK_CLICK";
            case 90028: return "MSG_JNI_AUDIO_CLICK";
            case 90029: return "MSG_JNI_VIDEO_CLICK";
            case 90030: return "MSG_JNI_IMAGE_CLICK";
            case 90031: return "MSG_JNI_IMAGE_TWO_PRESS";
            case 90034: return "MSG_JNI_DIVIDE_PAGE_CHANGE";
            case 90035: return "MSG_JNI_DIVIDE_PAGE_END";
            case 90036: return "MSG_JNI_ACTION_RECT";
            case 90037: return "MSG_JNI_PAGE_CHANGE";
            case 90052: return "MSG_JNI_GALLERY_CLICK";
            case 90053: return "MSG_JNI_GALLERY_SCROLL";
            case 90054: return "MSG_JNI_GALLERY_TWO_PRESS";
            case 90056: return "MSG_JNI_DOWNLOAD_DRM_TOKEN";
            case 90057: return "MSG_JNI_DOWNLOAD_DRM_TIMESTAMP";
            case 90058: return "MSG_JNI_DRM_TOKEN_EXPIRE";
            case 90062: return "MSG_JNI_RES_SHARE_MAP";
            case 90064: return "MSG_JNI_HTML_CODE_CLICK";
            case 90065: return "MSG_JNI_SHOW_CHAP_ADVERTISE";
            case 90066: return "MSG_JNI_INFOBAR_IDEA_CLICK";
            case 90067: return "MSG_JNI_DOWNLOAD_PUBLIC_RES";
            case 90070: return "MSG_JNI_AUTO_SCROLL_CHAPTER_END";
            case 90102: return "MSG_JNI_TTS_DOUBLE_TAP";
            case 90103: return "MSG_JNI_TTS_LONG_PRESS_DOWN";
            case 90104: return "MSG_JNI_TTS_LONG_PRESS_UP";
            // For example, 90011 has no case and is logged as "MSG_90011".
            default: return "MSG_" + what;
        }
    }
}
