package com.soundcloud.android.crop;

/**
 * Generated resource ids for the crop library's drawables; the values are assigned at build time.
 */
public final class R$drawable {
  public static final int crop__divider = 2131230845;
  public static final int crop__ic_cancel = 2131230846;
  public static final int crop__ic_done = 2131230847;
  public static final int crop__selectable_background = 2131230848;
  public static final int crop__texture = 2131230849;
  public static final int crop__tile = 2131230850;

  private R$drawable() {  }
}
