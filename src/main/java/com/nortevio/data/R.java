package com.nortevio.data;

public final class R {
  private R() {
  }

  public static final class string {
    private string() {
    }

    public static final int app_name = 2131820727;

    public static final int param_sms_signature = 2131821037;
  }
}
