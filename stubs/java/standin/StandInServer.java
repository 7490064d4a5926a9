package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.event.CommonEvent;
import com.wellebex.armo.sdk.common.protocol.T2Protocol;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the quote, info and trade servers that the app talks to: not the real servers,
 * only a small server on 127.0.0.1 that speaks the same T2 frames. It answers the heartbeat,
 * always refuses the licence step, and answers each business function from the services
 * registered with it.
 */
public class StandInServer {

	/** A business function's answer, or a refusal thrown as {@link Refusal}. */
	public interface Service {
		TablePacket answer(Session session, TablePacket request, CommonEvent event) throws Refusal;
	}

	/** A refused request: the answer carries return code 1 with this error. */
	public static class Refusal extends Exception {
		private static final long serialVersionUID = 1L;
		final String errorNo;

		public Refusal(String errorNo, String info) {
			super(info);
			this.errorNo = errorNo;
		}
	}

	private final Map<String, Service> services = new HashMap<String, Service>();
	private final List<Session> sessions = new CopyOnWriteArrayList<Session>();
	private final List<ServerSocket> listeners = new ArrayList<ServerSocket>();

	public void register(int functionId, Service service) {
		services.put(String.valueOf(functionId), service);
	}

	/** For a function id that several sub-systems share (200, 201, 300, 452 ...). */
	public void register(int functionId, int subSystemNo, Service service) {
		services.put(functionId + "/" + subSystemNo, service);
	}

	/** Listens on 127.0.0.1 at the given port (0 takes a free one) and returns the port. */
	public int listen(int port) throws IOException {
		return listen(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
	}

	/**
	 * Listens with TLS on 127.0.0.1, with the throwaway key that stubs/keystores.sh makes in
	 * target/standin/server.p12.
	 */
	public int listenTls(int port) throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("target/standin/server.p12")) {
			keys.load(in, "standin".toCharArray());
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
		factory.init(keys, "standin".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		return listen(context.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
	}

	public int listen(final ServerSocket server) {
		listeners.add(server);
		Thread accept = new Thread("standin-accept-" + server.getLocalPort()) {
			@Override
			public void run() {
				while (!server.isClosed()) {
					try {
						final Session session = new Session(StandInServer.this, server.accept());
						sessions.add(session);
						new Thread(session, "standin-session").start();
					} catch (IOException e) {
						return;
					}
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
		return server.getLocalPort();
	}

	public void stop() {
		for (ServerSocket server : listeners) {
			try {
				server.close();
			} catch (IOException e) {
				// already closed
			}
		}
		for (Session session : sessions)
			session.close();
	}

	public List<Session> getSessions() {
		return sessions;
	}

	/** One client connection and what it has subscribed to. */
	public static class Session implements Runnable {
		final StandInServer server;
		final Socket socket;
		/** Codes ("type-code") this connection gets pushes for. */
		public final List<String> subscribed = new CopyOnWriteArrayList<String>();
		/** Free state of the services for this connection, e.g. the logged-in account. */
		public final Map<String, Object> state = new HashMap<String, Object>();

		Session(StandInServer server, Socket socket) {
			this.server = server;
			this.socket = socket;
		}

		@Override
		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					byte[] header = new byte[4];
					in.readFully(header);
					if ((header[0] == 'P' || header[0] == 'G') && T2Protocol.checkT2Header(header) < 0) {
						upgrade(in);
						continue;
					}
					int length = T2Protocol.checkT2Header(header);
					if (length < 0)
						break;
					byte[] body = new byte[length];
					in.readFully(body);
					CommonEvent event = new CommonEvent();
					event.unpack(body, 0);
					handle(event);
				}
			} catch (Exception e) {
				// the client went away
			}
			close();
		}

		private void upgrade(DataInputStream in) throws IOException {
			StringBuilder head = new StringBuilder();
			while (!head.toString().endsWith("\r\n\r\n"))
				head.append((char) in.readUnsignedByte());
			write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: t2\r\nConnection: Upgrade\r\n\r\n".getBytes("US-ASCII"));
		}

		void handle(CommonEvent event) throws Exception {
			int functionId = event.getFunctionId();
			if (functionId == 33) {
				if (event.getEventType() == 2) {
					CommonEvent answer = new CommonEvent();
					answer.setFunctionId(33);
					answer.setEventType(3);
					send(answer);
				}
				return;
			}
			CommonEvent answer = new CommonEvent();
			answer.setFunctionId(functionId);
			answer.setIntegerAttributeValue(CommonEvent.TAG_EVENT_ID, event.getEventId());
			answer.setSubSystemNo(event.getSubSystemNo());
			answer.changeToresponse();
			String subscribeType = event.getStringAttributeValue(CommonEvent.TAG_SUBSCRIBE_TYPE);
			if (subscribeType != null) {
				subscribed.clear();
				String codes = event.getStringAttributeValue(CommonEvent.TAG_SUBSCRIBE_CODES);
				if ("101".equals(subscribeType) && codes != null && codes.length() > 0) {
					for (String code : codes.split(","))
						subscribed.add(code);
				}
			}
			if (functionId == 32) {
				System.out.println("[stand-in] licence step refused");
				answer.setReturnCode(1);
				answer.setErrorCode("-106", "许可证无效，认证失败");
			} else if (functionId != 0) {
				Service service = server.services.get(functionId + "/" + event.getSubSystemNo());
				if (service == null)
					service = server.services.get(String.valueOf(functionId));
				byte[] body = event.getMessageBody();
				if (service == null) {
					answer.setReturnCode(1);
					answer.setErrorCode("-1", "不支持的功能号" + functionId);
				} else {
					try {
						TablePacket result = service.answer(this, new TablePacket(body), event);
						answer.setReturnCode(0);
						answer.setErrorCode("0", "");
						if (result != null) {
							result.setFunctionId(functionId);
							answer.setMessageBody(result.toByteArray());
						}
					} catch (Refusal refusal) {
						answer.setReturnCode(1);
						answer.setErrorCode(refusal.errorNo, refusal.getMessage());
					}
				}
			}
			send(answer);
		}

		/** Sends a push (event id 0) for the given function. */
		public void push(int functionId, TablePacket packet) {
			CommonEvent event = new CommonEvent();
			event.setFunctionId(functionId);
			event.setIntegerAttributeValue(CommonEvent.TAG_EVENT_ID, 0);
			event.setMessageBody(packet.toByteArray());
			try {
				send(event);
			} catch (Exception e) {
				close();
			}
		}

		void send(CommonEvent event) throws Exception {
			byte[] body = event.pack();
			byte[] frame = new byte[body.length + 4];
			System.arraycopy(T2Protocol.encodeLength(body.length), 0, frame, 0, 4);
			System.arraycopy(body, 0, frame, 4, body.length);
			write(frame);
		}

		synchronized void write(byte[] bytes) throws IOException {
			OutputStream out = socket.getOutputStream();
			out.write(bytes);
			out.flush();
		}

		void close() {
			server.sessions.remove(this);
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	/** The service registered under "fid" or "fid/sub-system", or null: a service can pass on what it does not answer. */
	public Service service(String key) {
		return services.get(key);
	}
}
