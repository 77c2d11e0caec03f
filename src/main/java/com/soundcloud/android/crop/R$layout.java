package com.soundcloud.android.crop;

/**
 * Generated layout ids for the crop screen and its done/cancel bar.
 */
public final class R$layout {
  public static final int crop__activity_crop = 2131492923;
  public static final int crop__layout_done_cancel = 2131492924;

  private R$layout() {  }
}
