/*
 * Android TLS platform hooks built on a list of socket adapters. The constructor creates up to
 * four candidate adapters and filters them once, keeping their order. Socket configuration and
 * protocol selection then delegate to the first adapter whose matchesSocket accepts the socket,
 * and do nothing, or return null, when none does. Certificate-chain cleaning uses
 * X509TrustManagerExtensions when the trust manager allows it, and cleartext permission is
 * answered by the system NetworkSecurityPolicy. The static isSupported flag is true only on
 * Android at SDK 29 or later.
 */
package app.tls;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import app.collection.MapBuilder;
import app.common.NullChecks;
import app.platform.ApiLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import app.tls.socket.Android10SocketAdapterFactory;
import app.tls.socket.AndroidCertificateChainCleaner;
import app.tls.socket.AndroidSocketAdapterFactory;
import app.tls.socket.ConscryptSocketAdapter;
import app.tls.socket.DelegatingSocketAdapter;
import app.tls.socket.Jdk9SocketAdapterFactory;
import app.tls.socket.SocketAdapter;

public final class AndroidPlatform extends Platform {
   /**
    * API level 21, minor 0.
    */
   public static final ApiLevel minPlatformVersion = new ApiLevel(21, 0);
   public static final boolean isSupported;
   public final ArrayList<SocketAdapter> providers;

   public AndroidPlatform() {
      // The Conscrypt adapter is created only when ConscryptSocketAdapter reports support,
      // otherwise its slot is null. Order matters because later lookups take the first matching
      // adapter, so Conscrypt, when present, is tried before the three delegating adapters.
      SocketAdapter[] adapters = new SocketAdapter[]{ConscryptSocketAdapter.Companion.isSupported() ? new ConscryptSocketAdapter() : null, new DelegatingSocketAdapter(AndroidSocketAdapterFactory.INSTANCE), new DelegatingSocketAdapter(Jdk9SocketAdapterFactory.Companion.create()), new DelegatingSocketAdapter(Android10SocketAdapterFactory.Companion.create())};
      ArrayList<SocketAdapter> available = new ArrayList<>();

      SocketAdapter element;
      // 4 is the length of the adapters array. Null slots are dropped here, before any isSupported
      // call.
      for(int index = 0; index < 4; ++index) {
         element = adapters[index];
         if (element != null) {
            available.add(element);
         }
      }

      // Keep only the adapters that work on this device.
      ArrayList<SocketAdapter> destination = new ArrayList<>();
      Iterator<SocketAdapter> iterator = available.iterator();

      while(iterator.hasNext()) {
         element = iterator.next();
         if (element.isSupported()) {
            destination.add(element);
         }
      }

      // providers is fixed after construction. It may be empty, in which case every socket lookup
      // finds no match.
      this.providers = destination;
   }

   @Override
   public final MapBuilder buildCertificateChainCleaner(X509TrustManager trustManager) {
      MapBuilder cleaner = null;
      X509TrustManagerExtensions extensions = null;
      try {
         // The X509TrustManagerExtensions constructor throws IllegalArgumentException for a trust
         // manager it cannot wrap, which leaves extensions null.
         extensions = new X509TrustManagerExtensions(trustManager);
      } catch (IllegalArgumentException ignored) {
         // Unsupported trust manager: fall back to the default cleaner.
      }
      if (extensions != null) {
         cleaner = new AndroidCertificateChainCleaner(trustManager, extensions);
      }

      return cleaner != null ? cleaner : super.buildCertificateChainCleaner(trustManager);
   }

   @Override
   public final void configureTlsSocket(SSLSocket sslSocket, String hostname, List protocols) {
      NullChecks.checkNotNullParameter("protocols", protocols);
      Iterator<SocketAdapter> iterator = this.providers.iterator();

      Object match;
      // Linear search for the first adapter that matches the socket. If the iterator runs out,
      // match is set to null, which breaks the loop before the cast in the condition is reached.
      do {
         if (!iterator.hasNext()) {
            match = null;
            break;
         }

         match = iterator.next();
      } while(!((SocketAdapter)match).matchesSocket(sslSocket));

      SocketAdapter adapter = (SocketAdapter)match;
      // With no matching adapter the socket is left unconfigured and no error is raised.
      if (adapter != null) {
         adapter.configureTlsSocket(sslSocket, hostname, protocols);
      }

   }

   @Override
   public final String selectProtocol(SSLSocket sslSocket) {
      Iterator<SocketAdapter> iterator = this.providers.iterator();

      Object match;
      do {
         if (!iterator.hasNext()) {
            match = null;
            break;
         }

         match = iterator.next();
      } while(!((SocketAdapter)match).matchesSocket(sslSocket));

      SocketAdapter adapter = (SocketAdapter)match;
      String protocol;
      // No matching adapter means no negotiated protocol is reported, so callers receive null.
      if (adapter != null) {
         protocol = adapter.getSelectedProtocol(sslSocket);
      } else {
         protocol = null;
      }

      return protocol;
   }

   @Override
   public final boolean isCleartextTrafficPermitted(String hostname) {
      NullChecks.checkNotNullParameter("hostname", hostname);
      // Delegates the per-host decision to the platform's network security policy.
      return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
   }

   static {
      boolean supported;
      // Both conditions are required: the code must be running on Android, and the SDK level must
      // be at least 29.
      if (ApiLevel.isAndroid() && Build.VERSION.SDK_INT >= 29) {
         supported = true;
      } else {
         supported = false;
      }

      isSupported = supported;
   }
}
