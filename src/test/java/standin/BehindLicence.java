package standin;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.net.NetworkService;
import com.wellebex.armo.sdk.impl.net.NetChannel;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The tests' own way past the licence step, which the stand-in always refuses: the app's two links
 * (NetworkHub's quote and trade managers) are put in place as services whose doLogin the test
 * overrides. Nothing in the app or the stand-in skips the step.
 */
public class BehindLicence {

	private static StandIn last;

	/** Starts the stand-in, as the host would, on free ports that install() then points the app at. */
	public static StandIn standIn() throws Exception {
		Host.install();
		return last = new StandIn().listen(0, 0);
	}

	static NetworkService service() {
		NetworkService service = new NetworkService() {
			@Override
			public boolean doLogin(NetChannel.RecvRunnable run) {
				return true;
			}
		};
		service.setNetworkAddrList(DtkConfig.getInstance().getNetworkAddrs());
		return service;
	}

	/**
	 * Installs both links behind the licence step; call before the app connects. Each test is a
	 * fresh start of the app, so the app's process-wide singletons are dropped first.
	 */
	public static void install() throws Exception {
		for (String type : new String[] { "com.wellebex.winner.application.base.WinnerApplication", "unnamed.KeyValueStore",
				"unnamed.UserInfoStore", "unnamed.WinnerFileStore", "unnamed.TradeTimeoutTimer" })
			set(Class.forName(type), "instance", null);
		DtkConfig.getInstance().getNetworkAddrs().clear();
		NetworkAddr addr = new NetworkAddr("127.0.0.1:" + last.quotePort + ":" + last.tradePort + ":::stand-in");
		addr.setKeyBytes(Files.readAllBytes(Paths.get("target/assets/tt.bks")));
		addr.setSSLPWD("SSL_PASSWORD_PLACEHOLDER");
		DtkConfig.getInstance().addNetworkAddr(addr);

		Class<?> hub = Class.forName("unnamed.NetworkHub");
		NetworkService quote = service();
		Constructor<?> status = Class.forName("unnamed.ConnectStatusListener").getDeclaredConstructor();
		status.setAccessible(true);
		quote.setNetworkStatusListener((NetworkStatusListener) status.newInstance());
		quote.establishConnection(1);
		set(hub, "staticNetManager", quote);
		relinkTrade();
	}

	/** A trade link behind the licence step, as the app opens one when it has none (after a logout). */
	public static void relinkTrade() throws Exception {
		NetworkService trade = service();
		trade.setNetworkType(3);
		trade.establishConnection();
		set(Class.forName("unnamed.NetworkHub"), "netManager", trade);
	}

	private static void set(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
