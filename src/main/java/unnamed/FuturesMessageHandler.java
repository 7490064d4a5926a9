/*
 * Dispatches network replies for the futures order screen, choosing the work by the event's
 * function id and writing results into the activity's views and state through its static
 * accessors. A non-zero return code only hides the loading dialog and shows the error text; a null
 * body stops right after hiding it. Quote replies (the 101 push and the 36862 combo) funnel into
 * updateQuote, which needs the activity's current stock to be set. The order reply 1004 shows a
 * result dialog and, on success, clears the inputs and asks for positions again; the 217 reply
 * rebuilds the contract suggestions and may request a quote.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsClientFundQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsContractBailQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;

import java.text.DecimalFormat;
import java.util.HashMap;

public class FuturesMessageHandler extends Handler
{
	/**
	 * Every view update and state change goes through this activity's static accessors.
	 */
	final FuturesPuTongWeiTuoActivity activity;

	public FuturesMessageHandler(FuturesPuTongWeiTuoActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * Fills the quote cells from a real-time packet. Limit prices are formatted with as many
	 * decimals as the current contract's precision; a precision other than 0 to 3 keeps the
	 * two-decimal default. For example, precision 3 and an upper limit of 4123.5 shows "4123.500".
	 * The other prices use the packet's own strings.
	 */
	private void updateQuote(QuoteRealTimePacket realPack)
	{
		// Set for the 101 push, so that the entrust price input is not overwritten by it below.
		boolean isRtdAuto = false;
		if (realPack instanceof QuoteRtdAutoPacket)
		{
			isRtdAuto = true;
		}

		int precision = QuoteSimpleInitPacket.getDecimalPointSize(FuturesPuTongWeiTuoActivity.getCurrentStock(activity).getCodeInfo());
		DecimalFormat df = new DecimalFormat("0.00");
		if (precision == 2)
		{
			df = new DecimalFormat("0.00");
		}
		else if (precision == 3)
		{
			df = new DecimalFormat("0.000");
		}
		else if (precision == 0)
		{
			df = new DecimalFormat("0");
		}
		else if (precision == 1)
		{
			df = new DecimalFormat("0.0");
		}
		// 买1量
		FuturesPuTongWeiTuoActivity.getBuy1AmountView(activity).setText(String.valueOf(realPack.getBuyCount1()));
		// 卖1量
		FuturesPuTongWeiTuoActivity.getSell1AmountView(activity).setText(String.valueOf(realPack.getSellCount1()));
		// 买1价
		FuturesPuTongWeiTuoActivity.getBuy1PriceView(activity).setText(realPack.getBuyPrice1Str());
		// Colors the price against the previous close only when both are non-zero; otherwise the
		// view keeps its prior color.
		if ((realPack.getBuyPrice1() != 0) && (FuturesPuTongWeiTuoActivity.getCurrentStock(activity).getPreviousClose() != 0))
		{
			FuturesPuTongWeiTuoActivity.getBuy1PriceView(activity).setTextColor(ColorPalette.getChangeColor(realPack.getBuyPrice1(), FuturesPuTongWeiTuoActivity.getCurrentStock(activity).getPreviousClose()));
		}
		// 卖1价
		FuturesPuTongWeiTuoActivity.getSell1PriceView(activity).setText(realPack.getSellPrice1Str());
		if ((realPack.getSellPrice1() != 0) && (FuturesPuTongWeiTuoActivity.getCurrentStock(activity).getPreviousClose() != 0))
		{
			FuturesPuTongWeiTuoActivity.getSell1PriceView(activity).setTextColor(ColorPalette.getChangeColor(realPack.getSellPrice1(), FuturesPuTongWeiTuoActivity.getCurrentStock(activity).getPreviousClose()));
		}
		// 最新价
		FuturesPuTongWeiTuoActivity.getLatestPriceView(activity).setText(realPack.getNewPriceStr());
		// Only the combo reply fills the entrust price, and only when the price was not supplied
		// by the intent, so the repeated 101 push leaves whatever the field holds.
		if (!FuturesPuTongWeiTuoActivity.isPriceFromIntent(activity) && !isRtdAuto)
		{
			// 委托价
			FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText(realPack.getNewPriceStr());
		}
		// 跌停板价，为0时显示--
		if (realPack.getLowerLim() == 0)
		{
			FuturesPuTongWeiTuoActivity.getLimitDownView(activity).setText("--");
		}
		else
		{
			FuturesPuTongWeiTuoActivity.getLimitDownView(activity).setText(df.format(realPack.getLowerLim()));
		}
		// 涨停板价，为0时显示--
		if (realPack.getUpperLim() == 0)
		{
			FuturesPuTongWeiTuoActivity.getDailyLimitView(activity).setText("--");
		}
		else
		{
			FuturesPuTongWeiTuoActivity.getDailyLimitView(activity).setText(df.format(realPack.getUpperLim()));
		}
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Every message sent to this handler must carry an INetworkEvent in obj.
		INetworkEvent event = (INetworkEvent) msg.obj;
		// On failure the loading dialog is hidden and the error text is toasted; no body is
		// parsed.
		if (event.getReturnCode() != 0)
		{
			activity.hideLoadingDialog();
			Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
		}
		else
		{
			// 功能号
			int functionId = event.getFunctionId();
			byte[] data = event.getMessageBody();
			// 隐藏进度对话框
			activity.hideLoadingDialog();
			// A reply without a body ends here, after the loading dialog has already been hidden.
			if (data == null)
			{
				return;
			}
			switch (functionId)
			{
			// 实时行情推送(101)
				case 101:
					QuoteRtdAutoPacket rtdPacket = new QuoteRtdAutoPacket(data);
					// 解析数据
					if (rtdPacket == null || rtdPacket.getAnsDataObj() == null || FuturesPuTongWeiTuoActivity.getCurrentStock(activity) == null || !rtdPacket.setAnsCodeInfo(FuturesPuTongWeiTuoActivity.getCurrentStock(activity).getCodeInfo()))
					{
						break;
					}
					// The stock's price is updated before updateQuote redraws the cells.
					FuturesPuTongWeiTuoActivity.getCurrentStock(activity).setPrice(rtdPacket.getNewPrice());
					// Clears the cached change rate so it is recomputed from the pushed price.
					FuturesPuTongWeiTuoActivity.getCurrentStock(activity).setChangeRateText(null);
					updateQuote(rtdPacket);
					break;
			// 如果Client用户资料查询
				case 1500:
					FutsAccountQuery fundPacket1500 = new FutsAccountQuery(data);
					// 解析数据
					if (fundPacket1500 == null || fundPacket1500.getAnsDataObj() == null)
					{
						break;
					}
					// Account query results are kept on the service manager's current page, not on
					// this activity.
					WinnerApplication.getInstance().getServiceManager().getCurrentPage().setFuturesAccounts(fundPacket1500);
					break;
				// 处理持仓查询1503
				case 1503:
					TradeQuery positionPacket = new TradeQuery(data);
					// 解析数据
					if (positionPacket == null || positionPacket.getAnsDataObj() == null)
					{
						break;
					}
					// 更新表格显示
					activity.updatePositions(positionPacket);
					break;
				// 处理委托返回1004
				case 1004:
					FutsEntrustConfirmPacket entrustConfirmPacket = new FutsEntrustConfirmPacket(data);
					// 解析数据
					if (entrustConfirmPacket == null || entrustConfirmPacket.getAnsDataObj() == null)
					{
						break;
					}
					// Any non-empty code other than "0" is a failure. The dialog shows a fixed
					// prefix, followed by the server's error text when that text is not blank. An
					// empty or null code counts as success.
					String errCode = entrustConfirmPacket.getErrorNo();
					if (!TextUtils.isEmpty(errCode) && !errCode.equals("0"))
					{
						String errDesc = entrustConfirmPacket.getErrorInfo();
						if (errDesc == null || errDesc.trim().length() <= 0)
						{
							errDesc = "\u59d4\u6258\u5931\u8d25";
						}
						else
						{
							errDesc = "\u59d4\u6258\u5931\u8d25, " + errDesc;
						}
						new AlertDialog.Builder(activity).setTitle(R.string.trade_dialog_title).setNegativeButton("\u786e\u5b9a", null).setIcon(android.R.drawable.ic_menu_agenda).setMessage(errDesc).show();
						break;
					}
					// On success the dialog shows fixed text, with the entrust number appended
					// when it is not blank.
					String entrustNo = entrustConfirmPacket.getEntrustNo();
					if (entrustNo == null || entrustNo.trim().length() <= 0)
					{
						entrustNo = "\u59d4\u6258\u6210\u529f";
					}
					else
					{
						entrustNo = "\u59d4\u6258\u6210\u529f,\u59d4\u6258\u7f16\u53f7\uff1a" + entrustNo;
					}
					new AlertDialog.Builder(activity).setTitle(R.string.trade_dialog_title).setNegativeButton("\u786e\u5b9a", null).setIcon(android.R.drawable.ic_menu_agenda).setMessage(entrustNo).show();
					// 清空委托价格委托量文本框
					FuturesPuTongWeiTuoActivity.getEntrustPriceInput(activity).setText("");
					FuturesPuTongWeiTuoActivity.getEntrustAmountInput(activity).setText("");
					// 委托完成后自动刷新持仓
					RequestHelper.queryFuturesPositions(FuturesPuTongWeiTuoActivity.getHandler(activity));
					break;
				// 处理客户资金查询1508(用户可用资金)
				case 1508:
					FutsClientFundQuery fundPacket = new FutsClientFundQuery(data);
					// 解析数据
					if (fundPacket == null || fundPacket.getAnsDataObj() == null || fundPacket.getRowCount() <= 0)
					{
						break;
					}
					FuturesPuTongWeiTuoActivity.getAvailableAmountView(activity).setText(QuoteUtils.formatAmount(fundPacket.getEnableBalance()));
					FuturesPuTongWeiTuoActivity.getRiskAmountView(activity).setText(fundPacket.getClientRisk());
					break;
				// 获取合约保证金信息(仅处理单条记录)(1510)
				case 1510:
					FutsContractBailQuery packet = new FutsContractBailQuery(data);
					// 解析数据
					if (packet == null || packet.getAnsDataObj() == null || packet.getRowCount() != 1)
					{
						break;
					}
					// The price step becomes the activity's reference price; the click listener's
					// price buttons use it as the tick when it is above 0.
					String referStr = packet.getFutuPriceStep();
					FuturesPuTongWeiTuoActivity.setReferencePrice(activity, Double.parseDouble(referStr));
					FuturesPuTongWeiTuoActivity.setExchangeType(activity, packet.getFutuExchType());
					break;
				/*
				 * 查询码表,将返回的结果显示在自动提示框中，便于用户查询到合适合约(217)
				 */
				case 217:
					// 仅处理事件号与当前查询一致的返回
					if (event.getEventId() != FuturesPuTongWeiTuoActivity.getMode(activity))
					{
						break;
					}
					MacsStockExQuery dbPacket = new MacsStockExQuery(data);
					// 解析数据
					if (dbPacket == null || dbPacket.getAnsDataObj() == null)
					{
						break;
					}
					// Codes map to their StockInfo and are also listed in row order for the
					// adapter. A duplicate code keeps the last row in the map but appears twice in
					// the array.
					HashMap<String, StockInfo> stockMap = new HashMap<String, StockInfo>(dbPacket.getRowCount());
					String[] stockCodeSet = new String[dbPacket.getRowCount()];
					int i = 0;
					while (dbPacket.nextRow())
					{
						StockInfo stock = new StockInfo(dbPacket.getStockCode(), (short) dbPacket.getStockType());
						stock.setStockName(dbPacket.getStockName());
						stockMap.put(stock.getCode(), stock);
						stockCodeSet[i] = dbPacket.getStockCode();
						i++;
					}
					StockCodeAdapter adapter = new StockCodeAdapter(activity.getApplicationContext(), stockMap, stockCodeSet);
					// Filtering by the current text is started before the adapter is attached to
					// the input.
					adapter.getFilter().filter(FuturesPuTongWeiTuoActivity.getContractCodeInput(activity).getText());
					FuturesPuTongWeiTuoActivity.getContractCodeInput(activity).setAdapter(adapter);
					String input = FuturesPuTongWeiTuoActivity.getContractCodeInput(activity).getText().toString();
					/*
					 * 输入为5或6位时，若码表无匹配结果、或两个标志之一已置位，则主动请求行情
					 */
					if (input.length() == 5 || input.length() == 6)
					{
						// Example: 6 characters, 3 matches and both flags clear breaks without a
						// request. With 0 matches, both flags are cleared first and then
						// requestQuote is called.
						if (adapter.getCount() != 0 && !FuturesPuTongWeiTuoActivity.isQuoteReceived(activity) && !FuturesPuTongWeiTuoActivity.isStockFromIntent(activity))
						{
							break;
						}
						// 重置参数
						FuturesPuTongWeiTuoActivity.setQuoteReceived(activity, false);
						FuturesPuTongWeiTuoActivity.setStockFromIntent(activity, false);
						// 请求行情
						FuturesPuTongWeiTuoActivity.requestQuote(activity);
					}
					break;
				// 组合行情包(36862)
				case 36862:
					QuoteComboPacket comboPacket = new QuoteComboPacket(data);
					// 解析数据
					if (comboPacket == null || comboPacket.getAnsDataObj() == null)
					{
						break;
					}
					int total = comboPacket.getAnsSize();
					// Each sub-packet is decoded by the factory; null or empty ones are skipped
					// without stopping the loop.
					for (int i1 = 0; i1 < total; ++i1)
					{
						QuotePacket quotePacket = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(i1));
						// 解析数据
						if (quotePacket == null || quotePacket.getAnsDataObj() == null)
						{
							continue;
						}
						if (quotePacket instanceof QuoteSimpleStockInfoPacket)
						{
							/*
							 * 解析基本数据包
							 */
							QuoteSimpleStockInfoPacket infoPacket = (QuoteSimpleStockInfoPacket) quotePacket;
							// 解析数据
							if (infoPacket == null || infoPacket.getAnsDataObj() == null || !infoPacket.setAnsCodeInfo(FuturesPuTongWeiTuoActivity.getCurrentStock(activity).getCodeInfo()))
							{
								continue;
							}
							// If this info packet comes before a real-time one in the same combo,
							// updateQuote colors that packet's prices against this new close.
							FuturesPuTongWeiTuoActivity.getCurrentStock(activity).setPreviousClose(infoPacket.getPrevClose());
							// 显示昨收
							FuturesPuTongWeiTuoActivity.getLastCloseView(activity).setText(infoPacket.getPrevCloseStr());
						}
						else if (quotePacket instanceof QuoteRealTimePacket)
						{
							/*
							 * 解析即时数据包
							 */
							QuoteRealTimePacket realPack = (QuoteRealTimePacket) quotePacket;
							// 解析数据
							if (realPack == null || realPack.getAnsDataObj() == null || !realPack.setAnsCodeInfo(FuturesPuTongWeiTuoActivity.getCurrentStock(activity).getCodeInfo()))
							{
								continue;
							}
							updateQuote(realPack);
						}
					}
					break;
				default:
					break;
			}
		}
	}
}
