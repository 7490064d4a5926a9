/*
 * Keeps the app's configuration as an in-memory map from key to ConfigItem and fills it in layers:
 * built-in defaults, a bundled properties resource, the local key-value database, shared
 * preferences and the synced file store. Keys exist only after load() has run initDefaults, and
 * unknown keys are ignored on write and give null from getValue. Server packets reach
 * onNetworkEvent through handleEvent. It writes parameters via setValue, which persists each one
 * to the store its item selects, and then forwards parameter packets to the waiting Handler.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryVersionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * ConfigManager 加载并保存本地配置和云参数.<br/>
 *
 */
public class ConfigManager {
    /**
     * Only keys put here by initDefaults exist, and every loader and setValue checks containsKey,
     * so a value for any other key is dropped.
     */
    private HashMap<String, ConfigItem> settings = new HashMap<String, ConfigItem>();
    /**
     * Used to reach the raw config resource, the telephony service and the store singletons.
     */
    private Context context;
    /** 等待参数包的界面(启动页), 参数处理后转给它 */
    private Handler handler;

    public ConfigManager(Context ctx) {
        context = ctx;
    }

    /**
     * 保存用户设定
     *
     * @param kvStore
     * @param key
     * @param value
     * @param description
     */
    private void saveSetting(KeyValueStore kvStore, String key, String value,
            String description) {
        // The existing-value lookup decides between insert and update, so a key already in the
        // store is updated rather than inserted a second time.
        String oldValue;
        oldValue = kvStore.getValue(key);
        if (oldValue == null) {
            kvStore.insert(key, value, description);
        } else {
            kvStore.update(key, value, description);
        }
    }

    /**
     * 初始化默认配置项.
     */
    private void initDefaults() {
        // Each key is both the map key and the item key. Only user_telephone and user_cert have
        // sync flag 1, so only those two are mirrored into WinnerFileStore by setValue and
        // saveAll.
        settings.put("version", new ConfigItem("version", "0", 0, 0));
        settings.put(
                "home_info_no",
                new ConfigItem("home_info_no", "我的自选-8,要闻提示-1001,主力追踪-1013", 0,
                        0));
        // A null default means getValue returns null for this key until some layer supplies a
        // value; the same holds for c_update_force_ver, my_accounts, user_telephone and user_cert.
        settings.put("marquee", new ConfigItem("marquee", null, 0, 0));
        settings.put("keyboard_futures", new ConfigItem("keyboard_futures",
                "0:A-B-M-Y-C-L-P-V-J," + "1:SR-TA-CF-WS-WT-ER-RO-ME,"
                        + "2:CU-AL-ZN-RU-FU-AU-RB-WR-PB," + "3:IF", 0, 0));
        settings.put("version_client", new ConfigItem("version_client",
                "5.1.2.3", 0, 0));
        settings.put("c_update_sug_ver", new ConfigItem("c_update_sug_ver",
                "1.0.0.0", 0, 0));
        settings.put("c_update_force_ver", new ConfigItem("c_update_force_ver",
                null, 0, 0));
        settings.put("c_update_url", new ConfigItem("c_update_url",
                "http://www.app.example/client/tzyj5.0.apk", 0, 0));
        settings.put("version_site", new ConfigItem("version_site", "0", 0, 0));
        settings.put("site_cm", new ConfigItem("site_cm",
                "203.0.113.10:11335:11341:::示例科技", 0, 0));
        settings.put("site_ct", new ConfigItem("site_ct",
                "203.0.113.10:11335:11341:::示例科技", 0, 0));
        settings.put("site_un", new ConfigItem("site_un",
                "203.0.113.10:11335:11341:::示例科技", 0, 0));
        settings.put("stock_quote", new ConfigItem("stock_quote", "false", 0, 0));
        // The site selection and network items here use storage type 1, so changes go to
        // UserInfoStore rather than the database.
        settings.put("site_type", new ConfigItem("site_type",
                String.valueOf(0), 0, 1));
        settings.put("site_current", new ConfigItem("site_current",
                "203.0.113.10:11335:11341:::示例科技", 0, 1));
        settings.put("network_type", new ConfigItem("network_type", "tcp", 0, 1));
        settings.put("site_select_show", new ConfigItem("site_select_show",
                "true", 0, 1));
        settings.put("version_server", new ConfigItem("version_server",
                "5.1.2.3", 0, 0));
        settings.put("version_type", new ConfigItem("version_type", "F", 0, 0));
        settings.put(
                "about",
                new ConfigItem(
                        "about",
                        "服务器内部版本号：1.0"
                                + "<br/>"
                                + "客户端版本号："
                                + "#developversion"
                                + ";<br/>"
                                + "版权所有 示例科技有限公司<br/><br/>本产品由示例科技有限公司提供技术支持和客服热线。欢迎使用者访问本网站http://www.app.example，并提出产品的改进建议，以及获取本产品的最新信息及其他产品信息。",
                        0, 0));
        settings.put("home_indexs", new ConfigItem("home_indexs",
                "4352-1A0001,4608-2A01,4352-1A0002,4608-399005,4608-399006,4352-1B0300,17665-IF0001",
                0, 0));
        settings.put(
                "page_indexs",
                new ConfigItem(
                        "page_indexs",
                        "4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4608-2A01,4352-1B0012,4352-1B0011,4352-1B0013,4352-1A0002,4608-2C01,4352-1A0003,4608-399006,4608-2C02,4608-2C03,4352-1B0300,4352-1B0007,4608-399004,4352-1B0905",
                        0, 0));
        settings.put(
                "zz_indexs",
                new ConfigItem(
                        "zz_indexs",
                        "4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4352-1B0012,4352-1B0011,4352-1B0013",
                        0, 0));
        settings.put(
                "sz_indexs",
                new ConfigItem(
                        "sz_indexs",
                        "4352-1B0300,4352-1B0903,4352-1B0905,4352-1B0906,4608-399914,4352-1B0902,4352-1B0922",
                        0, 0));
        settings.put("reg_help", new ConfigItem("reg_help",
                "如未激活手机号码，请点击下面按钮，进行激活！若激活成功请点击‘激活’按钮进入首页，使用本炒股软件；若激活不成功，请移动用户发送短信至XXXX，电信用户发送短信至XXXX，联通用户发送短信至XXXX，短信内容：XXX；或者直接拨打客服电话:XXX。",
                0, 0));
        settings.put("reg_no", new ConfigItem("reg_no",
                "1:10000000001:588,2:10000000002:588,3:10000000003:588", 0, 0));
        settings.put("reg_support", new ConfigItem("reg_support", "1:2", 0, 0));
        settings.put("services_telephone", new ConfigItem(
                "services_telephone", "0000-00000000", 0, 0));
        settings.put("serveices_help", new ConfigItem("serveices_help",
                "电话式主动客服\n"
                        + "欢迎拨打客服，选择选择以下客服热线我们将帮您拨打至客服中心，"
                        + "若拨打无法成功，请您手动拨打该热线，感谢您的合作！", 0, 0));
        settings.put("copy_right", new ConfigItem("copy_right", "示例科技有限公司",
                0, 0));
        settings.put(
                "disclaimer",
                new ConfigItem(
                        "disclaimer",
                        "\t\t\t本着对投资者负责的态度，本软件在此郑重提醒投资者，"
                                + "本软件是指用户通过无线互联网络，用手机等无线终端进行行情浏览，"
                                + "自行下达期货交易指令、获取成交结果及其他相关资讯的一种服务方式。\n\n"
                                + "\t\t\t投资者在得到服务的同时存在着以下风险："
                                + "由于无线通信网、互联网上存在被恶意攻击、感染病毒的可能性，"
                                + "无线通信网、互联网服务器可能会出现故障及其他不可预测因素，"
                                + "交易指令可能会出现中断、停顿、延迟、数据错误等情况；"
                                + "行情信息及其他证券信息可能会出现错误或者延迟；"
                                + "手机内的期货交易、资讯信息及相关信息可以能被他人获知，"
                                + "投资者必须谨慎。", 0, 0));
        settings.put(
                "home_config",
                new ConfigItem("home_config",
                        "[(1:2:0:0:0)][(2:2:1:0:0)][(3:2:0:0:0)][(4:2:1:0:0)][(5:2:0:0:0)]",
                        0, 0));
        settings.put("home_function", new ConfigItem("home_function",
                "1,2,3,4,5,6,7,8,9,13,12,27", 0, 0));
        settings.put("list_size", new ConfigItem("list_size", "20", 0, 0));
        settings.put("is_forbidden_reg", new ConfigItem("is_forbidden_reg",
                "false", 0, 0));
        settings.put("splash_out_time", new ConfigItem("splash_out_time", "30",
                0, 0));
        settings.put("refresh_time", new ConfigItem("refresh_time", "5", 0, 0));
        settings.put("advertisement", new ConfigItem("advertisement",
                "2,http://www.app.example,投资赢家", 0, 0));
        settings.put("desktop_weburl", new ConfigItem("desktop_weburl",
                "http://www.app.example", 0, 0));
        settings.put("desktop_weburl_name", new ConfigItem(
                "desktop_weburl_name", "外盘", 0, 0));
        // Watch lists, accounts, traffic counters, phone data and trade settings from here on use
        // storage type 1.
        settings.put("my_stocks", new ConfigItem("my_stocks",
                "4352-1A0001,4608-2A01", 0, 1));
        settings.put("my_accounts", new ConfigItem("my_accounts", null, 0, 1));
        settings.put("flow_history", new ConfigItem("flow_history", "0", 0, 1));
        settings.put("flow_reset_time", new ConfigItem("flow_reset_time",
                "无数据!", 0, 1));
        settings.put("user_telephone",
                new ConfigItem("user_telephone", null, 1, 1));
        settings.put("user_cert", new ConfigItem("user_cert", null, 1, 1));
        settings.put("phone_imei", new ConfigItem("phone_imei",
                "0000", 0, 1));
        settings.put("histroy_stocks",
                new ConfigItem("histroy_stocks", "", 0, 1));
        settings.put("entrust_way_secu", new ConfigItem("entrust_way_secu", "7",
                0, 1));
        settings.put("entrust_way_futs", new ConfigItem("entrust_way_futs", "7",
                0, 1));
        settings.put("entrust_way_margin", new ConfigItem("entrust_way_margin",
                "7", 0, 1));
        settings.put("network_ssl_timeout", new ConfigItem(
                "network_ssl_timeout", "10000", 0, 1));
        settings.put("trade_timeinterval", new ConfigItem("trade_timeinterval",
                "600000", 0, 1));
        settings.put("trade_secu_safety",
                new ConfigItem("trade_secu_safety", "1", 0, 1));
        settings.put("trade_futs_safety",
                new ConfigItem("trade_futs_safety", "1", 0, 1));
        settings.put("trade_margin_safety", new ConfigItem("trade_margin_safety",
                "1", 0, 1));
        settings.put("trade_secu_logininput", new ConfigItem(
                "trade_secu_logininput", "资金帐号:1:0", 0, 1));
        settings.put("trade_futs_logininput", new ConfigItem(
                "trade_futs_logininput", "资金帐号:1:0", 0, 1));
        settings.put("trade_margin_logininput", new ConfigItem(
                "trade_margin_logininput", "资金帐号:1:0", 0, 1));
        settings.put("trade_secu_centertrade", new ConfigItem(
                "trade_secu_centertrade", "true", 0, 1));
        settings.put("trade_futs_centertrade", new ConfigItem(
                "trade_futs_centertrade", "true", 0, 1));
        settings.put("trade_margin_centertrade", new ConfigItem(
                "trade_margin_centertrade", "true", 0, 1));

        // 多证券市场支持
        settings.put("trade_support_thirdmarket", new ConfigItem(
                "trade_support_thirdmarket", "false", 0, 0));
        // 融资融券
        settings.put("trade_support_secmargin", new ConfigItem(
                "trade_support_secmargin", "false", 0, 0));

        // 客户端是否支持证券业务
        settings.put("issecu", new ConfigItem("issecu", "false", 0, 0));
        // 客户端是否支持期货业务
        settings.put("isfuts", new ConfigItem("isfuts", "true", 0, 0));
        // 客户端是否支持融资融券业务
        settings.put("ismargin", new ConfigItem("ismargin", "false", 0, 0));
        // 登录模式
        settings.put("trade_login_mode", new ConfigItem("trade_login_mode",
                "0", 0, 0));
        // 期货转账流程
        settings.put("futs_transfer_flow", new ConfigItem("futs_transfer_flow",
                "0", 0, 0));
    }

    /**
     * 从配置文件加载配置项, 并读取设备号.
     */
    private void loadConfigFile() {

        // If the resource cannot be opened or parsed, the exception is only printed and the loop
        // below sees whatever keys were loaded, possibly none, which leaves the defaults in place.
        Properties configProperties = new Properties();
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(
                    R.raw.winner_config);
            configProperties.load(inputStream);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Properties entries only become user values, so a database, preference or synced override
        // loaded later still wins over them.
        Enumeration<Object> propertyNames = configProperties.keys();
        while (propertyNames.hasMoreElements()) {
            Object key = propertyNames.nextElement();
            if (settings.containsKey(key)) {
                try {
                    // Properties.load(InputStream) decodes bytes as ISO 8859-1; re-encoding with
                    // that charset restores the original bytes, which are then decoded as UTF-8,
                    // so UTF-8 text in the resource is read correctly.
                    String strRet = new String(configProperties.getProperty(key
                            .toString().trim()).getBytes("ISO8859-1"), "UTF-8");
                    settings.get(key).setUserValue(strRet.trim());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // A non-empty device id replaces the phone_imei default "0000" as a user value. Any
        // failure, such as a missing permission, is swallowed and the default stays.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String dId = telephonyManager.getDeviceId();
            if (dId != null && dId.length() > 0) {
                settings.get("phone_imei").setUserValue(dId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取配置项值.
     */
    public String getValue(String key) {
        // Unknown keys return null here instead of throwing, unlike getLong, getIntValue and
        // getBooleanValue, which dereference the item directly.
        ConfigItem configItem = settings.get(key);
        return configItem == null ? null : configItem.getValue();
    }

    /**
     * 读取初始配置.
     */
    public void load() {
        // The order sets precedence: defaults first, then file values as user values, then
        // database and preference overrides, and the synced file store last. For a key present in
        // several stores, the WinnerFileStore value is the one getValue returns.
        initDefaults();
        loadConfigFile();
        loadFromDatabase();
        loadRemoteValues();
    }

    /**
     * 按当前参数版本号请求更新参数
     *
     * @param handler
     */
    public void requestVersion(Handler handler) {
        // The parameter version stays "0" from the defaults until a group 1 version row or a
        // stored override replaces it.
        RequestHelper.updateParamsFirstGroup(this.getValue("version"), handler);
    }

    /**
     * 处理网络包
     *
     * @param event 网络包
     */
    public void onNetworkEvent(INetworkEvent event) {
        // Function 204 carries version rows. Only the first row with a non-empty version is
        // stored, as version_server, and later rows are skipped.
        if (204 == event.getFunctionId()) {// 查询版本号返回包处理
            MacsQueryVersionPacket vp = new MacsQueryVersionPacket(
                    event.getMessageBody());
            vp.beforeFirst();
            while (vp.nextRow()) {
                String vServer = vp.getDataset().getString("version");
                if (vServer != null && vServer.length() > 0) {
                    setValue("version_server", vServer);
                    break;
                }
            }
        } else if (300 == event.getFunctionId()) {// 参数包处理
            // Function 300 carries parameter rows tagged with a group: group 1 holds general
            // parameters and group 2 site parameters, and rows of any other group are ignored.
            MacsParamUpdatePacket paramPacket = new MacsParamUpdatePacket(
                    event.getMessageBody());
            paramPacket.beforeFirst();

            KeyValueStore kvStore = KeyValueStore.getInstance(context);
            while (paramPacket.nextRow()) {
                long paramGroup = paramPacket.getGroup();
                if (paramGroup == 1) {
                    // Keys are trimmed and lowercased before lookup, so a server key " List_Size "
                    // updates list_size; a key not registered in initDefaults is dropped by
                    // setValue.
                    String strKey = paramPacket.getKey().trim().toLowerCase();
                    LogUtil.logInfo(paramPacket.getKey(), paramPacket.getValue());
                    if ("version".equals(strKey)) {
                        setValue("version", paramPacket.getValue());
                    } else {
                        setValue(strKey, paramPacket.getValue());
                    }
                } else if (paramGroup == 2) { // 站点参数
                    LogUtil.logInfo(paramPacket.getKey(), paramPacket.getValue());
                    String strKey = paramPacket.getKey().trim().toLowerCase();
                    // A group 2 version is stored as version_site, so it does not overwrite the
                    // group 1 parameter version sent by requestVersion.
                    if ("version".equals(strKey)) {
                        setValue("version_site", paramPacket.getValue());
                    } else {
                        setValue(strKey, paramPacket.getValue());
                    }
                }
            }
            // Reloads database and preference values into the items once every row has been
            // written, before the service manager reloads its tabs.
            loadFromDatabase();
            WinnerApplication.getInstance().getServiceManager().loadTabs();
        }
    }

    /**
     * The handler receives parameter packets in handleEvent, and passing null stops the
     * forwarding.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 处理网络包, 参数包(300)处理后再转给等待它的Handler
     */
    public void handleEvent(INetworkEvent event) {
        onNetworkEvent(event);
        // Forwarding runs after onNetworkEvent, so the receiver gets the event after its
        // parameters are applied. Only function 300 is forwarded, as message what 0 with the event
        // as its object, and nothing is sent when no handler is set.
        if (handler != null && 300 == event.getFunctionId()) {
            handler.obtainMessage(0, event).sendToTarget();
        }
    }

    /**
     * 获取 long 类型数据
     */
    public long getLong(String key) {
        // Throws NullPointerException for an unregistered key or a null value and
        // NumberFormatException for non-numeric text; for example, network_ssl_timeout "10000"
        // gives 10000L.
        return Long.parseLong(settings.get(key).getValue().trim());
    }

    /**
     * 设置配置项值, 并保存到本地
     */
    public void setValue(String key, String value) {
        // Null and unregistered keys are ignored without notice. The value becomes the item's
        // override, so it takes precedence over file and default values at once, and is then
        // written to the store the item's storage type selects.
        if (key != null && settings.containsKey(key)) {
            ConfigItem configItem = settings.get(key);
            configItem.setOverrideValue(value);

            if (configItem.getStorageType() == 0) {
                KeyValueStore kvStore = KeyValueStore.getInstance(context);
                saveSetting(kvStore, configItem.getKey(),
                        configItem.getOverrideValue(), "");
            } else if (configItem.getStorageType() == 1) {
                UserInfoStore infoStore = UserInfoStore.getInstance(context);
                infoStore.putString(configItem.getKey(),
                        configItem.getOverrideValue());
            }

            // 将需要同步的值保存到本地
            if (configItem.getSyncFlag() == 1) {
                // Synced items are saved to the file store right away, so one setValue of
                // user_telephone writes both UserInfoStore and WinnerFileStore.
                WinnerFileStore fileStore = WinnerFileStore.getInstance();
                fileStore.put(configItem.getKey(), configItem.getOverrideValue());
                fileStore.save();
            }
        }
    }

    /**
     * 获取 int 类型数据
     *
     * @param key 数据的key
     * @return key对应的数据
     */
    public int getIntValue(String key) {
        // Passes 0 as the fallback to parseIntOrDefault; an unregistered key or a null value still
        // throws before parsing.
        return QuoteUtils.parseIntOrDefault(settings.get(key).getValue().trim(),
                0);
    }

    /**
     * 从本地数据库加载用户配置.
     */
    public void loadFromDatabase() {
        // Column 0 of each row is read as the key and column 1 as the value, and rows for
        // unregistered keys are skipped.
        KeyValueStore kvStore = KeyValueStore.getInstance(context);
        Cursor cursor = kvStore.queryAll();
        if (cursor != null) {
            // moveToFirst runs before the count check, and the do-while starts only when there is
            // at least one row and one column, so an empty table reads nothing.
            cursor.moveToFirst();
            if (cursor.getCount() > 0 && cursor.getColumnCount() > 0) {
                do {
                    String key = cursor.getString(0);
                    if (settings.containsKey(key)) {
                        String value = cursor.getString(1);
                        // key设置和值设置
                        settings.get(key).setOverrideValue(value);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            // 从SharedPreference加载
            UserInfoStore infoStore = UserInfoStore.getInstance(context);
            // Preferences are applied after the database, so for a key in both, the preference
            // value wins; a null preference value leaves the current override. This step runs only
            // when the database cursor is not null.
            for (String key : infoStore.getAll().keySet()) {
                if (settings.containsKey(key)) {
                    String value = infoStore.getString(key, null);
                    if (value != null) {
                        settings.get(key).setOverrideValue(value);
                    }
                }
            }
        }
    }

    /**
     * 按当前站点版本号请求更新站点参数.
     */
    public void requestSiteVersion(Handler handler) {
        // Uses version_site, which only group 2 version rows update, so site parameters are
        // versioned apart from the general ones.
        RequestHelper.updateParamsSecondGroup(this.getValue("version_site"),
                handler);
    }

    /**
     * 加载同步保存的配置项值.
     */
    public void loadRemoteValues() {
        // Null values are skipped, so an absent synced value does not erase an override loaded
        // from the database or preferences.
        Map<String, String> values = WinnerFileStore.getInstance().getValues();
        for (String key : values.keySet()) {
            if (settings.containsKey(key)) {
                String value = values.get(key);
                if (value != null) {
                    settings.get(key).setOverrideValue(value);
                }
            }
        }
    }

    /**
     * 获取 boolean 类型数据
     */
    public boolean getBooleanValue(String key) {
        // Parsing ignores case and any text other than "true" gives false; for example, "True"
        // gives true and "yes" gives false.
        String strValue = settings.get(key).getValue().trim();
        return strValue == null ? false : Boolean
                .parseBoolean(strValue);
    }

    /**
     * 保存所有配置值到本地.
     */
    public void saveAll() {
        // Items without an override are skipped, so defaults and file values are never written
        // out; each override goes to the store its storage type selects.
        KeyValueStore kvStore = KeyValueStore.getInstance(context);
        UserInfoStore infoStore = UserInfoStore.getInstance(context);
        WinnerFileStore fileStore = WinnerFileStore.getInstance();
        Collection<ConfigItem> values = settings.values();
        Iterator<ConfigItem> configIterator = values.iterator();
        while (configIterator.hasNext()) {
            ConfigItem configItem = configIterator.next();
            if (configItem.getOverrideValue() == null) {
                continue;
            }

            if (configItem.getStorageType() == 0) {
                saveSetting(kvStore, configItem.getKey(),
                        configItem.getOverrideValue(), "");
            } else if (configItem.getStorageType() == 1) {
                infoStore.putString(configItem.getKey(),
                        configItem.getOverrideValue());
            }
            // 将需要同步的值保存到本地
            if (configItem.getSyncFlag() == 1) {
                fileStore.put(configItem.getKey(), configItem.getOverrideValue());
            }
        }
        // The file store is saved once after the loop, not per item as in setValue, and it is
        // saved even when no synced item has an override.
        fileStore.save();
    }

    /**
     * 清除内存中缓存的数据
     */
    public void clearOverrides() {
        // SharedPreference
        UserInfoStore infoStore = UserInfoStore.getInstance(context);
        // Only keys currently in preferences lose their override, so they fall back to their user
        // or default value; overrides from the database or file store stay in memory.
        for (String key : infoStore.getAll().keySet()) {
            if (settings.containsKey(key)) {
                settings.get(key).setOverrideValue(null);
            }
        }
        // Clearing comes after the loop because the loop reads the preference keys.
        infoStore.clearAll();
    }

    /**
     * 清除本地数据库中缓存的数据
     */
    public void clearStorage() {
        // 本地数据库
        KeyValueStore kvStore = KeyValueStore.getInstance(context);
        // Only the database is cleared; in-memory overrides, preferences and the synced file store
        // stay as they are until the next load.
        kvStore.clear();
    }
}
