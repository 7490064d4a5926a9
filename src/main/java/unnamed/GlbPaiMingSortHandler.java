/*
 * Turns network replies for the sort list into rows for display, on whatever thread owns this
 * handler. A failed reply hides the loading dialog and toasts any error text. A successful reply
 * with function id 5009 that is not older than the activity's stored query id replaces dataList
 * with one StockQuote per usable row of a QuoteMacsSortPacket. Price and previous close are scaled
 * by the row's price unit, and the change-rate text depends on the activity's sort type.
 * bindAdapter then gets the reply's event id.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.sort.GlbPaiMingActivity;

public class GlbPaiMingSortHandler extends Handler
{
    final GlbPaiMingActivity activity;

    public GlbPaiMingSortHandler(GlbPaiMingActivity paramGlbPaiMingActivity)
    {
        this.activity = paramGlbPaiMingActivity;
    }

    public void handleMessage(Message paramMessage)
    {
        QuoteMacsSortPacket localQuoteMacsSortPacket;
        float f1;
        float f2;
        float f3;
        int j;

        // Messages without an INetworkEvent payload are dropped silently, so other posts to this
        // handler have no effect here.
        if ((paramMessage.obj == null) || (!(paramMessage.obj instanceof INetworkEvent)))
        {
            return;
        }
        INetworkEvent localINetworkEvent = (INetworkEvent)paramMessage.obj;
        // A non-zero return code is a failure. The dialog is hidden even when no error text came
        // back; null or empty text shows no toast.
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
            // Only function id 5009 is handled; any other id leaves the switch with no effect.
            switch (localINetworkEvent.getFunctionId())
            {
           

              case 5009:
                  // Replies to requests sent before the stored one-off query are stale and dropped;
                  // the periodic query's replies carry newer event ids and are processed.
                  if (localINetworkEvent.getEventId() < GlbPaiMingActivity.getQueryId(this.activity)){
                      break;
                  }
                  this.activity.hideLoadingDialog();
                  // Clearing first makes each accepted reply replace the rows instead of appending
                  // to them.
                  if (this.activity.dataList.size() > 0)
                  {
                      this.activity.dataList.clear();
                  }
                  localQuoteMacsSortPacket = new QuoteMacsSortPacket(localINetworkEvent.getMessageBody());
                  j = localQuoteMacsSortPacket.getDataSize();
                  // A reply with exactly one row more than the page size is cut to the page size,
                  // e.g. 21 rows against a page size of 20 reads only 20.
                  if (j == GlbPaiMingActivity.getPageSize(this.activity) + 1)
                      j = GlbPaiMingActivity.getPageSize(this.activity);
                  // Fewer rows than the last index turns loading of further pages off. Otherwise
                  // it is turned on.
                  if (localQuoteMacsSortPacket.getDataSize() < GlbPaiMingActivity.getLastIndex(this.activity)){
                      GlbPaiMingActivity.setLoadMoreEnabled(this.activity, false);
                  }
                  else{
                      GlbPaiMingActivity.setLoadMoreEnabled(this.activity, true);
                  }
                  // Each of the j rows is selected once with setIndex. setPreviousIndex then runs
                  // before the hasNext/next walk below starts.
                  for (int i = 0; i < j; i++){
                      localQuoteMacsSortPacket.setIndex(i);
                  }
                  localQuoteMacsSortPacket.setPreviousIndex();
                  int m = 0;
                  // m counts every row read, skipped ones too, so skipped rows still use up the
                  // limit of j.
                  while (m < j && localQuoteMacsSortPacket.hasNext()){
                      localQuoteMacsSortPacket.next();
                      m++;
                      // A row is skipped without adding a StockQuote when it has no code info,
                      // when there is no init packet, or when its code type has no security type
                      // there.
                      if (localQuoteMacsSortPacket.getCodeInfo() == null || QuoteSimpleInitPacket.getInstance() == null || QuoteSimpleInitPacket.getInstance().getSecuType(localQuoteMacsSortPacket.getCodeInfo().getCodeType()) == null){continue;}

                      // The shared static maxRowCount is overwritten with this row's price unit,
                      // so each row is scaled by its own unit. For example, a raw price of 1234
                      // with unit 100 becomes 12.34.
                      GlbPaiMingActivity.maxRowCount = QuoteSimpleInitPacket.getInstance().getSecuType(localQuoteMacsSortPacket.getCodeInfo().getCodeType()).priceUnit;
                      // f3 is read through nullToZero and used only by sort type 4.
                      f3 = Float.valueOf(GlbPaiMingActivity.nullToZero(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 50))).floatValue();
                      StockQuote localStockQuote = new StockQuote();
                      localStockQuote.setCodeInfo(localQuoteMacsSortPacket.getCodeInfo());
                      localStockQuote.setName(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 1));
                      localStockQuote.setPrice(Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 49)).floatValue() / GlbPaiMingActivity.maxRowCount);
                      // When field 77 parses to near zero, field 2 supplies the previous close
                      // instead. f1 keeps the unscaled value for the change-rate formulas below.
                      f1 = Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 77)).floatValue();
                      if (QuoteUtils.isNearZero(f1)){
                          f1 = Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 2)).floatValue();
                      }
                      localStockQuote.setPreviousClose(f1 / GlbPaiMingActivity.maxRowCount);
                      f2 = Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 47)).floatValue();
                      float f6 = Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 48)).floatValue();
                      // The activity's sort type picks the change-rate text; a type not listed
                      // leaves it unset.
                      switch (GlbPaiMingActivity.getSortType(this.activity))
                      {
                          default:
                              break;
                          // Types 1 and 2 pass the raw field-49 value and the unscaled f1, so both
                          // arguments share the same units.
                          case 2:
                          case 1:
	                          localStockQuote.setChangeRateText(GlbPaiMingActivity.formatChangePercent(Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 49)).floatValue(),
	                                      f1));
	                          break;

                          // Type 3 formats field 51 to two decimals.
                          case 3:
	                          localStockQuote.setChangeRateText(QuoteUtils.formatNumber(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 51), 2));
	                          break;
	                          
                          // Type 4 parses fields 3 and 93 as ints, with 0 when a field is absent.
                          // It builds a ratio label and divides its number by 100, e.g. a label of
                          // 150.00 gives the text 1.5.
                          case 4:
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

                          // Type 20 is formatted the same way as types 1 and 2.
                          case 20:
	                          localStockQuote.setChangeRateText(GlbPaiMingActivity.formatChangePercent(Float.valueOf(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 49)).floatValue(),
	                                      f1));
	                          break;

                          // Type 5 gives calcRiseRatio the unscaled previous close, fields 47 and
                          // 48, and the price unit.
                          case 5:
	                          localStockQuote.setChangeRateText(String.valueOf(SortCalculator.calcRiseRatio(f1, f2, f6, GlbPaiMingActivity.maxRowCount)));
	                          break;

                          // Type 6 shows field 49 as received, without price-unit scaling.
                          case 6:
	                          localStockQuote.setChangeRateText(localQuoteMacsSortPacket.getSortFieldDataToStr((byte) 49));
	                          break;
                          case 7:
                              // Appends a percent sign to the balance ratio text.
                              localStockQuote.setChangeRateText(activity.calcWeiBi(localQuoteMacsSortPacket) + "%");
                              break;
                      }
                      this.activity.dataList.add(localStockQuote);
                  }
                  // bindAdapter runs once for each accepted reply, even when every row was
                  // skipped, so an empty list is still bound.
                  this.activity.bindAdapter(localINetworkEvent.getEventId());
                   
                  break;
            }
        }
    }
}
