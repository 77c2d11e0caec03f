/*
 * Gives the shared a_2 holder the test application and then checks d against fixed expectations.
 * The folder must be the cache folder plus /updatesdk and must exist, and d.a() must return one
 * shared instance. Connections must use a 7000 ms connect timeout, a 10000 ms read timeout, no
 * caches and identity encoding. Https connections must have their own socket factory and the
 * strict host name verifier.
 */
package com.huawei.updatesdk.b.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.updatesdk.a.b.a.a_2;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

@RunWith(RobolectricTestRunner.class)
public class UpdateHttpTest {

    @Test
    public void cacheFolderAndConnections() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Hands the application to a_2's shared instance before any call on d.
        a_2.c().a(app);

        String folder = d.b();
        assertEquals(app.getCacheDir().getAbsolutePath() + "/updatesdk", folder);
        assertTrue(new File(folder).isDirectory());
        assertSame(d.a(), d.a());

        HttpsURLConnection https = (HttpsURLConnection) d.a().a("https://localhost/x");
        assertNotNull(https.getSSLSocketFactory());
        // Differing from the default factory shows that the connection was given its own.
        assertNotSame(HttpsURLConnection.getDefaultSSLSocketFactory(), https.getSSLSocketFactory());
        assertSame(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER, https.getHostnameVerifier());
        assertEquals(7000, https.getConnectTimeout());
        assertEquals(10000, https.getReadTimeout());
        assertFalse(https.getUseCaches());
        assertEquals("identity", https.getRequestProperty("Accept-Encoding"));

        // A plain http URL must give a connection that is not HttpsURLConnection but still has the
        // 7000 ms connect timeout.
        HttpURLConnection http = d.a().a("http://localhost/x");
        assertFalse(http instanceof HttpsURLConnection);
        assertEquals(7000, http.getConnectTimeout());
    }
}
