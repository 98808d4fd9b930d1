/*
 * Wraps the platform's default X509 trust manager in a delegate that logs each call, then installs
 * it as the default SSL socket factory for HttpsURLConnection. Each trust check returns or throws
 * exactly as the platform manager does. It also exposes a hostname verifier that defers to the
 * platform's default verifier. Setup errors in usePlatformTrust are only logged, which leaves the
 * earlier default factory in place.
 */
package com.rendavia.hn.sdk.httpenc;

import com.rendavia.hn.sdk.utils.LogUtils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class OKHttpsSSL {

	/**
	 * Each call builds a new SSLContext and replaces the process default. Connections that are
	 * already open keep their old factory.
	 */
	public static void usePlatformTrust() {
		try {
			// Certificate chains are validated by the platform's default trust manager
			final X509TrustManager platformTrustManager = getPlatformTrustManager();
			// The delegate only adds a log line before each call, so a bad server chain still
			// raises CertificateException from checkServerTrusted and the handshake fails.
			final TrustManager[] trustManagers = new TrustManager[] { new X509TrustManager() {
				@Override
				public X509Certificate[] getAcceptedIssuers() {
					LogUtils.getInstance().setTestString(1, 
							"X509Certificate getAcceptedIssuers");
					return platformTrustManager.getAcceptedIssuers();
				}


				@Override
				public void checkClientTrusted(X509Certificate[] chain,
						String authType) throws CertificateException {
					LogUtils.getInstance().setTestString(1, "checkClientTrusted");
					platformTrustManager.checkClientTrusted(chain, authType);
				}

				@Override
				public void checkServerTrusted(X509Certificate[] chain,
						String authType) throws CertificateException {
					LogUtils.getInstance().setTestString(1, "checkServerTrusted");
					platformTrustManager.checkServerTrusted(chain, authType);
				}

			} };

			SSLContext sc = SSLContext.getInstance("SSL");
			// The wrapper array is the only trust source given to the context, which is seeded by
			// a new SecureRandom.
			sc.init(null, trustManagers, new SecureRandom());
			HttpsURLConnection
					.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			LogUtils.getInstance().e("---验证失败---" + "The message exception: " + e.getMessage());
		}
	}

	/**
	 * Calling init with a null KeyStore loads the default trust store, and the first X509 manager
	 * found is used. If there is none, the exception reaches the catch in usePlatformTrust.
	 */
	private static X509TrustManager getPlatformTrustManager() throws GeneralSecurityException {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				return (X509TrustManager) manager;
			}
		}
		throw new IllegalStateException("No default X509TrustManager");
	}

	// Hostname check of the platform, captured before anything can replace the default
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	/**
	 * Delegates to the platform check and rejects hostnames that check rejects.
	 */
	public static final HostnameVerifier HOSTNAME_VERIFIER = new HostnameVerifier() {

		@Override
		public boolean verify(String hostname, SSLSession session) {
			// PLATFORM_VERIFIER is declared above this field, so it is set during class loading
			// before verify can run. Any hostname the platform rejects is rejected here too.
			return PLATFORM_VERIFIER.verify(hostname, session);
		}

	};
}
