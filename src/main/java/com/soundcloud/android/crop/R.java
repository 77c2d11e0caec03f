package com.soundcloud.android.crop;

/**
 * Generated resource ids of the crop library.
 */
public final class R {

  /**
   * Generated resource ids for the crop library's drawables; the values are assigned at build time.
   */
  public static final class drawable {
    public static final int crop__divider = 2131230845;
    public static final int crop__ic_cancel = 2131230846;
    public static final int crop__ic_done = 2131230847;
    public static final int crop__selectable_background = 2131230848;
    public static final int crop__texture = 2131230849;
    public static final int crop__tile = 2131230850;

    private drawable() {  }
  }

  /**
   * Generated view and attribute ids for the crop library, assigned at build time.
   */
  public static final class id {
    public static final int always = 2131296375;
    public static final  int btn_cancel = 2131296431;
    public static final   int btn_done = 2131296432;
    public static final   int changing = 2131296460;
    public static final  int crop_image = 2131296500;
    public static final int done_cancel_bar = 2131296537;
    public static final int never = 2131296841;

    private id() {  }
  }

  /**
   * Generated layout ids for the crop screen and its done/cancel bar.
   */
  public static final class layout {
    public static final int crop__activity_crop = 2131492923;
    public static final int crop__layout_done_cancel = 2131492924;

    private layout() {  }
  }

  /**
   * Generated string ids used by the crop screen.
   */
  public static final class string {
    public static final int crop__cancel = 2131755068;
    public static final int crop__done = 2131755069;
    public static final int crop__pick_error = 2131755070;
    public static final int crop__saving = 2131755071;
    public static final int crop__wait = 2131755072;

    private string() {  }
  }
}
