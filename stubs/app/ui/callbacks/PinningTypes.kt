// Stand-ins for OkHttp's certificate-pinning internals that UiActionLambda (branches 0 and 1) calls
// under shrunk names, over the served OkHttp: the pinner's chain cleaner (internal in OkHttp), the
// handshake's peer certificates and the connection address.
package app.ui.callbacks

import java.security.cert.Certificate
import okhttp3.internal.tls.CertificateChainCleaner

class PinningPolicy(@JvmField val chainCleaner: ChainCleaner?)

class ChainCleaner(private val cleaner: CertificateChainCleaner) {
    fun clean(hostname: String, chain: List<Certificate>): List<Certificate> = cleaner.clean(chain, hostname)
}

class TlsHandshake(private val handshake: okhttp3.Handshake) {
    fun peerCertificates(): List<Certificate> = handshake.peerCertificates
}

typealias ServerAddress = okhttp3.Address
