/*
 * Base activity that wraps subclass content in a shared screen. onCreate requests a custom title,
 * lets initContent set the content, then binds the title text and the home and search buttons from
 * the title layout. Dialogs use the id-based showDialog mechanism: onCreateDialog builds each kind
 * once from the int constants, and onPrepareDialog refreshes titles, messages, menu adapters and
 * picker values before each showing. Both read overridable hooks such as getWarningText,
 * getOkListener, getMenuItems and getDialogButtonTexts. The menu key opens the more-menu dialog,
 * the back key closes a showing stock keyboard, and onPause dismisses and drops both keyboards.
 * When the service manager has a current page, onCreate and onResume drive the shared
 * TradeTimeoutTimer.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ActivityClickListener;
import unnamed.CancelClickListener;
import unnamed.DeleteStockDialogListener;
import unnamed.DialogItemClickListener;
import unnamed.ItemClickListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.ShowDialogRunnable;
import unnamed.StockKeyboard;
import unnamed.MenuClickListener;
import unnamed.TextListAdapter;
import unnamed.TradeMenuItemListener;
import unnamed.TradeTimeoutTimer;

/**
 * 默认的AbstractActivity
 * 
 * 具体内容通过重载initContent函数来实现。
 */
public abstract class AbstractActivity extends Activity
{
  /**
   * Ids passed to showDialog. onCreateDialog and onPrepareDialog both switch on them, so each
   * value must stay distinct.
   */
  protected static final int LOADING_DIALOG = 0;
  protected static final int MENU_MOREMENU = 1;
  protected static final int ALERT_DIALOG = 3;
  protected static final int DATE_PICKER_DIALOG = 4;
  protected static final int CONFIRM_DIALOG = 5;
  protected static final int DATE_WEEK_MENU = 6;
  protected static final int TIME_PICKER_DIALOG = 8;
  public static final int PAGED_MENU = 9;
  public static final int SELF_DIALOG = 10;
  public static final int DELETE_STOCK_DIALOG = 12;
  public static final int OK_ONLY_DIALOG = 13;
  public static boolean sDisplayEnabled = false;

  /**
   * 弹出框的提示文字
   * 
   * 默认为 "警告"
   */
  public String warningTitle = "警告";

  protected RelativeLayout screenLayout;

  protected GridView moreMenuGrid;

  /**
   * Both the home and search buttons get this listener. Home takes it through
   * getDefaultClickListener, so overriding that method changes only the home button; the search
   * button always uses this field.
   */
  protected View.OnClickListener defaultClickListener = new ActivityClickListener(this);

  protected ListAdapter listAdapter;

  protected ListView listView;

  protected EditText dateTimeInput;

  protected Button homeButton;

  // 搜索按钮
  protected Button searchButton;

  /**
   * Assigned in onCreate and null before it.
   */
  protected InputMethodManager inputMethodManager;

  protected TextView titleText;

  /**
   * May be null at any time. onKeyDown, closePopups and onPause each check for null and isShowing
   * before use, and onPause sets the field back to null.
   */
  public StockKeyboard secondKeyboard;

  public StockKeyboard keyboard;

  /**
   * Used for the MENU_MOREMENU grid only when getMoreMenuItemListener returns null.
   */
  private AdapterView.OnItemClickListener defaultMenuItemListener = new ItemClickListener(this);

  /**
   * Bound to the DATE_WEEK_MENU grid.
   */
  private AdapterView.OnItemClickListener tradeMenuItemListener = new TradeMenuItemListener(this);

  /**
   * Bound to the PAGED_MENU grid.
   */
  private AdapterView.OnItemClickListener pagedMenuItemListener = new DialogItemClickListener(this);

  protected Button[] contextMenuButtons;

  /**
   * Used for the context-menu buttons when setupContextMenu is given a null listener.
   */
  private View.OnClickListener contextMenuClickListener = new MenuClickListener(this);

  /**
   * True only for a non-null, non-empty list. getMenuItems is called twice per check, so an
   * override must return the same answer both times.
   */
  private boolean hasMoreMenuItems()
  {
    return (getMenuItems() != null && getMenuItems().size() > 0);
  }

  /**
   * Installs the default list layout and takes its list only when listView is still null, so a
   * later call keeps the content.
   */
  private void ensureContentView()
  {
    if (listView == null)
    {
      setContentView(R.layout.winner_list_activity);
      listView = (ListView) findViewById(android.R.id.list);
    }
  }

  /**
   * Shared by all three grid menus. It anchors the dialog to the bottom and lifts it above the
   * context-menu bar. The current layout must contain R.id.context_menu_ll, because its height is
   * read without a null check.
   */
  protected Dialog createMoreMenuDialog(GridView moreMenu)
  {
    final Dialog moreMenuDailog = new Dialog(this, R.style.menuDialog);
    Window window = moreMenuDailog.getWindow();
    window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
    WindowManager.LayoutParams attrs = window.getAttributes();
    // With BOTTOM gravity, y is an offset up from the bottom edge. For example, a 60-pixel bar
    // gives y = 63.
    attrs.y = findViewById(R.id.context_menu_ll).getHeight() + 3;
    window.setAttributes(attrs);

    moreMenuDailog.setCancelable(true); // 设置点击Dialog外部任意区域关闭Dialog
    moreMenuDailog.setCanceledOnTouchOutside(true);
    LinearLayout menuDialogLL = new LinearLayout(this);
    menuDialogLL.addView(moreMenu);
    // The content is the display width less 20 pixels wide, for example 480 becomes 460, and as
    // tall as the grid needs.
    moreMenuDailog.addContentView(menuDialogLL, new LinearLayout.LayoutParams(getWindowManager()
        .getDefaultDisplay().getWidth() - 20, LinearLayout.LayoutParams.WRAP_CONTENT));
    return moreMenuDailog;
  }

  public void onRefreshData()
  {

  }

  public void showToast(int strId)
  {
    Toast.makeText(getApplicationContext(), strId, Toast.LENGTH_SHORT).show();
  }

  /**
   * Called from onCreate after requestWindowFeature and before setFeatureInt, so the content view
   * already exists when the custom title layout is installed.
   */
  public abstract void initContent(Bundle savedInstanceState);

  // 此函数可以在各Activity内部重载
  public void setupContextMenu(View.OnClickListener clickListener)
  {
    // Six equal-weight buttons are always rebuilt inside context_menu_ll. If the layout lacks that
    // bar, the array is still replaced, but every slot stays null.
    final int MENU_COUNT = 6;
    contextMenuButtons = new Button[MENU_COUNT];
    LinearLayout ll = (LinearLayout) findViewById(R.id.context_menu_ll);
    if (ll != null)
    {
      ll.removeAllViews();
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.weight = 1;
      for (int i = 0; i < MENU_COUNT; i++)
      {
        contextMenuButtons[i] = new Button(this);
        contextMenuButtons[i].setLayoutParams(layoutParams);
        contextMenuButtons[i].setPadding(4, 4, 4, 4);
        contextMenuButtons[i].setTextSize(12);
        contextMenuButtons[i].setTextColor(android.graphics.Color.WHITE);
        contextMenuButtons[i].setBackgroundResource(R.drawable.context_munu_background_states);
        if (clickListener == null)
        {
          contextMenuButtons[i].setOnClickListener(contextMenuClickListener);
        }
        else
        {
          contextMenuButtons[i].setOnClickListener(clickListener);
        }
        ll.addView(contextMenuButtons[i]);
      }

      // Items fill buttons from the left. Four items set buttons 0 to 3 and hide 4 and 5. Eight
      // items fill all six and drop the last two. With no items, all six stay visible and blank.
      List<MenuItem2> menuItems = getExtraMenuItems();
      if (menuItems != null && !menuItems.isEmpty())
      {
        int count = menuItems.size();
        MenuItem2[] items = menuItems.toArray(new MenuItem2[count]);
        if (count > MENU_COUNT)
        {
          count = MENU_COUNT;
        }
        for (int i = 0; i < count; i++)
        {
          // titleResId serves as both the label and the view id, so a click listener can switch on
          // getId. index is passed as a top drawable resource, and the whole item goes into the
          // tag.
          contextMenuButtons[i].setText(items[i].titleResId);
          contextMenuButtons[i].setId(items[i].titleResId);
          contextMenuButtons[i].setCompoundDrawablesWithIntrinsicBounds(0, items[i].index, 0, 0);
          contextMenuButtons[i].setTag(items[i]);
        }
        if (count < MENU_COUNT)
        {
          for (; count < MENU_COUNT; count++)
          {
            contextMenuButtons[count].setVisibility(View.GONE);
          }
        }
      }
    }
  }

  public void setListAdapter(ListAdapter adapter)
  {
    // Synchronized on the activity. ensureContentView installs the default list layout first if no
    // list has been taken yet.
    synchronized (this)
    {
      ensureContentView();
      listAdapter = adapter;
      listView.setAdapter(adapter);
    }
  }

  public void setTitleText(String title)
  {
    if (titleText != null)
    {
      titleText.setText(title);
    }
  }

  public WinnerApplication getWinnerApp()
  {
    return (WinnerApplication) getApplication();
  }

  public void onIndexChanged(int indexId)
  {
  }

  public void showMessage(String message)
  {
    Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
  }

  protected View.OnClickListener getDefaultClickListener()
  {
    return this.defaultClickListener;
  }

  /**
   * onCreate trims this text and puts it in the title bar. Subclasses override it to change the
   * title.
   */
  public CharSequence getAppTitle()
  {
    return this.getResources().getString(R.string.app_name);
  }

  /**
   * The date picker is created with whatever this returns. A null result means the picked date
   * reaches no listener.
   */
  protected DatePickerDialog.OnDateSetListener getDateSetListener()
  {
    return null;
  }

  protected TimePickerDialog.OnTimeSetListener getTimeSetListener()
  {
    return null;
  }

  public AdapterView.OnItemClickListener getMoreMenuItemListener()
  {
    return null;
  }

  /**
   * A null or empty result turns off menu-key handling in onKeyDown and onKeyUp.
   */
  public List<MenuItem2> getMenuItems()
  {
    return null;
  }

  /**
   * setupContextMenu labels at most six buttons from this list.
   */
  protected List<MenuItem2> getExtraMenuItems()
  {
    return null;
  }

  /**
   * Assigned when onCreateDialog builds LOADING_DIALOG. Because showDialog reuses built dialogs,
   * it then refers to that single instance.
   */
  ProgressDialog loadingDialog;

  public void showLoadingDialog()
  {
    try
    {
      // Before the first creation the field is null, so the first call always shows the dialog;
      // after that, showDialog is skipped while it is up. Any exception is printed and swallowed.
      if(loadingDialog==null || !loadingDialog.isShowing()){
        showDialog(LOADING_DIALOG);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  Runnable dismissDialogTask = new ShowDialogRunnable(this);

  Handler uiHandler = new Handler();

  
  public void hideLoadingDialog()
  {
    // Drops any pending post of dismissDialogTask from uiHandler before the dismiss check.
    uiHandler.removeCallbacks(dismissDialogTask);
    // Dismisses only a showing dialog, because dismissDialog throws for an id that was never
    // shown.
    if(loadingDialog!=null && loadingDialog.isShowing()){
      dismissDialog(LOADING_DIALOG);
    }
    
  }

  public int getConfirmTitleResId()
  {
    return R.string.confirm_title;
  }
  
  public int getWarningTitleResId(){
    return R.string.dialog_title_waring_defalut;
  }
  
  /**
   * The warningTitle field is what the alert, confirm, delete-stock and OK-only dialogs show as
   * their message.
   */
  public String getWarningText(){
    return warningTitle;
  }

  /**
   * SELF_DIALOG reads four slots: title, message, positive text and negative text. It skips null
   * slots but needs an array of at least four entries.
   */
  protected String[] getDialogButtonTexts()
  {
    return null;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Must run before any content is set, which is why it comes before initContent.
    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    initContent(savedInstanceState);
    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.winner_title);
    screenLayout = (RelativeLayout) findViewById(R.id.screen);
    titleText = (TextView) findViewById(R.id.title_text);
    // The title layout must contain title_text, home_button and search_button, because all three
    // are used without null checks.
    titleText.setText(getAppTitle().toString().trim());
    homeButton = (Button) findViewById(R.id.home_button);
    // HomeConfigActivity only relabels the home button as quit; its listener stays the same.
    if (this instanceof HomeConfigActivity)
    {
      homeButton.setText(R.string.button_quit);
    }
    homeButton.setOnClickListener(getDefaultClickListener());
    searchButton = (Button) findViewById(R.id.search_button);
    searchButton.setOnClickListener(defaultClickListener);
    inputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
    // Only when a current page exists does the activity register with the application and take
    // over the shared timer. It points the timer at itself and its context, starts it, and clears
    // timedOut.
    if (WinnerApplication.getInstance().getServiceManager().hasCurrentPage())
    {
      getWinnerApp().addActivity(this);
      TradeTimeoutTimer.getInstance().activity = this;
      TradeTimeoutTimer.getInstance().context = getApplicationContext();
      TradeTimeoutTimer.getInstance().start();
      TradeTimeoutTimer.getInstance().timedOut = false;
    }
  }

  @Override
  public Dialog onCreateDialog(int id)
  {
    // showDialog calls this once per id and reuses the result, so anything that changes between
    // showings must also be set in onPrepareDialog. An unknown id returns null.
    Dialog dialog = null;
    switch (id)
    {
    case LOADING_DIALOG:
      ProgressDialog dlg = new ProgressDialog(this);
      dialog = dlg;
      dlg.setMessage("加载数据,请稍候……");
      dlg.setIndeterminate(true);
      dlg.setCancelable(true);
      dlg.setButton("取消",new CancelClickListener(this));
      // Kept so that showLoadingDialog and hideLoadingDialog can check isShowing.
      loadingDialog = dlg;
      break;
    case MENU_MOREMENU:
    {
      // The three grid menus share one layout and store their grid in moreMenuGrid for
      // onPrepareDialog to fill. The field holds the grid of whichever menu was built last.
      GridView moreMenu = (GridView) LayoutInflater.from(this).inflate(R.layout.winner_moremenu,
          null);
      this.moreMenuGrid = moreMenu;
      AdapterView.OnItemClickListener listener = getMoreMenuItemListener();
      moreMenu.setOnItemClickListener((listener == null) ? defaultMenuItemListener : listener);
      dialog = createMoreMenuDialog(moreMenu);
      break;
    }
    case TIME_PICKER_DIALOG:
    {
      // The starting time here and the date below are replaced in onPrepareDialog before every
      // showing.
      dialog = new TimePickerDialog(this, getTimeSetListener(), 9, 30, true);
      break;
    }
    case DATE_PICKER_DIALOG:
    {
      DatePickerDialog dpDialog = new DatePickerDialog(this, getDateSetListener(), 2010, 0, 1);
      dialog = dpDialog;
      // The picker dialog itself is passed as the listener for its own button.
      dpDialog.setButton("确定", dpDialog);
      break;
    }
    case ALERT_DIALOG:
    {
      // The following setCancelable(false) overrides this one, so back does not cancel the alert.
      // Each button is added only when its listener is non-null.
      AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(
          android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle(getWarningTitleResId()).setMessage(getWarningText());
      builder.setCancelable(false);
      android.content.DialogInterface.OnClickListener okListener = getOkListener();
      if (okListener != null)
      {
        builder.setPositiveButton(android.R.string.ok, okListener);
      }
      android.content.DialogInterface.OnClickListener cancelListener = getCancelListener();
      if (cancelListener != null)
      {
        builder.setNegativeButton(android.R.string.cancel, cancelListener);
      }
      dialog = builder.create();
      break;
    }
    case CONFIRM_DIALOG:
    {
      // Unlike the alert, the confirm dialog has its own title, stays cancellable, and is not
      // refreshed in onPrepareDialog, so its message and buttons stay as first built.
      AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(
          android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle(getConfirmTitleResId()).setMessage(getWarningText());
      android.content.DialogInterface.OnClickListener okListener = getOkListener();
      if (okListener != null)
      {
        builder.setPositiveButton(android.R.string.ok, okListener);
      }
      android.content.DialogInterface.OnClickListener cancelListener = getCancelListener();
      if (cancelListener != null)
      {
        builder.setNegativeButton(android.R.string.cancel, cancelListener);
      }
      dialog = builder.create();
      break;
    }
    case DATE_WEEK_MENU:
    {
      GridView moreMenu = (GridView) LayoutInflater.from(this).inflate(R.layout.winner_moremenu,
          null);
      this.moreMenuGrid = moreMenu;
      moreMenu.setOnItemClickListener(tradeMenuItemListener);
      dialog = createMoreMenuDialog(moreMenu);
      break;
    }
    case PAGED_MENU:
    {
      GridView moreMenu = (GridView) LayoutInflater.from(this).inflate(R.layout.winner_moremenu,
          null);
      this.moreMenuGrid = moreMenu;
      moreMenu.setOnItemClickListener(pagedMenuItemListener);
      dialog = createMoreMenuDialog(moreMenu);
      break;
    }
    case SELF_DIALOG:
    {
      // These buttons use getPositiveListener and getCancelListener, not getOkListener.
      String[] texts = getDialogButtonTexts();
      AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(true);
      if (texts[0] != null)
      {
        builder.setTitle(texts[0]);
      }
      if (texts[1] != null)
      {
        builder.setMessage(texts[1]);
      }
      if (texts[2] != null)
      {
        builder.setPositiveButton(texts[2], getPositiveListener());
      }
      if (texts[3] != null)
      {
        builder.setNegativeButton(texts[3], getCancelListener());
      }
      dialog = builder.create();
      break;
    }
    case DELETE_STOCK_DIALOG:
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setCancelable(true).setTitle(R.string.dialog_title_delete_stock).setMessage(getWarningText());
      // One listener serves both buttons; the which argument of DialogInterface.OnClickListener
      // tells them apart.
      DeleteStockDialogListener stockDeleteListener = new DeleteStockDialogListener(this);
      builder.setPositiveButton(android.R.string.ok, stockDeleteListener);
      builder.setNegativeButton(android.R.string.cancel, stockDeleteListener);
      dialog = builder.create();
      break;
    }
      case OK_ONLY_DIALOG:
        // Shows only a positive button, and only when getOkListener returns non-null.
        AlertDialog.Builder builder=new AlertDialog.Builder(this).setCancelable(true)
          .setIcon(android.R.drawable.ic_dialog_alert)
          .setTitle(getConfirmTitleResId()).setMessage(getWarningText());
        DialogInterface.OnClickListener okListener=getOkListener();
        if (okListener!=null){
          builder.setPositiveButton(android.R.string.ok,okListener);
        }
        dialog=builder.create();
        break;
    }
    return dialog;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The first menu-key press, when items exist, opens the more menu if context_menu_ll is
    // present, and is consumed either way. Back with a keyboard showing closes one keyboard and is
    // consumed. Every other key, repeats included, calls notifyBuyStockPage and then the default
    // handling.
    boolean shouldCallSuper = true;
    // 捕获菜单事件，若此处有多个菜单会自动弹出选择菜单对话框，这里也可以写自己的处理代码
    if (keyCode == KeyEvent.KEYCODE_MENU && hasMoreMenuItems() && event.getRepeatCount() == 0)
    {
      if (findViewById(R.id.context_menu_ll) != null)
      {
        this.showDialog(MENU_MOREMENU);
      }
      shouldCallSuper = false;
    }
    else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
        && ((keyboard != null && keyboard.isShowing()) || (secondKeyboard != null && secondKeyboard.isShowing())))
    {
      closePopups();
      shouldCallSuper = false;
    }
    else
    {
      notifyBuyStockPage();

    }
    if (shouldCallSuper)
    {
      return super.onKeyDown(keyCode, event);
    }
    else
    {
      return true;
    }
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    // Consumes every menu-key release whenever items exist, repeats included, in line with
    // onKeyDown.
    boolean shouldCallSuper = true;
    // 捕获菜单事件
    if (keyCode == KeyEvent.KEYCODE_MENU && hasMoreMenuItems())
    {
      shouldCallSuper = false;
    }

    if (shouldCallSuper)
    {
      return super.onKeyUp(keyCode, event);
    }
    else
    {
      return true;
    }
  }

  @Override
  protected void onPause()
  {
    // After a pause, the keyboards must be recreated, because both references are cleared here.
    if (keyboard != null && keyboard.isShowing())
    {
      keyboard.dismiss();
    }
    if (secondKeyboard != null && secondKeyboard.isShowing())
    {
      secondKeyboard.dismiss();
    }
    keyboard = null;
    secondKeyboard = null;
    super.onPause();
  }

  /**
   * 在显示dialog之前调用
   */
  @Override
  public void onPrepareDialog(int id, Dialog dialog)
  {
    // Runs before every showing, including reuse of a dialog built earlier by onCreateDialog.
    switch (id)
    {
    case ALERT_DIALOG:
      AlertDialog alertDialog = (AlertDialog) dialog;
      // Re-reads the title, message and listeners on each showing. A listener that is now null
      // leaves the earlier button in place.
      alertDialog.setTitle(getWarningTitleResId());
      alertDialog.setMessage(getWarningText());
      {
        android.content.DialogInterface.OnClickListener okListener = getOkListener();
        if (okListener != null)
        {
          alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(
              android.R.string.ok), okListener);
        }
      }
      {
        android.content.DialogInterface.OnClickListener cancelListener = getCancelListener();
        if (cancelListener != null)
        {
          alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(
              android.R.string.cancel), cancelListener);
        }
      }
      break;
    case CONFIRM_DIALOG:
      break;
    case PAGED_MENU:
    {
      // Always uses the fixed index menu in three columns, whatever getMenuItems returns.
      List<MenuItem2> items = MenuItems.getIndexMenuItems();
      ListAdapter adapter = new TextListAdapter(getApplicationContext(), items, 18, 10, 3);
      moreMenuGrid.setAdapter(adapter);
      moreMenuGrid.setNumColumns(3);
      break;
    }
    case MENU_MOREMENU:
    {
      List<MenuItem2> items = getMenuItems();
      // Removes SHUA_XIN from the list that getMenuItems returned, which changes that list itself,
      // so it must be modifiable and non-null.
      items.remove(MenuItems.SHUA_XIN);
      ListAdapter adapter = new TextListAdapter(getApplicationContext(), items, 12, 10, 3);
      moreMenuGrid.setAdapter(adapter);
      break;
    }
    case DATE_WEEK_MENU:
    {
      ArrayList<MenuItem2> items = MenuItems.getBuySellMenuItems();
      ListAdapter adapter = new TextListAdapter(getApplicationContext(), items, 12, 10, 3);
      moreMenuGrid.setAdapter(adapter);
      break;
    }
    case DATE_PICKER_DIALOG:
    {
      // 设置date picker dialog默认显示的日期
      int year = 0, month = 0, day = 0;
      if (dateTimeInput != null)
      {
        // A tag, when set, takes precedence over the visible text. Characters 0 to 3 are the year,
        // 4 to 5 the one-based month (stored minus one, since Calendar and DatePicker count months
        // from 0), and 6 to 7 the day.
        String date = dateTimeInput.getText().toString();
        if (dateTimeInput.getTag() != null)
        {
          date = (String) dateTimeInput.getTag();
        }
        // Text of any length other than 8 falls through to today's date.
        if (date.length() == 8)
        {
          // 如果日期格式错误，则显示当前日期
          try
          {
            int parsedYear = Integer.parseInt(date.substring(0, 4));
            month = Integer.parseInt(date.substring(4, 6)) - 1;
            day = Integer.parseInt(date.substring(6));
            // The year is assigned last, so a failed month or day parse leaves year at 0, and the
            // fallback below replaces all three values.
            year = parsedYear;
          }
          catch (Exception e)
          {
          }
        }
      }
      if (year == 0)
      {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
      }
      ((DatePickerDialog) dialog).updateDate(year, month, day);
      break;
    }
    case TIME_PICKER_DIALOG:
    {
      int hour = 0, minute = 0;
      // 设置time picker dialog默认显示的时间
      if (dateTimeInput != null)
      {
        String time = dateTimeInput.getText().toString();
        // Expects "HH:mm" text. Text without a colon, or non-numeric text, falls back to now.
        try
        {
          hour = Integer.parseInt(time.split(":")[0].trim());
          minute = Integer.parseInt(time.split(":")[1].trim());
        }
        catch (Exception e)
        {
          hour = 0;
        }
      }
      // When parsing fails or gives hour 0, the current hour and minute are used instead.
      if (hour == 0)
      {
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
      }
      ((TimePickerDialog) dialog).updateTime(hour, minute);
      break;
    }
    case SELF_DIALOG:
    {
      // Re-applies the four texts on each showing. A null slot keeps whatever the previous showing
      // set.
      String[] texts = getDialogButtonTexts();
      AlertDialog builder = (AlertDialog) dialog;
      if (texts[0] != null)
      {
        builder.setTitle(texts[0]);
      }
      if (texts[1] != null)
      {
        builder.setMessage(texts[1]);
      }
      if (texts[2] != null)
      {
        builder.setButton(DialogInterface.BUTTON_POSITIVE, texts[2], getPositiveListener());
      }
      if (texts[3] != null)
      {
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, texts[3], getCancelListener());
      }
      break;
    }
    }
  }

  protected android.content.DialogInterface.OnClickListener getPositiveListener()
  {
    return null;
  }

  /**
   * Called from onKeyDown for every key event it does not consume; only BuyStockActivity reacts.
   */
  protected void notifyBuyStockPage()
  {
    if (this instanceof BuyStockActivity)
    {
      ((BuyStockActivity) this).notifyPage();
    }
  }

  /**
   * Dismisses at most one keyboard per call, the primary keyboard first, so one back press closes
   * one keyboard.
   */
  protected void closePopups()
  {
    if (keyboard != null && keyboard.isShowing())
    {
      keyboard.dismiss();
    }
    else if (secondKeyboard != null && secondKeyboard.isShowing())
    {
      secondKeyboard.dismiss();
    }
  }

  public DialogInterface.OnClickListener getOkListener()
  {
    return null;
  }
  
  public DialogInterface.OnClickListener getCancelListener(){
    return null;
  }

  public void onPageShown()
  {
  }

  public ListView getListView()
  {
    // Installs the default list layout on first use.
    ensureContentView();
    return listView;
  }

  public void onPageHidden()
  {
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if (WinnerApplication.getInstance().getServiceManager().hasCurrentPage())
    {
      // Restarts the shared timer on resume only while a current page exists and the timer has not
      // timed out. Once timedOut is set, resuming leaves the timer alone until onCreate clears the
      // flag.
      if (!TradeTimeoutTimer.getInstance().timedOut)
      {
        TradeTimeoutTimer.getInstance().start();
        TradeTimeoutTimer.getInstance().timedOut = false;
      }
    }
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }
    
}
