/*
 * Wraps the platform's default SSL socket factory so that each socket it creates has TLSv1.1 and
 * TLSv1.2 enabled. Every createSocket overload passes its arguments straight to the wrapped
 * factory and sends the result through enableTls before returning it. The cipher-suite queries are
 * answered by the wrapped factory unchanged.
 */
package app.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory over the platform default that turns TLSv1.1 and TLSv1.2 on for each socket it
 * makes. API 19 and below support both but leave them off by default.
 */
public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Read once in the constructor and used by every overload, so later changes to the default
     * factory do not reach an instance that already exists.
     */
    public final SSLSocketFactory delegate;

    public TlsSocketFactory() {
        this.delegate = HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over a socket that is already connected, such as one through a proxy;
        // autoClose is passed through unchanged.
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * setEnabledProtocols replaces the whole enabled list, so only these two versions are left on.
     * A socket that is not an SSLSocket is returned as it is.
     */
    private Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }
}
