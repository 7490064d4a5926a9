/*
 * Inflates a phone-number and verification-code form with a help page in a WebView. It sends
 * MacsRegOrActivePacket requests through NetworkHub, and the replies go to a
 * RegisterResponseHandler built on this view. doRegiest sends a register packet (action 1) at most
 * once every 30 seconds, and doLogin sends an activation packet (action 2) that carries the typed
 * code as its password. Clicks on both buttons go to one VerifyButtonClickListener. The public
 * phoneNum field, set only by doLogin, is what getCode and isTelExist later check.
 */
package com.wellebex.winner.application.hsactivity.register.registerTypeView;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.DialServiceListener;
import unnamed.InputValidatorWatcher;
import unnamed.NetworkHub;
import unnamed.RegisterResponseHandler;
import unnamed.StockKeyboard;
import unnamed.VerifyButtonClickListener;
import unnamed.VerifyDismissListener;

public class VerifyCodeType extends RegisterType {
    final int modeLogin = 1;
    final int modeRegister = 2;
    public EditText phoneNumEdit;

    private EditText codeEdit;

    private Button verifyButton;
    private Button getCodeButton;

    public boolean dialogShown = false;

    public AbstractActivity activity;
    public WinnerApplication app;
    private View.OnClickListener clickListener;
    private Handler handler;
    private long lastSendTime = 0;
    public CharSequence phoneNum = null;
    private WebView webView = null;
    private String code;

    /**
     * Both constructors run the same steps. The listener and handler must exist before
     * setListeners, the layout must be inflated before findViews, and the keyboard is bound last
     * because it needs the edit fields that findViews found. The context has to be an
     * AbstractActivity, or the cast fails.
     */
    public VerifyCodeType(Context context, AttributeSet attrs, StockKeyboard BasePopupKeyboard) {
        super(context, attrs);
        activity = (AbstractActivity) getContext();
        app = activity.getWinnerApp();
        clickListener = new VerifyButtonClickListener(this);
        handler = new RegisterResponseHandler(this);
        inflate(context, R.layout.register_activity, this);
        findViews();
        setListeners();
        init();
        if (BasePopupKeyboard != null)
            initEditText(BasePopupKeyboard);
    }

    /**
     * Same setup as the constructor above, without layout attributes.
     */
    public VerifyCodeType(Context context, StockKeyboard BasePopupKeyboard) {
        super(context);
        activity = (AbstractActivity) getContext();
        app = activity.getWinnerApp();
        clickListener = new VerifyButtonClickListener(this);
        handler = new RegisterResponseHandler(this);
        inflate(context, R.layout.register_activity, this);
        findViews();
        setListeners();
        init();
        if (BasePopupKeyboard != null)
            initEditText(BasePopupKeyboard);
    }

    @Override
    public String getTitle() {
        return "用户验证";
    }

    private void findViews() {
        phoneNumEdit = (EditText) findViewById(R.id.phone_num_et);
        codeEdit = (EditText) findViewById(R.id.confirm_code_et);
        verifyButton = (Button) findViewById(R.id.verify);
        getCodeButton = (Button) findViewById(R.id.get_code_btn);
        webView = (WebView) findViewById(R.id.webView1);
    }

    /**
     * 初始化
     */
    private void init() {

        ((TextView) this.findViewById(R.id.tip)).setText("    欢迎使用" + getResources().getString(R.string.app_name)
                + "手机炒股 ,您只需注册 、激活即可使用本软件。");
        String regHelp = app.getConfig().getValue("reg_help");
        // This local phoneNum shadows the field and leaves it untouched.
        String phoneNum = app.getConfig().getValue("services_telephone");
        // The color mask drops the alpha byte: 0xFFEEEEEE becomes 0xEEEEEE, which is then written
        // as "#eeeeee".
        regHelp = regHelp.replaceAll("#servicetelephone", phoneNum).replace("#textsize", "4")
                .replace("#totalcolor", "#" + Integer.toHexString(getResources().getColor(R.color.background_gray) & 0x00ffffff));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Registers this view under the name myObject, so the page's script can call its exposed
        // methods.
        webView.addJavascriptInterface(this, "myObject");
        webView.loadDataWithBaseURL(null, regHelp, "text/html", "utf-8", null);
        webView.setBackgroundResource(R.color.background_gray);
        // The height is two sevenths of the display height: a 1400 px display gives 400 px.
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, activity.getWindowManager()
                .getDefaultDisplay().getHeight() * 2 / 7));
        phoneNumEdit.addTextChangedListener(new InputValidatorWatcher(1, 11));
        codeEdit.addTextChangedListener(new InputValidatorWatcher(10, 6));
    }

    /**
     * 在主线程中显示进度条
     */
    private void mainThreadShowDialog() {
        // An empty message (obj null) goes through the same handler that receives the network
        // replies, so it runs on that handler's thread instead of the caller's.
        Message message = handler.obtainMessage();
        message.obj = null;
        message.sendToTarget();
    }

    /**
     * 登录发送激活请求
     */
    public final void doLogin() {
        // phoneNum keeps the text object from the edit field for later use by getCode and
        // isTelExist. A number of 11 or more characters passes; one of 10 characters shows the
        // error toast.
        phoneNum = phoneNumEdit.getText();
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 11) {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            String imsi = tm.getSubscriberId();
            code = codeEdit.getText().toString();
            // An empty code stops here, before the loading dialog is shown or anything is sent.
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码！");
                return;
            }
            activity.showLoadingDialog();
            sendActiveRequest(phoneNum.toString(), imei, imsi, "0", code, handler);
        } else {
            showToast("手机号码输入不正确！");
        }
    }

    private void sendActiveRequest(String phonenum, String imei, String imsi, String city_code, String rand_key,
                                   Handler handler) {
        // The packet carries action 2, the number, and the verification code as its password.
        MacsRegOrActivePacket pachet = new MacsRegOrActivePacket();
        pachet.setActionIn(2L);
        pachet.setMobileTel(phonenum);
        pachet.setPwd(rand_key);
        NetworkHub.sendPacket(pachet, handler);
    }

    /**
     * 注册直接发送注册请求
     */
    private void sendRegisterRequest(String phonenum) {
        MacsRegOrActivePacket packet = new MacsRegOrActivePacket();
        packet.setMobileTel(phonenum);
        // Action 1 is sent here; sendActiveRequest sends action 2.
        packet.setActionIn(1L);
        NetworkHub.sendPacket(packet, handler);
    }

    private void setListeners() {
        verifyButton.setOnClickListener(clickListener);
        getCodeButton.setOnClickListener(clickListener);
    }

    /**
     * 客服调用电话
     */
    public void call() {
        // No second dialog appears while dialogShown is true, and this class sets the flag but
        // never clears it.
        if (!dialogShown) {
            new AlertDialog.Builder(activity).setTitle("联系客服").setMessage("是否拨打?")
                    .setPositiveButton("确定", new DialServiceListener(this))
                    .setNegativeButton("取消", new VerifyDismissListener(this)).setCancelable(false).create().show();
            dialogShown = true;
        }
    }

    /**
     * 注册
     */
    public boolean doRegiest(CharSequence phonenum) {
        boolean result = false;
        // This is a 30000 ms throttle: after a send at time T, a call at T+12000 shows a toast and
        // returns false, while a call at T+30000 goes through. A lastSendTime of 0 means nothing
        // has been sent yet.
        if (lastSendTime != 0 && System.currentTimeMillis() - lastSendTime < 30000) {
            Toast.makeText(app, "刚刚获取请等待", Toast.LENGTH_SHORT).show();
            result = false;
        } else {
            if (!TextUtils.isEmpty(phonenum) && phonenum.length() >= 11) {
                webView.loadUrl("javascript:start()");
                // The time is recorded before sending, so the wait applies even if the request
                // then fails.
                lastSendTime = System.currentTimeMillis();
                mainThreadShowDialog();
                sendRegisterRequest(phonenum.toString());
                result = true;
            } else {
                showToast("手机号码输入不正确！");
                result = false;
            }
        }
        return result;
    }

    /**
     * 获取验证码
     */
    public boolean getCode() {
        boolean result = false;
        // getCode works only after a first doRegiest call, and it resends to the stored phoneNum
        // field rather than the current edit text. If doLogin never ran, phoneNum is null and
        // doRegiest shows the invalid-number toast.
        if (lastSendTime == 0) {
            Toast.makeText(app, "请点击获取验证码", Toast.LENGTH_SHORT).show();
        } else {
            result = doRegiest(phoneNum);
        }
        return result;
    }

    @Override
    public void initEditText(StockKeyboard BasePopupKeyboard) {
        // Both edit fields share the one popup keyboard.
        BasePopupKeyboard.bindEditText(codeEdit);
        BasePopupKeyboard.bindEditText(phoneNumEdit);
    }

    public boolean isTelExist() {
        boolean result = false;
        // doLogin and doRegiest accept 11 or more characters, but this check needs exactly 11.
        if (this.phoneNum == null || this.phoneNum.length() != 11) {
            Toast.makeText(app, "请先输入号码", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }
}
