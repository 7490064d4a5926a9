package standin;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryVersionPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the MACS server's start-up functions: the parameters (300, from
 * stubs/data/params.properties), the version (204), and the phone sign-in (210): action 1 "sends"
 * a verify code (printed here, as no SMS can be sent), action 2 registers the number with that
 * code and gives a certificate, action 3 checks a certificate on activation.
 */
public class MacsService {

	/** Verify codes and certificates by phone number. */
	public final Map<String, String> verifyCodes = new ConcurrentHashMap<String, String>();
	public final Map<String, String> certificates = new ConcurrentHashMap<String, String>();
	private final Properties params = new Properties();
	private final Random random = new Random();

	public MacsService(StandInServer server) throws Exception {
		try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/data/params.properties"), StandardCharsets.UTF_8)) {
			params.load(in);
		}
		server.register(MacsParamUpdatePacket.FUNCTION_ID, (session, request, event) -> {
			String group = request.getInfoByParam("group");
			TablePacket answer = new TablePacket(104, 300);
			for (Map.Entry<String, String> e : new TreeMap<String, String>((Map) params).entrySet()) {
				if (e.getKey().startsWith(group + ".")) {
					answer.getDataset().appendRow();
					answer.setInfoByParam("group", group);
					answer.setInfoByParam("key", e.getKey().substring(group.length() + 1));
					answer.setInfoByParam("value", e.getValue());
				}
			}
			return answer;
		});
		server.register(MacsQueryVersionPacket.FUNCTION_ID, (session, request, event) -> {
			TablePacket answer = new TablePacket(104, 204);
			answer.setInfoByParam("version", params.getProperty("1.version_server"));
			return answer;
		});
		server.register(MacsRegOrActivePacket.FUNCTION_ID, (session, request, event) -> register(request));
	}

	private TablePacket register(TablePacket request) {
		String phone = request.getInfoByParam("mobile_tel");
		TablePacket answer = new TablePacket(104, 210);
		answer.setInfoByParam("error_no", "0");
		switch (request.getInfoByParam("action_in")) {
		case "1":
			String code = String.format("%04d", random.nextInt(10000));
			verifyCodes.put(phone, code);
			System.out.println("[stand-in] verify code for " + phone + ": " + code);
			break;
		case "2":
			if (request.getInfoByParam("password") != null && request.getInfoByParam("password").equals(verifyCodes.get(phone))) {
				String certificate = UUID.randomUUID().toString();
				certificates.put(phone, certificate);
				answer.setInfoByParam("certificate", certificate);
			} else {
				answer.setInfoByParam("error_info", "验证码错误");
			}
			break;
		default:
			if (request.getInfoByParam("certificate") == null || !request.getInfoByParam("certificate").equals(certificates.get(phone))) {
				answer.setInfoByParam("error_no", "-1");
				answer.setInfoByParam("error_info", "证书无效");
			}
		}
		return answer;
	}
}
