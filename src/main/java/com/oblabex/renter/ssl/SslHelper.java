/*
 * Builds an SSLSocketFactory whose only trust anchor is one certificate read from a stream. The
 * certificate goes into an empty in-memory key store, and a default trust manager is built over
 * that store. A TLS context is then set up with those trust managers and no client key.
 */
package com.oblabex.renter.ssl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Makes HTTPS connections that trust one given X.509 certificate, such as a payment partner's
 * certificate fetched from the server.
 */
public class SslHelper {

    public SslHelper(Context context) {
    }

    public SSLSocketFactory getSocketFactory(InputStream certificate) throws GeneralSecurityException, IOException {
        // Reads one certificate. A stream that is not X.509 throws a CertificateException, which
        // is a GeneralSecurityException. The stream is not closed here.
        Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(certificate);
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates the empty store; entries cannot be set on a key store that has
        // not been loaded.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keyStore);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagers.getTrustManagers(), null);
        return sslContext.getSocketFactory();
    }
}
