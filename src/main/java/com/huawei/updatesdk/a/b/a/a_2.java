package com.huawei.updatesdk.a.b.a;

import android.content.Context;

import java.io.File;

/**
 * Holds the context that the update module's caller hands it.
 */
public class a_2 {

    /**
     * This is an eager singleton. Its context stays null until a(Context) is called, and until
     * then b() gives "".
     */
    private static final a_2 a = new a_2();

    private Context b;

    public static a_2 c() {
        return a;
    }

    /**
     * Hands the module its context.
     */
    public void a(Context context) {
        b = context;
    }

    public Context a() {
        return b;
    }

    /**
     * The context's cache folder path, or "" when there is none.
     */
    public String b() {
        File cacheDir = b == null ? null : b.getCacheDir();
        return cacheDir == null ? "" : cacheDir.getAbsolutePath();
    }
}
