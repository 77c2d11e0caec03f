/*
 * Provides a lazily created shared instance, a cache directory path for update files, and
 * preconfigured HTTP connections. The cache path and the TLS material both come from a_2.c();
 * HTTPS connections get a custom socket factory and strict hostname checking.
 */
package com.huawei.updatesdk.b.d;

import android.text.TextUtils;

import com.huawei.updatesdk.a.b.a.a_2;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

import shared.security.android.net.ssl.tls.TlsSocketFactories;

/**
 * http connection factory
 *
 */
public class d {
    private static volatile d a = null;

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public synchronized static d a() {
        if (a == null) {
            a = new d();
        }
        return a;
    }

    /**
     * Returns "" when the base cache path is empty or the updatesdk folder can be neither found
     * nor created; otherwise it returns the path, for example base /x becomes /x/updatesdk.
     */
    public static String b() {
        String cacheDir = a_2.c().b();
        if (TextUtils.isEmpty(cacheDir)) {
            return "";
        }
        String updateCacheDir = cacheDir + "/updatesdk";
        File filedir = new File(updateCacheDir);
        if (!filedir.exists() && !filedir.mkdirs()) {
            return "";
        }
        return updateCacheDir;
    }

    public HttpURLConnection a(String url)
            throws IOException,
            IllegalAccessException,
            KeyManagementException,
            KeyStoreException,
            NoSuchAlgorithmException,
            CertificateException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(7000);
        connection.setReadTimeout(10000);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // Requests uncompressed bodies, so the bytes read are the body exactly as the server
        // stores it.
        connection.setRequestProperty("Accept-Encoding", "identity");
        connection.setInstanceFollowRedirects(true);
        // Only HTTPS connections get TLS settings; plain HTTP connections return with just the
        // timeouts and headers.
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) connection;
            httpsUrlConnection.setSSLSocketFactory(TlsSocketFactories.create(a_2.c().a()));
            httpsUrlConnection.setHostnameVerifier (SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        }
        return connection;
    }
}
