/*
 * Turns sort replies into rows for the activity's stock list. A failed reply hides the loading
 * dialog and toasts any error text. A successful reply with function id 5009 that is not older
 * than the stored request id rebuilds stockList from a QuoteMacsSortPacket, with one StockQuote
 * per usable row. Rows are scaled by their security type's price unit and get change-rate text
 * chosen by the activity's sort kind. The event id then goes to updateStockView.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.sort.OuterPlatePaimingActivity;

public class OuterPlateSortHandler extends Handler
{
    final OuterPlatePaimingActivity activity;

    public OuterPlateSortHandler(OuterPlatePaimingActivity paramOuterPlatePaimingActivity)
    {
        this.activity = paramOuterPlatePaimingActivity;
    }

    public void handleMessage(Message paramMessage)
    {
        QuoteMacsSortPacket localQuoteMacsSortPacket;
        float f1;
        float f2;
        float f3;
        int j;

        // Messages whose obj is not an INetworkEvent are ignored.
        if ((paramMessage.obj == null) || (!(paramMessage.obj instanceof INetworkEvent)))
        {
            return;
        }
        INetworkEvent localINetworkEvent = (INetworkEvent)paramMessage.obj;
        // On failure the dialog is hidden whether or not error text exists; only non-empty text is
        // toasted.
        if (localINetworkEvent.getReturnCode() != 0)
        {
            this.activity.hideLoadingDialog();
            String str = localINetworkEvent.getErrorInfo();
            if (str != null)
            {
                if (str.length() > 0)
                    Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            // Replies with any function id other than 5009 fall through with no effect.
            switch (localINetworkEvent.getFunctionId())
            {
           

              case 5009:
                  // Replies to requests sent before the stored one-off request are stale and
                  // dropped; the periodic task's replies carry newer event ids.
                  if (localINetworkEvent.getEventId() < OuterPlatePaimingActivity.getMacsRequestId(this.activity))
                      break;
              this.activity.hideLoadingDialog();
              localQuoteMacsSortPacket = new QuoteMacsSortPacket(localINetworkEvent.getMessageBody());
              j = localQuoteMacsSortPacket.getDataSize();
              // When the row count equals the page limit plus one, it is cut to the page size;
              // e.g. with a limit of 20, a 21-row reply reads as many rows as the page size.
              if (j == OuterPlatePaimingActivity.getPageLimit(this.activity) + 1)
                  j = OuterPlatePaimingActivity.getPageSize(this.activity);

              // Clearing here makes the reply replace earlier rows rather than add to them.
              if (this.activity.stockList.size() > 0)
                  this.activity.stockList.clear();
              // A reply shorter than the query count calls enableLoadMore(false); a full one calls
              // updateLoadMore(true).
              if (localQuoteMacsSortPacket.getDataSize() < OuterPlatePaimingActivity.getQueryCount(this.activity))
                  OuterPlatePaimingActivity.enableLoadMore(this.activity, false);
              else
                  OuterPlatePaimingActivity.updateLoadMore(this.activity, true);

              // Each of the j rows is selected once with setIndex before setPreviousIndex and the
              // hasNext/next walk below.
              for (int i = 0; i < j; i++)
                  localQuoteMacsSortPacket.setIndex(i);

              localQuoteMacsSortPacket.setPreviousIndex();

              int m = 0;
              // m counts every row read, skipped rows included, so at most j rows are examined.
              while (m < j && localQuoteMacsSortPacket.hasNext()) {
                  localQuoteMacsSortPacket.next();
                  m++;
                  // A row without code info, without an init packet or without a security type for
                  // its code type adds nothing to the list.
                  if ((localQuoteMacsSortPacket.getCodeInfo() ==  null) || (QuoteSimpleInitPacket.getInstance() == null) || (QuoteSimpleInitPacket.getInstance().getSecuType(localQuoteMacsSortPacket.getCodeInfo().getCodeType()) == null)){
                      continue;
                  }

                  // The static readyMark is overwritten with each row's price unit before it is
                  // used to divide that row's price and previous close, e.g. 2500 with unit 100
                  // gives 25.0.
                  OuterPlatePaimingActivity.readyMark = QuoteSimpleInitPacket.getInstance().getSecuType(localQuoteMacsSortPacket.getCodeInfo().getCodeType()).priceUnit;
                  // f3 goes through valueOrZero and is used only by sort kind 4.
                  f3 = Float.valueOf(OuterPlatePaimingActivity.valueOrZero(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 50))).floatValue();
                  StockQuote localStockQuote = new StockQuote();
                  localStockQuote.setCodeInfo(localQuoteMacsSortPacket.getCodeInfo());
                  localStockQuote.setName(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 1));
                  localStockQuote.setPrice(Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 49)).floatValue() / OuterPlatePaimingActivity.readyMark);
                  // A near-zero field 77 falls back to field 2. f1 stays unscaled for the
                  // change-rate formulas.
                  f1 = Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 77)).floatValue();
                  if (QuoteUtils.isNearZero(f1)){
                      f1 = Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 2)).floatValue();
                  }

                  localStockQuote.setPreviousClose(f1 / OuterPlatePaimingActivity.readyMark);
                  f2 = Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 47)).floatValue();
                  float f6 = Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 48)).floatValue();
                  // Sort kinds not listed leave the change-rate text unset.
                  switch (OuterPlatePaimingActivity.getSortKind(this.activity))
                  {
                      default :
                          break;
                      // Kinds 1 and 2 format from the raw field-49 value and the unscaled f1.
                      case  2 :
                      case  1 :
                          localStockQuote.setChangeRateText(OuterPlatePaimingActivity.formatChangePercent(Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 49)).floatValue(),
                                      f1));
                          break;
                      // Kind 3 formats field 51 to two decimals.
                      case  3 :
                          localStockQuote.setChangeRateText(QuoteUtils.formatNumber(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 51), 2));
                          break;
                      // Kind 4 parses fields 3 and 93 as ints, using 0 when absent, and divides
                      // the ratio label's number by 100, e.g. 80.00 gives 0.8.
                      case  4 :
                          String str3 = localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 93);
                          String str2 = localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 3);
                          int k1 = str2 == null ? 0 : Integer.valueOf(str2).intValue();
                          int k2;
                          if (str3 == null)
                              k2 = 0;
                          else
                              k2 = Integer.valueOf(str3).intValue();
                          String str1 = String.valueOf(Float.valueOf(SortCalculator.buildRatioLabel(k1, f3, k2).text).floatValue() / 100.0D);
                          localStockQuote.setChangeRateText(str1);
                          break;
                      // Kind 20 is formatted like kinds 1 and 2.
                      case  20 :
                          localStockQuote.setChangeRateText(OuterPlatePaimingActivity.formatChangePercent(Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 49)).floatValue(),
                                      f1));
                          break;
                      // Kind 5 gets calcRiseRatio over the unscaled previous close, fields 47 and
                      // 48, and the price unit.
                      case  5 :
                          localStockQuote.setChangeRateText(String.valueOf(SortCalculator.calcRiseRatio(f1, f2, f6, OuterPlatePaimingActivity.readyMark)));
                          break;
                      // Kind 6 shows field 49 as received.
                      case  6 :
                          localStockQuote.setChangeRateText(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 49));
                          break;

                      // Kind 7 adds a percent sign to the activity's text for this row.
                      case  7 :
                          localStockQuote.setChangeRateText(OuterPlatePaimingActivity.getWeiBiText(activity, localQuoteMacsSortPacket) + "%");
                          break;
                  }

                  this.activity.stockList.add(localStockQuote);

              }
              // updateStockView runs once per accepted reply, even when the list ended up empty.
              this.activity.updateStockView(localINetworkEvent.getEventId());

              break;
            }
        }
    }
}
