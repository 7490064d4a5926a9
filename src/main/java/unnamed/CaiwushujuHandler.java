/*
 * Fills the financial-data screen of CaiwushujuActivity from network replies. Every network event
 * first hides the loading dialog. A failed event shows the server's error text. A successful
 * function-1039 reply is parsed as a fields packet and written into the activity's text views, but
 * only if it contains data for the activity's current stock.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.finance.CaiwushujuActivity;

public class CaiwushujuHandler extends Handler {

	final CaiwushujuActivity activity;

	public CaiwushujuHandler(CaiwushujuActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.obj instanceof INetworkEvent) {
			// The dialog is hidden before the success check, so it comes down whether the reply
			// succeeded, failed or had an unhandled function id.
			activity.hideLoadingDialog();
			INetworkEvent networkEvent = (INetworkEvent) msg.obj;
			byte[] b = networkEvent.getMessageBody();
			if (NetworkHub.isSuccess(networkEvent)) {
				switch (networkEvent.getFunctionId()) {
				case 1039:

					QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket(b);
					// A false return means the packet has no entry for this stock's code info,
					// which gives the not-found message instead of empty fields.
					if (fieldsPacket.setAnsCodeInfo(CaiwushujuActivity.getStock(activity).getCodeInfo())) {

						// Quarter numbers 1 to 4 each map to a quarter label; any other value
						// leaves the report period text empty.
						String quarter = "";
						if (fieldsPacket.getCurrentQuarter() == 1) {
							quarter = "一季度";
						} else if (fieldsPacket.getCurrentQuarter() == 2) {
							quarter = "二季度";
						} else if (fieldsPacket.getCurrentQuarter() == 3) {
							quarter = "三季度";
						} else if (fieldsPacket.getCurrentQuarter() == 4) {
							quarter = "四季度";
						}
						CaiwushujuActivity.getReportPeriodText(activity).setText(quarter);
						// The two share counts get a ten-thousand-shares unit suffix; every later
						// field is shown as its plain string value.
						CaiwushujuActivity.getTotalSharesText(activity).setText(fieldsPacket.getCapitalizationTotal() + "万股");
						CaiwushujuActivity.getFloatASharesText(activity).setText(fieldsPacket.getCapitalizationPassA() + "万股");
						CaiwushujuActivity.getReturnOnEquityText(activity).setText(String.valueOf(fieldsPacket.getFinanceAssetsYield()));
						CaiwushujuActivity.getMainRevenueText(activity).setText(String.valueOf(fieldsPacket.getFinanceMainIncome()));
						CaiwushujuActivity.getTotalProfitText(activity).setText(String.valueOf(fieldsPacket.getFinanceTotalProfit()));
						CaiwushujuActivity.getUndistributedPerShareText(activity).setText(String.valueOf(fieldsPacket.getFinancePerUnpaid()));
						CaiwushujuActivity.getStateSharesText(activity).setText(String.valueOf(fieldsPacket.getCapitalizationNational()));
						CaiwushujuActivity.getPromoterSharesText(activity).setText(String.valueOf(fieldsPacket.getCapitalizationInitiator()));
						CaiwushujuActivity.getLegalPersonSharesText(activity).setText(String.valueOf(fieldsPacket.getCapitalizationCorporation()));
						CaiwushujuActivity.getBSharesText(activity).setText(String.valueOf(fieldsPacket.getCapitalizationB()));
					} else {
						activity.showMessage("该代码财务数据不存在！");
					}
					break;
				default:
					break;
				}
			} else {
				activity.showMessage(networkEvent.getErrorInfo());
			}
		}
	}

}
