package standin;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;

import java.security.Security;

/**
 * The host's side of the tests: what Android itself gives the app (a BKS keystore type and the
 * X509 key manager) and a trust store that holds the stand-in's throwaway certificate.
 */
public class Host {

	public static void install() {
		// install runs before every test; each provider is added only on the first call.
		if (Security.getProvider("BC") == null)
			Security.addProvider(new BouncyCastleProvider());
		if (Security.getProvider("BCJSSE") == null)
			Security.addProvider(new BouncyCastleJsseProvider());
		// Read when the default SSL context is first built.
		System.setProperty("javax.net.ssl.trustStore", "target/standin/trust.p12");
		System.setProperty("javax.net.ssl.trustStorePassword", "standin");
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
	}
}
