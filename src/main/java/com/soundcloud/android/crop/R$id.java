package com.soundcloud.android.crop;

/**
 * Generated view and attribute ids for the crop library, assigned at build time.
 */
public final class R$id {
  public static final int always = 2131296375;
  public static final  int btn_cancel = 2131296431;
  public static final   int btn_done = 2131296432;
  public static final   int changing = 2131296460;
  public static final  int crop_image = 2131296500;
  public static final int done_cancel_bar = 2131296537;
  public static final int never = 2131296841;

  private R$id() {  }
}
