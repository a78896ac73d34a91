package com.torbedor.component.reader;

public final class R {
    public static final class string {
        /**
         * Text for network connection failure
         */
        public static final int tip_net_error = 0x70080015;

        /**
         * Text to show that watting to open book
         */
        public static final int tip_opening = 0x7008001e;
        public static final int tip_openbook_fail_drm_usr_invalid = 0x7008001c;

        public static final int tip_openbook_copyright_fail = 0x70080016;
        public static final int tip_openbook_fail = 0x70080017;
        public static final int tip_openbook_fail_drm_expired = 0x70080018;
        public static final int tip_openbook_fail_drm_invalid = 0x70080019;
        public static final int tip_openbook_fail_drm_net_invalid = 0x7008001a;
        public static final int tip_openbook_fail_drm_no_timestamp = 0x7008001b;
        public static final int tip_openbook_fail_nosupport = 0x7008001d;
        public static final int tip_sdcard_too_full = 0x70080020;
        public static final int tip_sdcard_error = 0x7008001f;
        public static final int refresh_tip_error = 0x70080013;
        public static final int pack_accept_fail = 0x70080011;
        public static final int chapter_accept_fail = 0x70080002;

        public static final int night1 = 0x70080010;
        public static final int download_fail = 0x70080005;
        public static final int download_complete = 0x70080004;
        public static final int chapter_page_load_error = 0x70080003;

        private string() {
        }
    }

    public static final class id {
        public static final int bookview = 0x70060002;
        public static final int brower_txt_id = 0x70060004;

        private id() {
        }
    }

    public static final class layout {
        public static final int browser_root = 0x70070001;

        private layout() {
        }
    }

    public static final class dimen {
        public static final int txt_idea_bottom_width = 0x70040001;

        private dimen() {
        }
    }

    private R() {
    }
}
