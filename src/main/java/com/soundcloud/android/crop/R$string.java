package com.soundcloud.android.crop;

/**
 * Generated string ids used by the crop screen.
 */
public final class R$string {
  public static final int crop__cancel = 2131755068;
  public static final int crop__done = 2131755069;
  public static final int crop__pick_error = 2131755070;
  public static final int crop__saving = 2131755071;
  public static final int crop__wait = 2131755072;

  private R$string() {  }
}
