package com.quasatra.app.androiduicore;

public final class R {
    private R() {
    }
    public static final class color {
        private color() {
        }
        public static int black = 2131099745;
        public static int gray_500 = 2131100033;
        public static int gray_700 = 2131100034;
    }
    public static final class drawable {
        private drawable() {
        }
        public static int error_maintain = 2131231224;
        public static int ic_fullscreen_enter = 2131231381;
        public static int ic_fullscreen_exit = 2131231382;
        public static int ic_mute = 2131231420;
        public static int ic_pause = 2131231423;
        public static int ic_play = 2131231424;
        public static int ic_sound = 2131231430;
    }
    public static final class string {
        private string() {
        }
        public static int error_code = 2131952505;
        public static int error_dialog_confirm = 2131952506;
        public static int error_dialog_desc = 2131952507;
        public static int error_dialog_dismiss = 2131952508;
        public static int error_dialog_title = 2131952518;
        public static int error_page_desc = 2131952524;
        public static int error_page_title = 2131952525;
    }
}
