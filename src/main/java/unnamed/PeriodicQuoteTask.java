/*
 * Timer task that sends the same sort request each time it runs, with a period of 5000 set in both
 * constructors. When useLegacyRequest is false, each run builds a new QuoteGeneralSortPacket from
 * market type, begin index, count and sort type and sends it through NetworkHub. When it is true,
 * RequestHelper.sendMacsSort is used instead, with the sort field and extra data as well. Replies
 * go to the given handler.
 */
package unnamed;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.quote.QuoteGeneralSortPacket;
import com.wellebex.armo.sdk.common.timertask.TimerTask;

public class PeriodicQuoteTask extends TimerTask
{
    /**
     * Chooses the RequestHelper.sendMacsSort path when true; the five-argument constructor leaves
     * it false.
     */
    boolean useLegacyRequest = false;
    private int marketType;
    private short beginIndex;
    private short count;
    private short sortType;
    private byte sortField;
    private byte[] extraData;
    private Handler handler;

    public PeriodicQuoteTask(int marketType, short beginIndex, short count, short sortType, byte sortField, byte[] extraData, Handler handler, boolean useLegacyRequest)
    {
        this.marketType = marketType;
        this.beginIndex = beginIndex;
        this.count = count;
        this.sortType = sortType;
        this.sortField = sortField;
        this.extraData = extraData;
        this.handler = handler;
        this.useLegacyRequest = useLegacyRequest;
        setPeriodTime(5000);
    }

    /**
     * Leaves sortField at 0 and extraData null; they are unused on the QuoteGeneralSortPacket path
     * this constructor selects.
     */
    public PeriodicQuoteTask(int market, short begin, short count, short sort, Handler handler)
    {
        this.marketType = market;
        this.beginIndex = begin;
        this.count = count;
        this.sortType = sort;
        this.handler = handler;
        setPeriodTime(5000);
    }

    public void run()
    {
        if (!useLegacyRequest)
        {
            QuoteGeneralSortPacket localQuoteGeneralSortPacket = new QuoteGeneralSortPacket();
            localQuoteGeneralSortPacket.setReqMarketType(marketType);
            localQuoteGeneralSortPacket.setReqBegin(beginIndex);
            localQuoteGeneralSortPacket.setReqCount(count);
            localQuoteGeneralSortPacket.setReqSortType(sortType);
            NetworkHub.sendPacket(localQuoteGeneralSortPacket, handler);
        }
        else
        {
            RequestHelper.sendMacsSort(marketType, beginIndex, count, sortType, sortField, extraData, null, handler);
        }
    }
}
