package com.lwkandroid.indexbar;

public final class R {
    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int bg_color_normal = 0x7f04005d;
        public static final int bg_color_pressed = 0x7f04005e;
        public static final int text_color_normal = 0x7f0401d0;
        public static final int text_color_pressed = 0x7f0401d1;
        public static final int text_size_normal = 0x7f0401d2;
        public static final int text_size_pressed = 0x7f0401d3;
    }

    public static final class array {

        private array() {
        }

        public static final int index_bar_array = 0x7f030008;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int ib_text_size_normal_default = 0x7f070211;
        public static final int ib_text_size_pressed_default = 0x7f070212;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] IndexBar = {0x7f04005d, 0x7f04005e, 0x7f0401d0, 0x7f0401d1, 0x7f0401d2, 0x7f0401d3};
        public static final int IndexBar_bg_color_normal = 0;
        public static final int IndexBar_bg_color_pressed = 1;
        public static final int IndexBar_text_color_normal = 2;
        public static final int IndexBar_text_color_pressed = 3;
        public static final int IndexBar_text_size_normal = 4;
        public static final int IndexBar_text_size_pressed = 5;
    }
}
