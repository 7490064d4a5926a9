/*
 * Turns ranking replies into the activity's stockList. Function 5003 replies that are not older
 * than the stored request id rebuild the list from a QuoteGeneralSortPacket, then checkListView
 * runs. Function 1039 replies fill in previous close and change-rate text for rows already listed,
 * using the activity's stored sort packet, then hand the list to refreshList. Failed replies hide
 * the loading dialog, toast any error text and stop.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.quote.QuoteGeneralSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;

import java.util.Iterator;

public class PaimingStockHandler
  extends Handler
{
  final PaimingStockActivity activity;

  public PaimingStockHandler(PaimingStockActivity paramPaimingStockActivity)
  {
    this.activity = paramPaimingStockActivity;
  }

  public void handleMessage(Message paramMessage)
  {
    // Only messages carrying an INetworkEvent are handled; anything else is ignored.
    if ((paramMessage.obj == null) || (!(paramMessage.obj instanceof INetworkEvent)))
      return;
    INetworkEvent localINetworkEvent = (INetworkEvent)paramMessage.obj;
    // A non-zero return code ends handling after hiding the dialog; null or empty error text shows
    // no toast.
    if (localINetworkEvent.getReturnCode() != 0)
    {
      this.activity.hideLoadingDialog();
      String str = localINetworkEvent.getErrorInfo();
      if (str != null)
      {
        if (str.length() > 0)
          Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
      }
      return;

    }
    switch (localINetworkEvent.getFunctionId())
    {
    default:
      break;
    case 5003:
      // Replies to requests sent before the stored one-off request are stale and dropped; the
      // periodic task's replies carry newer event ids and are kept.
      if (localINetworkEvent.getEventId() >= PaimingStockActivity.getRequestId(this.activity))
      {
        this.activity.hideLoadingDialog();
        QuoteGeneralSortPacket localQuoteGeneralSortPacket = new QuoteGeneralSortPacket(localINetworkEvent.getMessageBody());
        // A reply shorter than the page size clears the reload flag; a full page leaves the flag
        // as it was.
        if (localQuoteGeneralSortPacket.getDataSize() < PaimingStockActivity.getPageSize(this.activity))
          PaimingStockActivity.setNeedReload(this.activity, false);
        // The list is cleared before parsing, so each accepted reply replaces the rows.
        if (this.activity.stockList.size() > 0)
          this.activity.stockList.clear();
        localQuoteGeneralSortPacket.setPreviousIndex();
        while (localQuoteGeneralSortPacket.hasNext())
        {
          localQuoteGeneralSortPacket.next();
          StockQuote localStockQuote = new StockQuote();
          localStockQuote.setCodeInfo(localQuoteGeneralSortPacket.getCodeInfo());
          localStockQuote.setName(localQuoteGeneralSortPacket.getStockName());
          localStockQuote.setPrice(localQuoteGeneralSortPacket.getNewPrice());
          localStockQuote.setPreviousClose(localQuoteGeneralSortPacket.getPreClosePrice());
          // The activity's sort type picks the change-rate text; unlisted types leave it unset.
          switch (PaimingStockActivity.getSortType(this.activity))
          {
            default:
              break;
            // Types 1, 2, 5 and 7 divide the sort value by 100 and add a percent sign, e.g. 1234
            // becomes 12.34 before the decimal format is applied.
            case 1:
            case 2:
            case 5:
            case 7:
	          localStockQuote.setChangeRateText(QuoteUtils.getDecimalFormat().format(localQuoteGeneralSortPacket.getValue() / 100.0D) + "%");
	          break;
	
	          // Type 3 multiplies by the long 10000L before formatting to two decimals. Special
	          // codes use the product as is, and others divide it by 100, e.g. 5 gives 50000 or
	          // 500.0.
	          case 3:
	            if (QuoteUtils.isSpecialCode(localStockQuote.getCodeType()))
	            {
	              localStockQuote.setChangeRateText(QuoteUtils.formatNumber(String.valueOf(10000L * localQuoteGeneralSortPacket.getValue()), 2));
	            }
	            else
	            {
	              long l = 10000L * localQuoteGeneralSortPacket.getValue();
	              localStockQuote.setChangeRateText(QuoteUtils.formatNumber(String.valueOf(l / 100.0D), 2));
	            }
	            break;
	
	          // Type 4 shows the raw value for special codes and the value divided by 100 for
	          // others.
	          case 4:
	            if (QuoteUtils.isSpecialCode(localStockQuote.getCodeType()))
	              localStockQuote.setChangeRateText(String.valueOf(localQuoteGeneralSortPacket.getValue()));
	            else
	
	              localStockQuote.setChangeRateText(String.valueOf(localQuoteGeneralSortPacket.getValue() / 100.0D));
	            break;
	
	          // Type 6 shows the packet's new-price string.
	          case 6:
	            localStockQuote.setChangeRateText(localQuoteGeneralSortPacket.getNewPriceStr());
          }
          this.activity.stockList.add(localStockQuote);
        }
        this.activity.checkListView();
      }
      break;
      
    // Function 1039 has no event-id check; it updates whatever rows stockList holds when the reply
    // arrives.
    case 1039:
      this.activity.hideLoadingDialog();
      QuoteFieldsPacket localQuoteFieldsPacket = new QuoteFieldsPacket(localINetworkEvent.getMessageBody());
      Iterator localIterator = this.activity.stockList.iterator();
      while (localIterator.hasNext())
      {
        StockQuote localStockQuote = (StockQuote)localIterator.next();
        // A row is updated only when both this fields packet and the stored sort packet can select
        // its code info; otherwise its text from the sort reply stays.
        if ((!localQuoteFieldsPacket.setAnsCodeInfo(localStockQuote.getCodeInfo())) || (!PaimingStockActivity.getSortPacket(this.activity).setAnsCodeInfo(localStockQuote.getCodeInfo())))
          continue;
        switch (PaimingStockActivity.getSortType(this.activity))
        {
          default: break;

          // Previous close is set before the text is computed, because the text is built from that
          // stored value.
          case 1:
          case 2:
            localStockQuote.setPreviousClose(localQuoteFieldsPacket.getPreClosePrice());
            localStockQuote.setChangeRateText(PaimingStockActivity.getSortPacket(this.activity).getUpdownPercent(localStockQuote.getPreviousClose()));
            break;
          case 5:
            localStockQuote.setPreviousClose(localQuoteFieldsPacket.getPreClosePrice());
            localStockQuote.setChangeRateText(PaimingStockActivity.getSortPacket(this.activity).getZhenFu(localStockQuote.getPreviousClose()));
            break;
          // Type 4 computes the text from the five-day volume; other types keep their text.
          case 4:
            localStockQuote.setChangeRateText(PaimingStockActivity.getSortPacket(this.activity).getLiangBi(localQuoteFieldsPacket.getFiveDayVol()));
        }

      }

      // refreshList runs after the walk, including when no row matched.
      PaimingStockActivity.refreshList(this.activity, this.activity.stockList);
    }
  }
}
