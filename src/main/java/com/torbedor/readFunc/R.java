package com.torbedor.readFunc;

public final class R {
    private R() {
    }

    public static final class color {
        /**
         * 白天黑夜模式的按钮和字体颜色
         */
        public static final int color_setting_theme_night = 0x70030002;

        private color() {
        }
    }

    public static final class dimen {
        /**
         * 书底下划线长度
         */
        public static final int txt_idea_bottom_width = 0x70040001;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bookmark2 = 0x70050001;
        public static final int copy_icon_up = 0x70050002;
        public static final int mark = 0x7005000b;
        public static final int mark_point = 0x7005000c;
        public static final int shape_mark_blue = 0x7005000d;
        public static final int shape_mark_green = 0x7005000e;
        public static final int shape_mark_orange = 0x7005000f;
        public static final int shape_mark_purple = 0x70050010;
        public static final int video_in_book_board = 0x70050012;

        private drawable() {
        }
    }

    public static final class id {
        public static final int shape_mark_color = 0x70060034;

        private id() {
        }
    }

    public static final class string {
        public static final int add_bookshelf_succ = 0x70080000;
        /**
         * 数字版权错误码,服务器数据问题，请联系客户端RD
         */
        public static final int ebk_drm_chapter_not_match = 0x70080006;
        public static final int ebk_drm_expire_time_invalid = 0x70080007;
        public static final int ebk_drm_get_error_code = 0x70080008;
        /**
         * 没有加密权限
         */
        public static final int ebk_drm_get_failure = 0x70080009;
        public static final int ebk_drm_has_expired = 0x7008000a;
        public static final int ebk_drm_has_expired_delay_unlock = 0x7008000b;
        public static final int ebk_drm_has_expired_free_privilege_by_ad = 0x7008000c;
        public static final int ebk_drm_has_expired_lint_free = 0x7008000d;
        public static final int ebk_drm_has_expired_other = 0x7008000e;
        public static final int ebk_drm_user_not_match = 0x7008000f;
        public static final int paging = 0x70080012;
        public static final int storage_not_min_freeSpcae = 0x70080014;
        public static final int tip_net_error = 0x70080015;
        public static final int tts_dlg_restmind_title = 0x70080021;

        private string() {
        }
    }
}
