/*
 * Provides an OkHttp Platform for Android that chooses a socket adapter for each SSL socket and
 * builds certificate chain cleaners from a trust manager. The adapter list is built once per
 * instance, keeping only supported adapters in a fixed order. TLS extension setup and protocol
 * lookup both use the first adapter that matches the socket. Cleartext checks are answered by the
 * system network security policy.
 */
package tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import okhttp3.Protocol
import okhttp3.internal.platform.Platform as TlsPlatform
import okhttp3.internal.platform.android.Android10SocketAdapter
import tls.AndroidCertificateChainCleaner
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.CertificateChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class TlsAndroidPlatform : TlsPlatform() {
    /**
     * Order sets precedence: the API 29 adapter, present only when isApi29Supported, is tried
     * before the deferred Conscrypt, Play provider and BouncyCastle adapters.
     */
    val adapters: List<SocketAdapter> = listOfNotNull(
            if (isApi29Supported) Android10SocketAdapter() else null,
            DeferredSocketAdapter(ConscryptSocketAdapter.factory),
            DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
            DeferredSocketAdapter(BouncyCastleSocketAdapter.factory),
    ).filter { adapter -> adapter.isSupported() }


    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        // A trust manager rejected by the extensions falls back to the basic cleaner
        val extensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (iae: IllegalArgumentException) {
            null
        }
        // Only a null extensions value yields a null cleaner here, so the basic cleaner built from
        // the trust root index is used in just that case.
        val cleaner = if (extensions != null) AndroidCertificateChainCleaner(trustManager, extensions) else null
        return cleaner ?: BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // When no adapter matches, nothing is configured, and getSelectedProtocol below returns
        // null for the same socket.
        adapters.firstOrNull { it.matchesSocket(sslSocket) }?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
            adapters.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        // Answers per hostname from the app's network security policy.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        /**
         * Evaluated once when the companion is initialised; true only on Android at SDK level 29
         * or above.
         */
        val isApi29Supported: Boolean = TlsPlatform.isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
