package app.tls;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * One shared instance serves every caller; the class declares no fields.
 */
public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {
    public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();
}
