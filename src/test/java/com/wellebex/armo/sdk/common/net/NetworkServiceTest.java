/*
 * Robolectric tests run the SDK's NetworkService against an in-process StandInServer on loopback.
 * setUp registers an echo handler for function 203 on a free port and takes a service from
 * BehindLicence. Each test connects, posts events with their own listeners and waits on blocking
 * queues with timeouts. tearDown terminates the service before stopping the server. The cases
 * cover routing answers by event id, a TLS link, unknown functions, push order, keepalive frames,
 * the licence step and moving between addresses.
 */
package com.wellebex.armo.sdk.common.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.event.CommonEvent;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.protocol.T2Protocol;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.BehindLicence;
import standin.Host;
import standin.StandInServer;

/** The SDK's NetworkService and NetChannel against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkServiceTest {

	private StandInServer server;
	private int port;
	/**
	 * Replaced inside licenceStepIsRefusedAndReported, so tearDown terminates whichever service is
	 * current.
	 */
	private NetworkService service;

	@Before
	public void setUp() throws Exception {
		DtkConfig.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
		server = new StandInServer();
		// Function 203 copies the request's test field into echo, which lets tests tell answers
		// apart by their content.
		server.register(203, (session, request, event) -> {
			TablePacket answer = new TablePacket(0, 203);
			answer.setInfoByParam("echo", request.getInfoByParam("test"));
			return answer;
		});
		// Port 0 lets the server take any free port, and the port it took is kept for the tests.
		port = server.listen(0);
		// Most tests use this service; a plain NetworkService stops at the licence step, as
		// licenceStepIsRefusedAndReported shows.
		service = BehindLicence.service();
	}

	@After
	public void tearDown() {
		service.terminate();
		server.stop();
	}

	/**
	 * Reads a private static byte array of NetworkService by reflection, so tests use exactly the
	 * keepalive frames the service itself holds.
	 */
	private static byte[] constant(String name) throws Exception {
		Field field = NetworkService.class.getDeclaredField(name);
		field.setAccessible(true);
		return (byte[]) field.get(null);
	}

	private void connectWithoutLicence(int toPort) throws Exception {
		// The same port fills both port slots of the address string, and the address is named
		// local.
		service.addNetworkAddr(new NetworkAddr("127.0.0.1:" + toPort + ":" + toPort + ":::local"));
		service.establishConnection(1);
	}

	/**
	 * Each listener adds answers to its own queue, so the test thread can wait with poll and a
	 * timeout.
	 */
	private static NetworkListener listener(BlockingQueue<INetworkEvent> answers) {
		return new NetworkListener() {
			public void onNetResponse(INetworkEvent event) {
				answers.add(event);
			}
		};
	}

	private INetworkEvent request(String value) {
		// Each call builds a new event with its own id, and the test checks that the answer comes
		// back with the same id.
		TablePacket packet = new TablePacket(104, 203);
		packet.setInfoByParam("test", value);
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		return event;
	}

	@Test
	public void answerReachesTheListenerOfItsEventIdOnce() throws Exception {
		connectWithoutLicence(port);
		BlockingQueue<INetworkEvent> first = new LinkedBlockingQueue<>();
		BlockingQueue<INetworkEvent> second = new LinkedBlockingQueue<>();
		INetworkEvent a = request("a");
		INetworkEvent b = request("b");
		// Two requests are in flight with separate listeners; each answer must reach only the
		// listener that was posted with its event.
		service.postEvent(a, listener(first));
		service.postEvent(b, listener(second));

		INetworkEvent answerA = first.poll(5, TimeUnit.SECONDS);
		INetworkEvent answerB = second.poll(5, TimeUnit.SECONDS);
		assertEquals(a.getEventId(), answerA.getEventId());
		assertEquals(203, answerA.getFunctionId());
		assertEquals("a", new TablePacket(answerA.getMessageBody()).getInfoByParam("echo"));
		assertEquals("b", new TablePacket(answerB.getMessageBody()).getInfoByParam("echo"));
		// The 300 ms of silence on the first queue shows its answer arrived once and the second
		// answer went elsewhere.
		assertEquals(null, first.poll(300, TimeUnit.MILLISECONDS));
		assertTrue(service.getFlux() > 0);
	}

	@Test
	public void tradeLinkOverTlsIsAnswered() throws Exception {
		Host.install();
		int tlsPort = server.listenTls(0);
		NetworkAddr addr = new NetworkAddr("127.0.0.1:" + port + ":" + tlsPort + ":::local");
		addr.setKeyBytes(Files.readAllBytes(Paths.get("target/assets/tt.bks")));
		addr.setSSLPWD("SSL_PASSWORD_PLACEHOLDER");
		service.addNetworkAddr(addr);
		service.establishConnection(3);
		BlockingQueue<INetworkEvent> answers = new LinkedBlockingQueue<>();
		service.postEvent(request("tls"), listener(answers));
		INetworkEvent answer = answers.poll(10, TimeUnit.SECONDS);
		assertEquals("tls", new TablePacket(answer.getMessageBody()).getInfoByParam("echo"));
	}

	@Test
	public void unknownFunctionIsAnsweredWithAnError() throws Exception {
		connectWithoutLicence(port);
		BlockingQueue<INetworkEvent> answers = new LinkedBlockingQueue<>();
		INetworkEvent event = EventFactory.getEvent();
		// No handler is registered for 9999, so the answer must have return code 1 and an error
		// text naming the function.
		event.setBizPacket(new TablePacket(104, 9999));
		service.postEvent(event, listener(answers));
		INetworkEvent answer = answers.poll(5, TimeUnit.SECONDS);
		assertEquals(1, answer.getReturnCode());
		assertTrue(answer.getErrorInfo().contains("9999"));
	}

	@Test
	public void pushReachesThePushListenersNewestFirst() throws Exception {
		connectWithoutLicence(port);
		List<String> order = new CopyOnWriteArrayList<>();
		BlockingQueue<INetworkEvent> pushes = new LinkedBlockingQueue<>();
		// The push listeners are added old then new, and the expected order at the end is new then
		// old, so the last one added is called first.
		service.addPushNetworkListener(new NetworkListener() {
			public void onNetResponse(INetworkEvent e) {
				order.add("old");
			}
		});
		service.addPushNetworkListener(new NetworkListener() {
			public void onNetResponse(INetworkEvent e) {
				order.add("new");
				pushes.add(e);
			}
		});
		// a request first, so that the stand-in has the session
		BlockingQueue<INetworkEvent> answers = new LinkedBlockingQueue<>();
		service.postEvent(request("x"), listener(answers));
		answers.poll(5, TimeUnit.SECONDS);

		TablePacket quote = new TablePacket(0, 101);
		quote.setInfoByParam("code", "600000");
		// The server pushes function 101 on the first session without any request from the client.
		server.getSessions().get(0).push(101, quote);
		INetworkEvent push = pushes.poll(5, TimeUnit.SECONDS);
		// A push carries event id 0, since no posted event owns it.
		assertEquals(0, push.getEventId());
		assertEquals("600000", new TablePacket(push.getMessageBody()).getInfoByParam("code"));
		// Only the new listener feeds the queue, so the old one may still be running when poll
		// returns; the sleep gives it time before the order is checked.
		Thread.sleep(100);
		assertEquals(Arrays.asList("new", "old"), order);
	}

	@Test
	public void keepaliveFrameIsReadAndWrittenByteForByte() throws Exception {
		byte[] keepalive = constant("KEEPALIVE_PACKET");
		CommonEvent event = new CommonEvent();
		// The constant is a whole frame, so offset 4 skips its length prefix.
		event.unpack(keepalive, 4);
		assertEquals(33, event.getFunctionId());
		assertEquals(2, event.getEventType());
		byte[] body = event.pack();
		assertEquals(body.length, T2Protocol.checkT2Header(keepalive));
		// Repacking must reproduce exactly the bytes after the prefix, and the prefix must state
		// that length, so the codec matches the service's keepalive byte for byte.
		assertArrayEquals(Arrays.copyOfRange(keepalive, 4, keepalive.length), body);
	}

	@Test
	public void serverHeartbeatIsAnsweredByTheClient() throws Exception {
		// A bare ServerSocket takes the server's place here, so the test sees the raw bytes the
		// client writes back.
		try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			connectWithoutLicence(peer.getLocalPort());
			try (Socket socket = peer.accept()) {
				socket.getOutputStream().write(constant("KEEPALIVE_PACKET"));
				byte[] answer = constant("KEEPALIVE_PACKET_ANSWER");
				byte[] reply = new byte[answer.length];
				// readFully waits for the full answer length, so a shorter reply ends in
				// EOFException or a hang rather than a comparison.
				new DataInputStream(socket.getInputStream()).readFully(reply);
				assertArrayEquals(answer, reply);
			}
		}
	}

	@Test
	public void licenceStepIsRefusedAndReported() throws Exception {
		BlockingQueue<String> status = new LinkedBlockingQueue<>();
		NetworkStatusListener statusListener = new NetworkStatusListener() {
			public void onConnect(NetworkManager m, boolean ok) {
				status.add("connect " + ok);
			}

			public void onAuthenticate(int result) {
				status.add("auth " + result);
			}

			public void onClose(NetworkManager m) {
			}
		};
		// The setUp service is replaced by a plain NetworkService, which must fail the licence
		// step: the status listener gets onAuthenticate with -106 first, then onConnect with
		// false.
		service.terminate();
		service = new NetworkService();
		service.setNetworkStatusListener(statusListener);
		service.addNetworkAddr(new NetworkAddr("127.0.0.1:" + port + ":" + port + ":::local"));
		service.establishConnection(1);
		assertEquals("auth -106", status.poll(5, TimeUnit.SECONDS));
		assertEquals("connect false", status.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void failedConnectMovesToTheNextAddressAndGivesUpWith10500() throws Exception {
		// Each socket closes as soon as its port is read, leaving two ports where connects fail.
		int[] closed = new int[2];
		for (int i = 0; i < 2; i++) {
			try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
				closed[i] = s.getLocalPort();
			}
		}
		BlockingQueue<String> tried = new LinkedBlockingQueue<>();
		service.setNetworkStatusListener(new NetworkStatusListener() {
			public void onConnect(NetworkManager m, boolean ok) {
				// Keeps the text before the first comma of the current address string; its end is
				// the name given to the address.
				tried.add(m.getCurrenNetAddrString().split(",")[0]);
			}

			public void onAuthenticate(int result) {
			}

			public void onClose(NetworkManager m) {
			}
		});
		// With a count of 2 and two addresses, the attempts go a, b, then a again, and after that
		// the service gives up.
		service.setReconnectCount(2);
		service.addNetworkAddr(new NetworkAddr("127.0.0.1:" + closed[0] + ":0:::a"));
		service.addNetworkAddr(new NetworkAddr("127.0.0.1:" + closed[1] + ":0:::b"));
		service.establishConnection(1);
		BlockingQueue<INetworkEvent> answers = new LinkedBlockingQueue<>();
		String[] expected = { ":::a", ":::b", ":::a" };
		for (int i = 0; i < 3; i++) {
			assertTrue(tried.poll(5, TimeUnit.SECONDS).endsWith(expected[i]));
			Thread.sleep(200);
			if (i < 2) {
				INetworkEvent event = request("r" + i);
				// The 60-second timeout is far longer than the test waits, so the request can only
				// end through the service giving up.
				event.setEventTimeOut(60000);
				service.postEvent(event, listener(answers));
			}
		}
		INetworkEvent failure = answers.poll(5, TimeUnit.SECONDS);
		// The pending request ends with error number -10500 and return code 1 once the attempts
		// run out.
		assertEquals("-10500", failure.getErrorNo());
		assertEquals(1, failure.getReturnCode());
	}
}
