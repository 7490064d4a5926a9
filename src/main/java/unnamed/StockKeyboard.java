/*
 * Shows a popup keyboard for entering codes. Its layout depends on mode: modes 0 and 3 dock at the
 * bottom of the screen, while modes 1 and 2 are centred, sized to the screen height less the
 * status bar, and carry a search field and a result list. createPopup inflates the layout once,
 * initButtons fills keyButtons (in modes 2 and 3 it builds the futures keys from the
 * keyboard_futures config value), and bindListeners wires each key. Key presses go through
 * insertText, which edits either the popup's own search field or the focused EditText; for the
 * search field it also starts a code query, passing hideHandler. Confirming or picking a result
 * ends in onCodeEntered, which opens a shortcut menu target for codes of up to three characters
 * and the stock page for longer ones. showFull shrinks a bound ScrollView and reset restores it,
 * and initMetrics must have run before showing, because the popup size and that gap come from the
 * screen size it records.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动弹出的股票代码输入键盘
 * 
 * mode=0：普通键盘
 * mode=1：带搜索框的键盘
 * mode=2：带搜索框的期货键盘
 * mode=3：不带搜索框的期货键盘
 */

public class StockKeyboard {

    /**
     * 弹出的窗口
     */
    PopupWindow popup;
    /**
     * Root view inflated from the mode's layout; every key and the search views are looked up
     * under it, and it is passed as the anchor when the popup is shown.
     */
    ViewGroup contentView;

    /**
     * Slot layout depends on mode. In modes 2 and 3, slots 0-9 are digits and 10 up to
     * futuresKeyCount+9 are the generated futures keys, followed by the exchange names, exit and
     * the change key at fixed offsets. In the other modes, 62 fixed slots hold digits, letters and
     * control keys.
     */
    Button[] keyButtons;// 键盘按钮
    /**
     * Assigned by showKeyboard only in modes 1 and 2; in a layout without this view the lookup
     * leaves it null.
     */
    EditText codeEdit; // 搜索框
    /**
     * Its adapter also acts as a flag in insertText: once results are listed, every further edit
     * sends a new query.
     */
    ListView stockList;// 搜索结果列表
    ImageButton deleteButton, okButton;// 删除，确定按钮
    Activity activity; // 用于获取PopupWindow的Context
    Handler uiHandler;
    public int mode = 0;// 当前键盘模式,0只有键盘没有可搜索界面，1有搜索下拉界面,2期货的键盘
    /**
     * Futures codes per group, keyed by the text before the colon in the config value. initButtons
     * reads keys "0" to "3", one per exchange row, and parses the config only while this map is
     * null.
     */
    HashMap<String, List<String>> futuresGroups;
    // 屏幕参数
    private int screenWidth = 0;
    /**
     * Raw display size from initMetrics; showPressPreview places the preview using screenHeight
     * and caps its width at screenWidth.
     */
    private int screenHeight = 0;
    /**
     * Top of the activity's visible frame; subtracted from the screen height for the full-size
     * search popups.
     */
    private int statusBarTop = 0;
    /**
     * Height left for a bound ScrollView while the keyboard shows; showFull applies it.
     */
    private int gapHeight = 0;// 屏幕高度减去键盘高度

    /**
     * Platform releases whose version string starts with "1." get the dialog animation; all others
     * get the input-method animation.
     */
    private int animationStyle = Build.VERSION.RELEASE.startsWith("1.") ? android.R.style.Animation_Dialog
            : android.R.style.Animation_InputMethod; // 显示和关闭的动画样式

    private ScrollView scrollView = null; // 绑定的scrollView
    /**
     * Original parameters kept by bindScrollView. showFull copies them with a new height, and
     * reset copies them back with their weight, because the MarginLayoutParams copy constructor
     * does not carry the weight over.
     */
    LinearLayout.LayoutParams scrollLayoutParams; // 初始的LayoutParams

    // 指定窗口尺寸
    private int popupWidth = 0;
    /**
     * Size applied by update after each show: the full width, and a height that initMetrics sets
     * by mode.
     */
    private int popupHeight = 0;

    /**
     * Returns true for every event, so touches that land on a key container rather than on a key
     * are swallowed.
     */
    View.OnTouchListener touchListener = new ConsumeTouchListener();

    // 快捷代码与功能名称列表
    public static final String[] labels = { "0    主页", "00    使用帮助", "03    上证领先", "04    深证领先", "06    自选列表", "12    交易主菜单",
            "31    创业板涨跌幅", "51    期货市场", "61    上A涨幅", "62    上B涨幅", "63    深A涨幅", "64    深B涨幅", "65    上债涨幅", "66    深债涨幅",
            "666    中证指数", "999    上证指数" };
    /**
     * 代码与名称之间的分隔符
     */
    public static String separator = "    ";
    String[] codeNames;

    /**
     * Turns "code    name" strings, such as the entries of labels, into list rows. Each row holds
     * the full string under "codeAndName" and a marker under "exist". Codes of up to three
     * characters get "kuaijie"; longer codes get the connection manager's containsMyStock answer
     * as text. For "03    上证领先" the code is "03", two characters, so the row is marked "kuaijie".
     */
    ArrayList<Map<String, String>> buildCodeList(String[] codeNames2) {
        ArrayList<Map<String, String>> codeList = new ArrayList<Map<String, String>>();
        Map<String, String> codeMap;

        for (int i = 0; i < codeNames2.length; i++) {
            codeMap = new HashMap<String, String>();
            // split treats separator as a regular expression, and plain spaces match literally. An
            // entry made only of separators splits to an empty array, so its row gets no "exist"
            // key.
            String[] codeAndName = codeNames2[i].split(separator);
            if (codeAndName != null && codeAndName.length > 0) {
                String code = codeAndName[0];
                if (code.length() <= 3) {
                    codeMap.put("exist", "kuaijie");
                } else {
                    // Requires the activity's Application to be a WinnerApplication; otherwise the
                    // cast throws.
                    codeMap.put("exist", "" + ((WinnerApplication) (activity.getApplication())).getConnectionManager().containsMyStock(code));
                }
            }

            codeMap.put("codeAndName", codeNames2[i]);
            codeList.add(codeMap);
        }
        return codeList;
    }

    /**
     * Read by full code in openStockDetail; a code with no entry is reported as nonexistent.
     */
    HashMap<String, StockInfo> stockInfos = new HashMap<String, StockInfo>();

    /**
     * Measured from the mode's keyboard root on the first key press and reused afterwards; 0 means
     * not yet measured.
     */
    private int keyboardHeight = 0;// 键盘的高度

    // 显示点击时弹出的放大字体
    void showPressPreview(View v) {
        // left默认是按键左边的x坐标
        int left = v.getLeft();

        // Computes where the enlarged label of the pressed key goes and shows it there. The height
        // is read here and not at creation, because views report no height until they have been
        // laid out.
        if (keyboardHeight == 0) {
            if (mode == 2) {
                keyboardHeight = popup.getContentView().findViewById(R.id.keyboard_futures).getHeight();
            } else if (mode == 3) {
                keyboardHeight = popup.getContentView().findViewById(R.id.keyborad_futures_id).getHeight();
            } else {
                keyboardHeight = popup.getContentView().findViewById(R.id.keyborad_id).getHeight();
            }
        }
        // 回到键盘的对齐位置
        View viewTemp = (View) v.getParent();

        // Keys in the a_line and z_line rows sit in a nested row. The outer parent gives the
        // vertical position, and left is shifted by 20 or 40 pixels.
        if (viewTemp.getId() == R.id.a_line_layout) {
            viewTemp = (View) (viewTemp.getParent());
            left += 20;
        } else {
            if (viewTemp.getId() == R.id.z_line_layout) {
                viewTemp = (View) (viewTemp.getParent());
                left += 40;
            } else {
                // The six futures rows are unwrapped the same way. Four of them also shift left by
                // 40 density-independent pixels.
                if (viewTemp.getId() == R.id.linearLayout_futures_dl_first || viewTemp.getId() == R.id.linearLayout_futures_dl_second
                        || viewTemp.getId() == R.id.linearLayout_futures_zz_first || viewTemp.getId() == R.id.linearLayout_futures_zz_second
                        || viewTemp.getId() == R.id.linearLayout_futures_sh_first || viewTemp.getId() == R.id.linearLayout_futures_sh_second) {
                    if (viewTemp.getId() == R.id.linearLayout_futures_zz_first || viewTemp.getId() == R.id.linearLayout_futures_dl_second
                            || viewTemp.getId() == R.id.linearLayout_futures_zz_second
                            || viewTemp.getId() == R.id.linearLayout_futures_sh_second) {
                        DisplayMetrics dm = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // Converts 40 dp to pixels: on a screen with density 2.0, left grows by
                        // 80.
                        left = (int) (left + 40 * dm.density);
                    }
                    viewTemp = (View) (viewTemp.getParent());
                }

            }
        }
        // Treats the keyboard as bottom-aligned, so the row's top inside the keyboard plus the
        // screen height minus the keyboard height gives its screen y. With a 1920 screen, an 864
        // keyboard and row top 100, top is 1156.
        int top = (viewTemp.getTop()) + screenHeight - keyboardHeight;
        // 放大字体的大小
        int oldWidth = v.getWidth();
        // The preview is 6/5 as wide and 4/3 as tall as the key, and it is centred on the key. A
        // 50x60 key at left 100 gives 60x80, and left becomes 100 - (60 - 50) / 2 = 95.
        int curWidth = oldWidth * 6 / 5;
        int curHeight = v.getHeight() * 4 / 3;

        left = left - (curWidth - v.getWidth()) / 2;
        // Lifts the preview above the row by its own height plus a 3-pixel gap: from top 1156 and
        // height 80 this gives 1073.
        top = top - curHeight - 3;

        // Closes any preview still showing from an earlier press; on first use it also creates the
        // preview popup.
        hidePreview();
        String text = "";

        // Image keys have no label, so the futures delete and OK keys get fixed words and any
        // other image key shows an empty preview. Every other view is cast to Button.
        if (v instanceof ImageButton) {
            if (v.getId() == R.id.futures_delete) {
                text = "删除";
            } else {
                if (v.getId() == R.id.futures_ok) {
                    text = "确定";
                }
            }
        } else {
            text = ((Button) v).getText().toString();
        }

        if (previewText == null) {
            View content = (activity.getLayoutInflater()).inflate(R.layout.keyboard_presspriview_item, null);
            previewText = (TextView) content.findViewById(R.id.title_text);

            previewPopup = new PopupWindow(content);
        }
        previewText.setText(text);
        // The show position is provisional. update below moves the preview to left/top and sets
        // its size, after the width has been capped at the screen width.
        previewPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, left, top - curHeight - 3);
        if (curWidth > screenWidth) {
            curWidth = screenWidth;
        }
        previewPopup.update(left, top, curWidth, curHeight);

    }

    TextView previewText; // 放大字体
    private PopupWindow previewPopup = null;
    // 隐藏预览popup用的handler, 也接收代码查询的结果
    Handler hideHandler = new QuoteMessageHandler(this);

    /**
     * Only the two-argument constructor calls initMetrics. With this one, popupWidth and
     * popupHeight stay 0 until setMode switches to a different mode.
     */
    public StockKeyboard(Activity activity) {
        this.activity = activity;
        this.uiHandler = new Handler();
    }

    public StockKeyboard(Activity activity, int mode) {
        this(activity);
        this.mode = mode;
        initMetrics();
    }

    // 用于绑定自定义的EditText
    boolean useCodeEdit = true;

    /**
     * Makes a caller-owned field open this keyboard: its listener consumes every touch and shows
     * the keyboard on release. Clearing useCodeEdit makes insertText write to whichever EditText
     * has focus, and it also skips code queries and the result click listener in showKeyboard.
     */
    public void bindEditText(EditText et) {
        et.setOnTouchListener(new TMTDateInputTouchListener());
        this.useCodeEdit = false;
    }

    /**
     * 把自定义的ScrollView和键盘绑定起来
     * 
     * @param scrollView
     */
    public void bindScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
        // The cast requires the ScrollView to sit in a LinearLayout. Call this before showFull or
        // reset, so there are parameters to copy.
        scrollLayoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
    }

    /**
     * False until a showKeyboard(0) call has created the popup.
     */
    public boolean isShowing() {
        if (popup == null) {
            return false;
        }
        return popup.isShowing();
    }

    /**
     * 显示键盘并调整绑定的ScrollView高度
     */
    public void showFull() {
        // In mode 0 on a 1920-pixel screen the popup is 864 high, so the ScrollView gets 1056. The
        // copy has weight 0, so this fixed height is what applies.
        LinearLayout.LayoutParams params = null;
        if (scrollView != null) {
            params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) scrollLayoutParams);
            params.height = gapHeight;
        }

        // Type 0 creates the popup if needed; the ScrollView is resized only after the popup has
        // been shown.
        showKeyboard(0);
        applyLayoutParams(params);
    }

    /**
     * 设置新的ScrollView的LayoutParams
     * 
     * @param params
     */
    private void applyLayoutParams(final LinearLayout.LayoutParams params) {
        // params is null only when no ScrollView is bound, so this guard also keeps null from ever
        // being applied.
        if (scrollView != null) {
            scrollView.setLayoutParams(params);
        }
    }

    /**
     * 向当前输入框中插入文本,如果是搜索模式，则修改搜索框并请求代码查询
     * 
     * @param text
     */
    void insertText(String text) {

        // Replaces the target field's selection with text and puts the caret after it. For "600"
        // with the caret at 3, inserting "1" gives "6001" with the caret at 4. An empty text
        // removes the selected range; with a collapsed caret it leaves the field unchanged.
        View focus = activity.getCurrentFocus();
        // When the keyboard's own search field is in use, it is the target even if focus is
        // elsewhere.
        if (useCodeEdit) {
            focus = codeEdit;
        }
        if (focus != null && focus instanceof EditText) {
            try {
                EditText editText = (EditText) focus;
                int begin = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                int tmp = 0;
                // A selection made backwards has its start after its end; swapping the two keeps
                // substring from failing.
                if (begin > end) {
                    tmp = end;
                    end = begin;
                    begin = tmp;
                }
                String str = editText.getText().toString();
                String temp = str.substring(0, begin) + text + str.substring(end);
                // Read before setText, so it still holds the old contents.
                String beforeStr = editText.getText().toString();
                editText.setText(temp);

                editText.setSelection(begin + text.length());

                // A query is sent when the field was empty before this edit, or when the result
                // list already has an adapter. The "stock_quote" config flag picks which of the
                // two query arguments is passed, and the query text is the field's new contents.
                if (useCodeEdit && (beforeStr.length() == 0 || stockList.getAdapter() != null)) {
                    // 输入内容变化后请求代码查询
                    if (WinnerApplication.getInstance().getConfig().getBooleanValue("stock_quote")) {
                        RequestHelper.queryMacsCode(hideHandler, 65549, codeEdit.getText().toString());
                    } else {
                        RequestHelper.queryMacsCode(hideHandler, 1, codeEdit.getText().toString());
                    }
                }
            } catch (Exception e) {
                // Any failure while editing, such as a selection index of -1, is printed and the
                // edit is dropped.
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts message 1 to hideHandler after 50 ms; hidePreview removes such a pending message once
     * it has closed the preview.
     */
    final void scheduleHide() {
        hideHandler.sendEmptyMessageDelayed(1, 50);
    }

    /**
     * Creates the preview popup lazily, as showPressPreview does, so previewPopup is non-null from
     * then on. The pending message is removed only when a preview was actually showing.
     */
    final void hidePreview() {
        if (previewText == null) {
            View content = (activity.getLayoutInflater()).inflate(R.layout.keyboard_presspriview_item, null);
            previewText = (TextView) content.findViewById(R.id.title_text);

            previewPopup = new PopupWindow(content);
        }
        if (previewPopup.isShowing()) {
            previewPopup.dismiss();

            hideHandler.removeMessages(1);
        }

    }

    /**
     * 关闭键盘
     */
    public void dismiss() {
        // Does nothing when the popup was never created or is already hidden. In modes 1 and 2,
        // dismissing runs reset through the dismiss listener.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * 重置键盘：关闭窗口，恢复ScrollView的LayoutParams，清空输入框内容和搜索结果
     */
    public void reset() {
        // When reset is called from the dismiss listener the popup is already hidden, so this
        // dismiss does nothing and reset is not entered again.
        dismiss();

        LinearLayout.LayoutParams params = null;
        if (scrollView != null) {
            params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) scrollLayoutParams);
            // The MarginLayoutParams copy drops the weight, so it is set back from the saved
            // parameters.
            params.weight = scrollLayoutParams.weight;
        }
        applyLayoutParams(params);

        if (codeEdit != null) {
            // Set directly rather than through insertText, so clearing the field sends no code
            // query.
            codeEdit.setText("");
        }

        if (stockList != null) {
            // A null adapter also switches off the "results listed" condition that insertText
            // checks before sending queries.
            stockList.setAdapter(null);
        }

        // Activities that are not an AbstractActivity get no hidden-page callback; the
        // ClassCastException is ignored.
        try {
            ((AbstractActivity) (activity)).onPageHidden();
        } catch (ClassCastException e) {
            // do nothing
        }
    }

    /**
     * 显示键盘，keyboardType为0时先创建窗口
     * 
     * @param keyboardType
     */
    public void showKeyboard(int keyboardType) {
        // Type 0 goes through createPopup, which returns the existing popup if there is one; any
        // other type reuses popup as it is, so the popup must already exist. Modes 1 and 2 show
        // centred and look up the search field and list again; modes 0 and 3 show at the bottom. A
        // popup already showing is left where it is.
        if (keyboardType == 0) {
            popup = createPopup();
        }

        if (mode != 0 && mode != 3) {
            showAtCenter();
            codeEdit = (EditText) popup.getContentView().findViewById(R.id.code_edit);
            stockList = (ListView) popup.getContentView().findViewById(R.id.stock_list);

            // Results are clickable only when the keyboard edits its own search field.
            if (useCodeEdit && stockList != null) {
                stockList.setOnItemClickListener(itemClickListener);
            }
        } else {
            showAtBottom();
        }
    }

    /**
     * Changing mode discards the buttons and the popup, so the next showKeyboard(0) inflates the
     * new layout. It also recomputes the sizes, which depend on mode. Setting the same mode does
     * nothing.
     */
    public void setMode(int t) {
        if (t != mode) {
            mode = t;
            keyButtons = null;
            if (popup != null) {
                popup.dismiss();
            }
            popup = null;
            initMetrics();
        }
    }

    /**
     * 从搜索结果列表中点击一个股票时的响应函数
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        // Rows are maps shaped like buildCodeList's and are read by their "codeAndName" key.
        // onCodeEntered then sends codes of up to three characters to a menu target and longer
        // ones to the stock page.
        public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
            if (stockList != null) {
                // Shortcut or stock alike, only the code part, before the separator, is submitted.
                onCodeEntered(((Map<String, String>) parent.getItemAtPosition(position)).get("codeAndName").split(separator)[0]);
            }

        }
    };

    /**
     * Returns early when already showing, so a repeated call does not add the window again. update
     * keeps offset 0,0 from the bottom and applies popupWidth by popupHeight.
     */
    private void showAtBottom() {
        if (popup != null && popup.isShowing()) {
            return;
        }
        popup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        popup.update(0, 0, popupWidth, popupHeight);
    }

    /**
     * 显示在屏幕中间
     */
    private void showAtCenter() {
        // Registers the listener that runs reset on each dismiss, so in modes 1 and 2 closing the
        // popup by any route clears the search and restores the ScrollView.
        if (popup != null && popup.isShowing()) {
            return;
        }
        popup.setOnDismissListener(new PopupDismissListener());
        popup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        popup.update(0, 0, popupWidth, popupHeight);
    }

    /**
     * 创建键盘的PopupWindow
     * 
     * @return
     */
    private PopupWindow createPopup() {
        // Builds the popup only once: while popup is non-null it is returned unchanged, which is
        // why setMode clears it. Buttons are found before listeners are bound, because
        // bindListeners indexes into keyButtons.
        if (popup == null) {
            popup = new PopupWindow(activity);
            // 设置PopupWindow背景
            popup.setBackgroundDrawable(activity.getResources().getDrawable(R.color.popup_bg_color));

            int layoutId = R.layout.keyboard_normal_layout;
            if (mode == 1) {
                layoutId = R.layout.keyboard_search_layout;
            } else if (mode == 2) {
                // 期货的键盘
                layoutId = R.layout.keyboard_futures_search;
            } else if (mode == 3) {
                // 期权期货的键盘
                layoutId = R.layout.keyboard_futures_normal;
            }
            contentView = (ViewGroup) (activity.getLayoutInflater().inflate(layoutId, null));

            popup.setContentView(contentView);

            // Only the search modes 1 and 2 make the popup focusable, which lets their search
            // field take focus. In modes 0 and 3 focus stays in the activity, where insertText
            // looks for the bound field.
            boolean isfocusable = mode == 1 || mode == 2 ? true : false;
            popup.setFocusable(isfocusable);

            popup.setTouchable(true);
            popup.setOutsideTouchable(false);
            popup.setAnimationStyle(animationStyle);
            initButtons();
            bindListeners();
        }
        return popup;
    }

    /**
     * Number of slots reserved for generated futures keys: 40, or the configured code count if
     * that is larger. Every fixed futures key is placed at an offset from it.
     */
    private int futuresKeyCount;

    /**
     * Does its work only while keyButtons is null, so a mode change must clear the array first.
     */
    private void initButtons() {
        if (keyButtons == null) {
            if (mode == 2 || mode == 3) {
                // 期货和期权的特殊处理，
                int index = 0;
                if (futuresGroups == null) {
                    // The value is split on commas into groups, with the key before the first
                    // colon and the codes split on hyphens, as in "0:a-b,1:c". Entries without a
                    // colon are skipped, and a repeated key replaces the earlier list.
                    String futuersString = WinnerApplication.getInstance().getConfig().getValue("keyboard_futures");

                    futuresGroups = new HashMap<String, List<String>>();
                    // 配置格式：分组:代码1-代码2,分组:代码1-代码2

                    String[] kv = futuersString.split(",");
                    for (int i = 0; i < kv.length; i++) {
                        if (kv[i].indexOf(":") != -1) {
                            String key = kv[i].substring(0, kv[i].indexOf(":"));
                            String[] val = kv[i].substring((kv[i].indexOf(":") + 1)).split("-");
                            List<String> list = new ArrayList<String>();
                            for (String curVal : val) {
                                list.add(curVal);
                            }
                            futuresGroups.put(key, list);
                            // Totals the codes of every parsed group, replaced ones included; the
                            // array size below depends on it.
                            index += list.size();

                        }
                    }
                }
                futuresKeyCount = 40;
                if (index > futuresKeyCount) {
                    futuresKeyCount = index;
                }
                // Slots: 10 digits, futuresKeyCount futures keys, 4 exchange names plus exit, then
                // 4 more. Of those last four only futuresKeyCount+18 is filled, since delete and
                // OK are ImageButtons kept in their own fields. With 40 futures slots the array
                // has 59 entries.
                keyButtons = new Button[futuresKeyCount + 15 + 4];
                keyButtons[0] = (Button) contentView.findViewById(R.id.futures_num_0);
                keyButtons[1] = (Button) contentView.findViewById(R.id.futures_num_1);
                keyButtons[2] = (Button) contentView.findViewById(R.id.futures_num_2);
                keyButtons[3] = (Button) contentView.findViewById(R.id.futures_num_3);
                keyButtons[4] = (Button) contentView.findViewById(R.id.futures_num_4);
                keyButtons[5] = (Button) contentView.findViewById(R.id.futures_num_5);
                keyButtons[6] = (Button) contentView.findViewById(R.id.futures_num_6);
                keyButtons[7] = (Button) contentView.findViewById(R.id.futures_num_7);
                keyButtons[8] = (Button) contentView.findViewById(R.id.futures_num_8);
                keyButtons[9] = (Button) contentView.findViewById(R.id.futures_num_9);
                int keyIndex = 10;
                // One shared parameter object: zero width with weight 1 splits each row evenly
                // among its keys, with 5-pixel margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
                layoutParams.weight = 1;
                layoutParams.setMargins(5, 5, 5, 5);
                for (int i = 0; i < 4; i++) {
                    // Group keys "0" to "3" map to the dl, zz, sh and zj rows in the switch below;
                    // a missing group leaves its rows empty.
                    List<String> futureEle = futuresGroups.get(String.valueOf(i));
                    if (futureEle != null) {
                        // 超过5个时分成两行
                        int py = 0;
                        // More than five codes are split over two rows, with the odd one on the
                        // first: 7 codes give 4 and 3, and 6 give 3 and 3. Five or fewer all go on
                        // the first row.
                        if (futureEle.size() > 5) {
                            py = (futureEle.size() + 1) / 2;
                        } else {
                            py = futureEle.size();
                        }
                        LinearLayout llfirst = null;
                        LinearLayout llsecond = null;
                        switch (i) {
                        case 0:
                            llfirst = (LinearLayout) contentView.findViewById(R.id.linearLayout_futures_dl_first);
                            llsecond = (LinearLayout) contentView.findViewById(R.id.linearLayout_futures_dl_second);
                            break;
                        case 1:
                            llfirst = (LinearLayout) contentView.findViewById(R.id.linearLayout_futures_zz_first);
                            llsecond = (LinearLayout) contentView.findViewById(R.id.linearLayout_futures_zz_second);
                            break;
                        case 2:
                            llfirst = (LinearLayout) contentView.findViewById(R.id.linearLayout_futures_sh_first);
                            llsecond = (LinearLayout) contentView.findViewById(R.id.linearLayout_futures_sh_second);
                            break;
                        case 3:
                            llfirst = (LinearLayout) contentView.findViewById(R.id.linearLayout_futures_zj_first);
                            llsecond = (LinearLayout) contentView.findViewById(R.id.linearLayout_futures_zj_second);
                            break;
                      
                        default:
                            break;
                        }

                        for (int j = 0; j < py; j++) {
                            keyButtons[keyIndex] = new Button(activity);
                            keyButtons[keyIndex].setText(futureEle.get(j));
                            Drawable drawable = WinnerApplication.getInstance().getResources().getDrawable(R.layout.keyboard_but_a);
                            keyButtons[keyIndex].setBackgroundDrawable(drawable);
                            llfirst.addView(keyButtons[keyIndex], layoutParams);
                            keyIndex++;
                        }
                        // 第二行超过5个时去掉边距
                        if (futureEle.size() - py > 5) {
                            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llsecond.getLayoutParams();
                            params1.setMargins(0, 0, 0, 0);
                            llsecond.setLayoutParams(params1);
                        }
                        for (int k = py; k < futureEle.size(); k++) {
                            keyButtons[keyIndex] = new Button(activity);
                            keyButtons[keyIndex].setText(futureEle.get(k));
                            Drawable drawable = WinnerApplication.getInstance().getResources().getDrawable(R.layout.keyboard_but_a);
                            keyButtons[keyIndex].setBackgroundDrawable(drawable);
                            llsecond.addView(keyButtons[keyIndex], layoutParams);
                            keyIndex++;
                        }

                    }
                }
                // The fixed keys follow the futures block at the same offsets, whatever the code
                // count.
                keyButtons[futuresKeyCount + 10] = (Button) contentView.findViewById(R.id.futures_name_dl);
                keyButtons[futuresKeyCount + 11] = (Button) contentView.findViewById(R.id.futures_name_zz);
                keyButtons[futuresKeyCount + 12] = (Button) contentView.findViewById(R.id.futures_name_sh);
                keyButtons[futuresKeyCount + 13] = (Button) contentView.findViewById(R.id.futures_name_zj);
                keyButtons[futuresKeyCount + 14] = (Button) contentView.findViewById(R.id.futures_exit);
                deleteButton = (ImageButton) contentView.findViewById(R.id.futures_delete);
                okButton = (ImageButton) contentView.findViewById(R.id.futures_ok);
                keyButtons[futuresKeyCount + 18] = (Button) contentView.findViewById(R.id.futures_change);
            } else {
                // 62 fixed slots. Slots 0-14 form the number pad and 15-51 the letter pad, all of
                // which type their labels; 52-60 are control keys, and 61 is a key that also types
                // its label.
                keyButtons = new Button[62];

                // 数字键盘部分
                keyButtons[0] = (Button) contentView.findViewById(R.id.num_0);
                keyButtons[1] = (Button) contentView.findViewById(R.id.num_1);
                keyButtons[2] = (Button) contentView.findViewById(R.id.num_2);
                keyButtons[3] = (Button) contentView.findViewById(R.id.num_3);
                keyButtons[4] = (Button) contentView.findViewById(R.id.num_4);
                keyButtons[5] = (Button) contentView.findViewById(R.id.num_5);
                keyButtons[6] = (Button) contentView.findViewById(R.id.num_6);
                keyButtons[7] = (Button) contentView.findViewById(R.id.num_7);
                keyButtons[8] = (Button) contentView.findViewById(R.id.num_8);
                keyButtons[9] = (Button) contentView.findViewById(R.id.num_9);
                keyButtons[10] = (Button) contentView.findViewById(R.id.num_point);
                keyButtons[11] = (Button) contentView.findViewById(R.id.num_600);
                keyButtons[12] = (Button) contentView.findViewById(R.id.num_000);
                keyButtons[13] = (Button) contentView.findViewById(R.id.num_002);
                keyButtons[14] = (Button) contentView.findViewById(R.id.num_300);

                // 英文字符键盘部分
                keyButtons[15] = (Button) contentView.findViewById(R.id.eng_0);
                keyButtons[16] = (Button) contentView.findViewById(R.id.eng_1);
                keyButtons[17] = (Button) contentView.findViewById(R.id.eng_2);
                keyButtons[18] = (Button) contentView.findViewById(R.id.eng_3);
                keyButtons[19] = (Button) contentView.findViewById(R.id.eng_4);
                keyButtons[20] = (Button) contentView.findViewById(R.id.eng_5);
                keyButtons[21] = (Button) contentView.findViewById(R.id.eng_6);
                keyButtons[22] = (Button) contentView.findViewById(R.id.eng_7);
                keyButtons[23] = (Button) contentView.findViewById(R.id.eng_8);
                keyButtons[24] = (Button) contentView.findViewById(R.id.eng_9);
                keyButtons[25] = (Button) contentView.findViewById(R.id.eng_a);
                keyButtons[26] = (Button) contentView.findViewById(R.id.eng_b);
                keyButtons[27] = (Button) contentView.findViewById(R.id.eng_c);
                keyButtons[28] = (Button) contentView.findViewById(R.id.eng_d);
                keyButtons[29] = (Button) contentView.findViewById(R.id.eng_e);
                keyButtons[30] = (Button) contentView.findViewById(R.id.eng_f);
                keyButtons[31] = (Button) contentView.findViewById(R.id.eng_g);
                keyButtons[32] = (Button) contentView.findViewById(R.id.eng_h);
                keyButtons[33] = (Button) contentView.findViewById(R.id.eng_i);
                keyButtons[34] = (Button) contentView.findViewById(R.id.eng_j);
                keyButtons[35] = (Button) contentView.findViewById(R.id.eng_k);
                keyButtons[36] = (Button) contentView.findViewById(R.id.eng_l);
                keyButtons[37] = (Button) contentView.findViewById(R.id.eng_m);
                keyButtons[38] = (Button) contentView.findViewById(R.id.eng_n);
                keyButtons[39] = (Button) contentView.findViewById(R.id.eng_o);
                keyButtons[40] = (Button) contentView.findViewById(R.id.eng_p);
                keyButtons[41] = (Button) contentView.findViewById(R.id.eng_q);
                keyButtons[42] = (Button) contentView.findViewById(R.id.eng_r);
                keyButtons[43] = (Button) contentView.findViewById(R.id.eng_s);
                keyButtons[44] = (Button) contentView.findViewById(R.id.eng_t);
                keyButtons[45] = (Button) contentView.findViewById(R.id.eng_u);
                keyButtons[46] = (Button) contentView.findViewById(R.id.eng_v);
                keyButtons[47] = (Button) contentView.findViewById(R.id.eng_w);
                keyButtons[48] = (Button) contentView.findViewById(R.id.eng_x);
                keyButtons[49] = (Button) contentView.findViewById(R.id.eng_y);
                keyButtons[50] = (Button) contentView.findViewById(R.id.eng_z);
                keyButtons[51] = (Button) contentView.findViewById(R.id.eng_point);
                keyButtons[52] = (Button) contentView.findViewById(R.id.eng_changecase);
                keyButtons[53] = (Button) contentView.findViewById(R.id.eng_123);

                keyButtons[54] = (Button) contentView.findViewById(R.id.eng_exit);
                keyButtons[55] = (Button) contentView.findViewById(R.id.eng_enter);
                keyButtons[56] = (Button) contentView.findViewById(R.id.eng_del);

                // 按钮切换部分
                keyButtons[57] = (Button) contentView.findViewById(R.id.num_abc);
                keyButtons[58] = (Button) contentView.findViewById(R.id.num_exit);
                keyButtons[59] = (Button) contentView.findViewById(R.id.num_enter);
                keyButtons[60] = (Button) contentView.findViewById(R.id.num_del);

                keyButtons[61] = (Button) contentView.findViewById(R.id.num_if);

                // Only modes 0 and 1 reach this branch, so this relabels both enter keys as
                // confirm keys in mode 1.
                if (mode != 0) {
                    keyButtons[55].setText("确定");
                    keyButtons[59].setText("确定");

                    // 数字和字符键盘区域消费触摸事件
                    View num = contentView.findViewById(R.id.number);
                    View eng = contentView.findViewById(R.id.english);
                    if (num != null) {
                        num.setOnTouchListener(touchListener);
                    }
                    if (eng != null) {
                        eng.setOnTouchListener(touchListener);
                    }
                }
            }
        }
    }

    /**
     * 绑定键盘按钮的事件
     */
    private void bindListeners() {

        // In the futures range, null slots are skipped, because fewer configured codes than
        // futuresKeyCount leave gaps. Digit keys and futures keys both insert their labels; they
        // are simply bound to separate listeners.
        if (mode == 2 || mode == 3) {
            for (int i = 0; i < futuresKeyCount + 10; i++) {
                if (keyButtons[i] != null) {
                    if (i >= 10) {
                        keyButtons[i].setOnClickListener(futuresDigitListener);
                    } else {
                        keyButtons[i].setOnClickListener(digitClickListener);
                    }
                }
            }
            // All four exchange-name keys share one listener, which tells them apart by view id.
            keyButtons[futuresKeyCount + 10].setOnClickListener(futuresNameListener);
            keyButtons[futuresKeyCount + 11].setOnClickListener(futuresNameListener);
            keyButtons[futuresKeyCount + 12].setOnClickListener(futuresNameListener);
            keyButtons[futuresKeyCount + 13].setOnClickListener(futuresNameListener);
            keyButtons[futuresKeyCount + 14].setOnClickListener(exitListener);
            deleteButton.setOnClickListener(deleteListener);
            deleteButton.setOnLongClickListener(longDeleteListener);
            okButton.setOnClickListener(enterListener);
            keyButtons[futuresKeyCount + 18].setOnClickListener(switchListener);

            // Delete and OK are not in keyButtons, so they get the preview listener here; the loop
            // at the end does not reach them.
            deleteButton.setOnTouchListener(buttonTouchListener);
            okButton.setOnTouchListener(buttonTouchListener);

        } else {
            // 绑定数字、字符键盘按钮的事件
            for (int i = 0; i <= 51; i++) {
                // Slots 0-51 are the number and letter pad keys, each of which inserts its own
                // label.
                keyButtons[i].setOnClickListener(digitClickListener);
            }

            // 绑定特殊按钮的事件
            keyButtons[52].setOnClickListener(changeCaseListener);
            // 期指按钮触发事件
            keyButtons[61].setOnClickListener(digitClickListener);
            keyButtons[54].setOnClickListener(exitListener);
            keyButtons[58].setOnClickListener(exitListener);
            // 确认按钮
            keyButtons[55].setOnClickListener(enterListener);
            keyButtons[59].setOnClickListener(enterListener);

            // A long press clears the search field. Because the listener returns false, the
            // release still counts as a click and deleteListener runs on the now empty field.
            keyButtons[56].setOnLongClickListener(longDeleteListener);
            keyButtons[60].setOnLongClickListener(longDeleteListener);
            keyButtons[56].setOnClickListener(deleteListener);
            keyButtons[60].setOnClickListener(deleteListener);
            keyButtons[53].setOnClickListener(switchListener);
            keyButtons[57].setOnClickListener(abcListener);

        }

        // Every key in keyButtons gets the press preview. Its listener returns false, so clicks
        // still reach the listeners set above.
        for (Button button : keyButtons) {
            if (button != null) {
                button.setOnTouchListener(buttonTouchListener);
            }
        }

    }

    /************************************* Listeners ****************************************/
    /* 消费触摸事件 */
    private class ConsumeTouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }

    /* 绑定的输入框被触摸时显示键盘 */
    private class TMTDateInputTouchListener implements View.OnTouchListener {
        /**
         * Consumes every touch, so the field's default touch handling does not run. On release the
         * field takes focus first, so that insertText's getCurrentFocus finds it, and only then is
         * the keyboard shown if it is hidden.
         */
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.requestFocus();
                if (!isShowing()) {
                    showFull();
                }
            }
            return true;
        }
    }

    private View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN shows the enlarged label and ACTION_UP closes it; other actions leave it
            // as it is.
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showPressPreview(v);
                break;
            case MotionEvent.ACTION_UP:
                hidePreview();
                break;
            default:
                break;
            }
            // Returning false lets the button's own click handling continue.
            return false;
        }
    };

    /**
     * 数字键盘的按钮点击事件
     */
    private View.OnClickListener digitClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            String content = ((Button) v).getText().toString();
            insertText(content);
        }
    };

    /**
     * Codes longer than three characters open the stock page; shorter ones are menu shortcuts. A
     * shortcut of two or more characters starting with 0 gets "10" in front, so "03" becomes 1003
     * and "00" becomes 1000 instead of collapsing to 3 and 0, while "0" stays 0 and "999" stays
     * 999. Text that is not a number fails Integer.valueOf; the exception is printed and nothing
     * opens.
     */
    void onCodeEntered(final String text) {

        if (text != null) {
            if (text.length() > 3) {
                openStockDetail(text);
            } else {
                String cur = text;
                if (cur.length() > 1 && cur.startsWith("0")) {
                    cur = "10" + cur;
                }
                try {
                    int i = Integer.valueOf(cur);
                    ActivityNavigator.openMenuTarget(activity, i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 期货品种按钮的点击事件
     */
    private View.OnClickListener futuresDigitListener = new View.OnClickListener() {
        public void onClick(View v) {
            Button b = (Button) v;
            String content = b.getText().toString();
            insertText(content);
        }
    };

    /**
     * 退出键盘的按钮点击事件
     */
    private View.OnClickListener exitListener = new View.OnClickListener() {
        // In modes 1 and 2 this dismissal also runs reset through the dismiss listener.
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * 确定按钮的点击事件
     */
    private View.OnClickListener enterListener = new View.OnClickListener() {
        // Submits the search field's text; when no search field has been looked up, nothing
        // happens.
        public void onClick(View v) {
            if (codeEdit != null) {
                onCodeEntered(codeEdit.getText().toString());
            }
        }
    };

    /**
     * 长按删除键清空搜索框中的内容
     */
    View.OnLongClickListener longDeleteListener = new View.OnLongClickListener() {

        public boolean onLongClick(final View v) {
            if (codeEdit != null) {
                codeEdit.setText("");
            }
            return false;
        }
    };

    /**
     * 数字/字符键盘切换按钮被点击，切换数字字符键盘
     */
    View.OnClickListener switchListener = new View.OnClickListener() {
        // Type 1 skips creation and reuses the current popup. Since that popup is already showing,
        // only the search field and the list are looked up again.
        public void onClick(View v) {
            showKeyboard(1);
        }
    };

    View.OnClickListener functionListener = new View.OnClickListener() {
        public void onClick(View v) {
        }
    };

    /**
     * 大小写切换按钮被点击
     */
    View.OnClickListener changeCaseListener = new View.OnClickListener() {
        public void onClick(View v) {
        }
    };

    /**
     * createPopup returns the existing popup, so this shows the current one without rebuilding it.
     */
    View.OnClickListener abcListener = new View.OnClickListener() {
        public void onClick(View v) {
            showKeyboard(0);
        }
    };

    View.OnClickListener futuresNameListener = new View.OnClickListener() {

        // Ids map to indexes 0-3, the same indexes as the config groups that fill the dl, zz, sh
        // and zj rows.
        public void onClick(View v) {
            if (v.getId() == R.id.futures_name_dl) {
                selectFuturesExchange(0);
            } else if (v.getId() == R.id.futures_name_zz) {
                selectFuturesExchange(1);
            } else if (v.getId() == R.id.futures_name_sh) {
                selectFuturesExchange(2);
            } else if (v.getId() == R.id.futures_name_zj) {
                selectFuturesExchange(3);
            }

        }
    };

    /**
     * Resets all four exchange keys to the unselected background with white text. It then marks
     * key i with no background and black text, and gives the input area that exchange's background
     * image. It expects i from 0 to 3, which is what futuresNameListener passes.
     */
    void selectFuturesExchange(int i) {
        Drawable drawable = WinnerApplication.getInstance().getResources().getDrawable(R.drawable.keyboard_but_b1);
        popup.getContentView().findViewById(R.id.futures_name_dl).setBackgroundDrawable(drawable);
        popup.getContentView().findViewById(R.id.futures_name_zz).setBackgroundDrawable(drawable);
        popup.getContentView().findViewById(R.id.futures_name_sh).setBackgroundDrawable(drawable);
        popup.getContentView().findViewById(R.id.futures_name_zj).setBackgroundDrawable(drawable);
        ((Button) (popup.getContentView().findViewById(R.id.futures_name_dl))).setTextColor(Color.WHITE);
        ((Button) (popup.getContentView().findViewById(R.id.futures_name_zz))).setTextColor(Color.WHITE);
        ((Button) (popup.getContentView().findViewById(R.id.futures_name_sh))).setTextColor(Color.WHITE);
        ((Button) (popup.getContentView().findViewById(R.id.futures_name_zj))).setTextColor(Color.WHITE);
        int backId = 0;
        switch (i) {
        case 0:
            popup.getContentView().findViewById(R.id.futures_name_dl).setBackgroundDrawable(null);
            ((Button) (popup.getContentView().findViewById(R.id.futures_name_dl))).setTextColor(Color.BLACK);
            backId = R.drawable.keyboard_dalian;
            break;
        case 1:
            popup.getContentView().findViewById(R.id.futures_name_zz).setBackgroundDrawable(null);
            ((Button) (popup.getContentView().findViewById(R.id.futures_name_zz))).setTextColor(Color.BLACK);
            backId = R.drawable.keyboard_zhengzhuo;
            break;
        case 2:
            popup.getContentView().findViewById(R.id.futures_name_sh).setBackgroundDrawable(null);
            ((Button) (popup.getContentView().findViewById(R.id.futures_name_sh))).setTextColor(Color.BLACK);
            backId = R.drawable.keyboard_shanghai;
            break;
        case 3:
            popup.getContentView().findViewById(R.id.futures_name_zj).setBackgroundDrawable(null);
            ((Button) (popup.getContentView().findViewById(R.id.futures_name_zj))).setTextColor(Color.BLACK);
            backId = R.drawable.keyboard_zjsuo;
            break;
       
        default:
            break;
        }
        Drawable drawable1 = WinnerApplication.getInstance().getResources().getDrawable(backId);
        popup.getContentView().findViewById(R.id.futures_keyboard_input).setBackgroundDrawable(drawable1);
    }

    // 删除按钮
    View.OnClickListener deleteListener = new View.OnClickListener() {
        public void onClick(View v) {
            // An empty insertion removes the selected text through insertText.
            insertText("");
        }
    };

    /********************************** Listeners End ***********************************/
    private void openStockDetail(String code) {
        // Null or empty codes do nothing. A code with no StockInfo shows a long toast saying it
        // does not exist, and the keyboard stays open. A known code is wrapped in a StockQuote
        // with its name, its detail page is opened, and the keyboard closes.
        if (code == null || code.length() == 0) {
            return;
        }
        StockInfo info = stockInfos.get(code);
        if (info == null) {
            String msg = "代码" + code + "不存在!";
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        } else {
            // 进入编码对应的功能界面
            StockQuote stock = new StockQuote();
            stock.setCodeInfo(info);
            stock.setName(info.getStockName());
            ActivityNavigator.openStockDetail(activity, stock);

            dismiss();
        }
    }

    /**
     * Attached only in showAtCenter, so only modes 1 and 2 reset on every dismissal.
     */
    private class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            reset();
        }
    }

    /**
     * Records the screen size and the top of the visible frame, then derives the popup size by
     * mode. On a 1080x1920 screen with the frame top at 60, modes 1 and 2 get 1080x1860 and a gap
     * of 60. Modes 0 and 3 get 1080x864 (1920*9/20) and a gap of 1056.
     */
    private void initMetrics() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        statusBarTop = rect.top;

        popupWidth = screenWidth;
        if (mode != 0 && mode != 3) {
            popupHeight = screenHeight - statusBarTop;
        } else {
            popupHeight = screenHeight * 9 / 20;
        }
        gapHeight = screenHeight - popupHeight;
    }

}
