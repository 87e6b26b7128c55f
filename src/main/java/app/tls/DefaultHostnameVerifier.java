package app.tls;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * One shared instance serves every caller; the class declares no fields. A hostname is allowed
 * only when the peer's leaf certificate names it.
 */
public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {
    public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();

    @Override
    public boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, certs[0]);
    }
}
