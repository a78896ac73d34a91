package com.torbedor.readBasics;

public final class R {
  private R() {}

  public static final class anim {
    public static final int push_left_in = 0x70010000;

    public static final int push_left_out = 0x70010001;

    public static final int push_right_in = 0x70010002;

    public static final int push_right_out = 0x70010003;

    private anim() {}
  }

  public static final class color {
    public static final int black = 0x70030001;

    public static final int purple_200 = 0x70030003;

    public static final int purple_500 = 0x70030004;

    public static final int purple_700 = 0x70030005;

    public static final int teal_200 = 0x70030006;

    public static final int teal_700 = 0x70030007;

    public static final int white = 0x70030008;

    private color() {}
  }

  public static final class dimen {
    public static final int font_size_large__ = 0x70040000;

    private dimen() {}
  }

  public static final class drawable {
    public static final int shape_toast_bg = 0x70050011;

    private drawable() {}
  }

  public static final class layout {
    public static final int toast = 0x70070009;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 0x70080001;

    public static final int tip_net_error = 0x70080015;

    private string() {}
  }
}
