package standin;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.net.NetworkService;
import com.wellebex.armo.sdk.impl.net.NetChannel;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The tests' own way past the licence step, which the stand-in always refuses: the app's two links
 * (NetworkHub's quote and trade managers) are put in place as services whose doLogin the test
 * overrides. Nothing in the app or the stand-in skips the step. As a test's rule, it starts the
 * stand-in before each test and stops it after.
 */
public class BehindLicence extends ExternalResource {

	public StandIn standIn;

	/** A service whose licence step the test skips. */
	public static NetworkService service() {
		return new NetworkService() {
			@Override
			public boolean doLogin(NetChannel.RecvRunnable run) {
				return true;
			}
		};
	}

	/**
	 * Starts the stand-in on free ports, as the host would, and points both links of the app at it
	 * behind the licence step. Each test is a fresh start of the app, so the app's process-wide
	 * singletons are dropped first.
	 */
	@Override
	protected void before() throws Exception {
		Host.install();
		// Port 0 for both links; the ports in use are read back from quotePort and tradePort for
		// the address below.
		standIn = new StandIn().listen(0, 0);
		// A class or field missing here throws, so before() fails and the test does not run.
		for (String type : new String[] { "com.wellebex.winner.application.base.WinnerApplication", "unnamed.KeyValueStore",
				"unnamed.UserInfoStore", "unnamed.WinnerFileStore", "unnamed.TradeTimeoutTimer" })
			set(Class.forName(type), "instance", null);
		DtkConfig.getInstance().getNetworkAddrs().clear();
		NetworkAddr addr = new NetworkAddr("127.0.0.1:" + standIn.quotePort + ":" + standIn.tradePort + ":::stand-in");
		addr.setKeyBytes(Files.readAllBytes(Paths.get("target/assets/tt.bks")));
		addr.setSSLPWD("SSL_PASSWORD_PLACEHOLDER");
		DtkConfig.getInstance().addNetworkAddr(addr);

		Class<?> hub = Class.forName("unnamed.NetworkHub");
		NetworkService quote = service();
		quote.setNetworkAddrList(DtkConfig.getInstance().getNetworkAddrs());
		// getDeclaredConstructor with setAccessible also reaches a constructor that is not public.
		Constructor<?> status = Class.forName("unnamed.ConnectStatusListener").getDeclaredConstructor();
		status.setAccessible(true);
		quote.setNetworkStatusListener((NetworkStatusListener) status.newInstance());
		quote.establishConnection(1);
		set(hub, "staticNetManager", quote);
		relinkTrade();
	}

	@Override
	protected void after() {
		// JUnit calls after() only when before() returned, so standIn is set here.
		standIn.stop();
	}

	/** A trade link behind the licence step, as the app opens one when it has none (after a logout). */
	public static void relinkTrade() throws Exception {
		NetworkService trade = service();
		trade.setNetworkAddrList(DtkConfig.getInstance().getNetworkAddrs());
		trade.setNetworkType(3);
		trade.establishConnection();
		set(Class.forName("unnamed.NetworkHub"), "netManager", trade);
	}

	/**
	 * Static fields only: the null target makes Field.set throw for an instance field.
	 */
	private static void set(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
