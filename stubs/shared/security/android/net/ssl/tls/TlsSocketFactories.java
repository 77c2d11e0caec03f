package shared.security.android.net.ssl.tls;

import android.content.Context;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for a TLS helper that no package serves: a TLS socket factory over the platform's
 * default trust store.
 */
public class TlsSocketFactories {

    public static SSLSocketFactory create(Context context)
            throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init((KeyStore) null);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        return tls.getSocketFactory();
    }
}
