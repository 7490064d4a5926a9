/*
 * Static request builders that turn caller arguments into SDK request packets and hand them to
 * NetworkHub by one of three routes. Quote, info and parameter requests go out directly through
 * NetworkHub.sendPacket, or are wrapped in an INetworkEvent from EventFactory and posted with
 * postStaticEvent. postStaticEvent is the route every subscribeQuote call in this class uses to
 * attach a push subscription and register a listener. Trade requests built on TablePacket go
 * through sendTablePacketWithSession, which copies the current page's session fields, the tab's
 * entrust settings and fixed client-info fields into the packet before NetworkHub.sendTablePacket.
 * Every method forwards the caller's Handler to NetworkHub. The class reads the application
 * singleton's current page, config and connection manager fresh on each send.
 */
package unnamed;

import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.quote.util.MyStockCovertUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsBranchPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsDownloadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsParamUpdatePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryBlockClassifyPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryBlockStocksPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryVersionPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSecurityPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsUploadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinReturnPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloReturnPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteGeneralSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCompanyQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDivFlagSettingPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccoPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRedemptionPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSetRiskPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundTradeRiskPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountBalanceQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankFutuTransBillPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsClientBillConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsClientBillQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsClientFundQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsContractBailQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsModifyClientPasswdPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.BuyablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustCfmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.LoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.ModifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditFreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockBankAccoBalanceQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.BankCurDayFlowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields and only static methods, so it keeps no state between calls. Anything shared comes
 * from the application singleton at the moment of sending, so two identical calls can carry
 * different session fields if the current page changed in between.
 */
public class RequestHelper
{
    /**
     * Sorted quote list for one market, from offset begin for count rows, in the given order.
     * fieldTags and stockList are optional extras.
     */
    public static int sendMacsSort(final int marketType, final short begin, final short count, final int sequenceId, final byte order, final byte[] fieldTags,
                                   final ArrayList<CodeInfo> stockList, final Handler handler)
    {
        final QuoteMacsSortPacket packet = new QuoteMacsSortPacket();
        packet.setMarketType(marketType);
        packet.setBegin(begin);
        packet.setCount(count);
        packet.setSequenceId(sequenceId);
        packet.setOrder(order);

        // A null tag array or a null list is skipped, so the packet keeps whatever it holds by
        // default. This lets a caller sort a whole market without naming stocks.
        if (fieldTags != null)
            packet.setFieldTagList(fieldTags);
        if (stockList != null)
            packet.setStockList(stockList);

        // Packed only after every setter above has run, so the packed form includes the optional
        // tags and stocks.
        packet.pack();
        final INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);

        // The value from postStaticEvent is returned unchanged. No subscription is attached, so
        // this is a one-off request.
        return NetworkHub.postStaticEvent(event, handler);
    }
    
    /**
     * Same event route as sendMacsSort, but the packet is posted without a pack() call here, and
     * there are no optional field tags or stock list.
     */
    public static int sendGeneralSort(final int marketType, final short begin, final short count, final short sortType, final Handler handler)
    {
        final QuoteGeneralSortPacket packet = new QuoteGeneralSortPacket();
        packet.setReqMarketType(marketType);
        packet.setReqBegin(begin);
        packet.setReqCount(count);
        packet.setReqSortType(sortType);

        final INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);

        return NetworkHub.postStaticEvent(event, handler); 
    }
    
    /**
     * The type is fixed to "futures". Although this is a Macs packet, it goes through
     * sendTablePacket, so it also picks up the session and client-info fields.
     */
    public static int queryFuturesBranch(final long companyId, final Handler handler)
    {
        final MacsBranchPacket packet = new MacsBranchPacket();
        packet.setCompanyId(companyId);
        packet.setType("futures");

        return sendTablePacket(packet, handler);
    }
    
    /**
     * Paging is by position and count. The position int becomes a decimal string, so position 20
     * is sent as "20". The packet goes out directly without session fields.
     */
    public static int queryGlobalStockIndex(final Handler handler, final int position, final int requestNum, final String code, final String region, final String type, final String simplePinyin)
    {
        final InfoGlobalStockIndexQuery query = new InfoGlobalStockIndexQuery();
        query.setPositionStr(String.valueOf(position));
        query.setRequestNum(requestNum);
        query.setCode(code);
        query.setRegion(region);
        query.setType(type);
        query.setSimplePinyin(simplePinyin);

        return NetworkHub.sendPacket(query, handler); 
    }

    /**
     * Sent directly with no session fields. Type and code are passed through as given.
     */
    public static int queryMacsCode(final Handler handler, final int type, final String code)
    {
        final MacsCodeQuery query = new MacsCodeQuery();
        query.setType(type);
        query.setCode(code);

        return NetworkHub.sendPacket(query, handler);
    }
    
    /**
     * Pure pass-through: the caller fills the query, and this only adds the session and
     * client-info fields with the flag false.
     */
    public static int sendMarginSloDebitQuery(final Handler handler, final MarginSloDebitQuery query)
    {
        return sendTablePacket(query, handler);
    }
    
    /**
     * Unlike the plain margin wrappers, this one uses the session route with the flag set to true,
     * as most of the TradeQuery senders below do.
     */
    public static int sendFuturesHistoryEntrustQuery(final Handler handler, final TradeQuery query)
    {
        return sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * A single-field info request, sent directly without session fields.
     */
    public static int queryServiceNo(final Handler handler, final String serviceSite)
    {
        final InfoServiceNoQuery query = new InfoServiceNoQuery();
        query.setServiceSite(serviceSite);

        return NetworkHub.sendPacket(query, handler); 
    }

    /**
     * Paging by begin and count over the list. Both are shorts, so each is limited to 32767.
     */
    public static int querySimpleAh(final Handler handler, final short begin, final short count)
    {
        final QuoteSimpleAHPacket packet = new QuoteSimpleAHPacket();
        packet.setBegin(begin);
        packet.setCount(count);

        return NetworkHub.sendPacket(packet, handler); 
    }

    /**
     * Returns -1 without sending anything when the input is unusable. Otherwise it returns
     * whatever postStaticEvent returns.
     */
    public static int requestQuoteFields(final CodeInfo codeInfo, final byte[] fields, final NetworkListener listener, final Handler handler)
    {
        int result;
        
        // A null code, a null field array or a zero-length field array each short-circuit to -1.
        // In that case nothing is posted and no listener is registered.
        if (codeInfo != null && fields != null && fields.length != 0) {
            final QuoteFieldsPacket packet = new QuoteFieldsPacket();
            packet.addCodeInfo(codeInfo);
            packet.addFields(fields);

            final INetworkEvent event = EventFactory.getEvent();
            event.setBizPacket(packet);

            // The subscription is set on the event before it is posted, so the push registration
            // goes out with this request. The subscription key is the code's codeInfoToStr string.
            if(listener != null)
                subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), listener);
            
            result = NetworkHub.postStaticEvent(event, handler);
        } else {
            result = -1;
        }
        
        return result;
    }

    /**
     * Default route for trade packets. It applies the same enrichment as the session route but
     * always passes false as the flag.
     */
    private static int sendTablePacket(final TablePacket packet, final Handler handler)
    {
        return sendTablePacketWithSession(packet, handler, false);
    }
    
    // Adds the logged-in account's session fields and the client info before sending
    private static int sendTablePacketWithSession(final TablePacket packet, final Handler handler, final boolean flag)
    {
        // Session fields are copied only when a current page exists and its user-field map is
        // non-null. A key missing from that map passes null to setInfoByParam for that parameter.
        if (WinnerApplication.getInstance().getServiceManager().hasCurrentPage()) {
            if(WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields() != null) {
                // Each of the six values is read from the page that is current at send time. If
                // the user switches pages before a send, a different account's fields are
                // attached.
                packet.setInfoByParam("fund_account", WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields().get("fund_account"));
                packet.setInfoByParam("password", WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields().get("password"));
                packet.setInfoByParam("UserCode", WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields().get("UserCode"));
                packet.setInfoByParam("SessionNo", WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields().get("SessionNo"));
                packet.setInfoByParam("branch_no", WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields().get("branch_no"));
                packet.setInfoByParam("op_branch_no", WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields().get("op_branch_no"));
            }
        }

        // At most one branch applies, checked in the order stock, futures, margin. With no current
        // page, or a page in none of these tabs, neither the entrust way nor the safety field is
        // set.
        if (WinnerApplication.getInstance().getServiceManager().hasCurrentPage() && WinnerApplication.getInstance().getServiceManager().getCurrentPage().isStockTab()) {
            packet.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getConfig().getValue("entrust_way_secu"));
            packet.setInfoByParam("entrust_safety", WinnerApplication.getInstance().getConfig().getValue("trade_secu_safety"));
        } else if (WinnerApplication.getInstance().getServiceManager().hasCurrentPage() && WinnerApplication.getInstance().getServiceManager().getCurrentPage().isFuturesTab()) {
            // The futures branch writes the key entrust_way, while the stock and margin branches
            // write op_entrust_way. Each branch reads its own pair of config keys.
            packet.setInfoByParam("entrust_way", WinnerApplication.getInstance().getConfig().getValue("entrust_way_futs"));
            packet.setInfoByParam("entrust_safety", WinnerApplication.getInstance().getConfig().getValue("trade_futs_safety"));
        } else if (WinnerApplication.getInstance().getServiceManager().hasCurrentPage() && WinnerApplication.getInstance().getServiceManager().getCurrentPage().isMarginTab()) {
            packet.setInfoByParam("op_entrust_way", WinnerApplication.getInstance().getConfig().getValue("entrust_way_margin"));
            packet.setInfoByParam("entrust_safety", WinnerApplication.getInstance().getConfig().getValue("trade_margin_safety"));
        }

        // These client-info fields are set on every packet, most of them to empty strings. They
        // are written last, so any value a caller set earlier for one of these keys is
        // overwritten.
        packet.setInfoByParam("client_ver", "");
        packet.setInfoByParam("internal_ip", "");
        packet.setInfoByParam("cpuid", "");
        packet.setInfoByParam("safety_info", "");
        // op_station and disk_serial_id both carry the value returned by getPhoneImei.
        packet.setInfoByParam("op_station", WinnerApplication.getInstance().getConnectionManager().getPhoneImei());
        packet.setInfoByParam("mac_addr", "");
        packet.setInfoByParam("disk_serial_id", WinnerApplication.getInstance().getConnectionManager().getPhoneImei());

        // flag is passed to NetworkHub as received, and its effect is decided there. Wrappers
        // using sendTablePacket pass false, while most TradeQuery senders pass true.
        return NetworkHub.sendTablePacket(packet, handler, flag);
    }

    /**
     * The margin, futures and stock wrappers from here down only route a packet the caller has
     * already filled. They add the session and client-info fields and use the flag false.
     */
    public static int sendMarginBuyableQuery(final MarginBuyableQuery query, final Handler handler)
    {
        return sendTablePacket(query, handler);
    }

    public static int sendMarginDebitSummaryQuery(final MarginDebitSummaryQuery query, final Handler handler)
    {
        return sendTablePacket(query, handler);
    }

    public static int sendMarginEntrust(final MarginEntrustPacket packet, final Handler handler)
    {
        return sendTablePacket(packet, handler);
    }

    public static int sendMarginFinReturn(final MarginFinReturnPacket packet, final Handler handler)
    {
        return sendTablePacket(packet, handler);
    }

    /**
     * Login uses the same enrichment. If no page is current yet, only the client-info fields are
     * added to the caller's packet.
     */
    public static int sendMarginLogin(final MarginLoginPacket packet, final Handler handler)
    {
        return sendTablePacket(packet, handler);
    }

    public static int sendMarginSecuAssureQuery(final MarginSecuAssureInfoQuery query, final Handler handler)
    {
        return sendTablePacket(query, handler);
    }

    public static int sendMarginSecuCreditSubmit(final MarginSecuCreditSubmitPacket packet, final Handler handler)
    {
        return sendTablePacket(packet, handler);
    }

    public static int sendMarginSloEntrustCode(final MarginSloEntrustCodePacket packet, final Handler handler)
    {
        return sendTablePacket(packet, handler);
    }

    public static int sendMarginSloReturn(final MarginSloReturnPacket packet, final Handler handler)
    {
        return sendTablePacket(packet, handler);
    }

    public static int sendMarginSloSellableQuery(final MarginSloSellableQuery query, final Handler handler)
    {
        return sendTablePacket(query, handler);
    }

    public static int sendFutsEntrustCancel(final FutsEntrustCancelPacket packet, final Handler handler)
    {
        return sendTablePacket(packet, handler);
    }

    public static int sendFutsEntrustConfirm(final FutsEntrustConfirmPacket packet, final Handler handler)
    {
        return sendTablePacket(packet, handler);
    }

    /**
     * Futures login follows the same rule as the margin login above: without a current page, only
     * the client-info fields are added.
     */
    public static int sendFutsLogin(final FutsLoginPacket packet, final Handler handler)
    {
        return sendTablePacket(packet, handler);
    }
    
    /**
     * Stock login also goes through sendTablePacket, so an existing page's session fields are
     * copied into it before sending.
     */
    public static int sendStockLogin(final LoginPacket packet, final Handler handler)
    {
        return sendTablePacket(packet, handler);
    }

    public static int sendSecuCreditFreeze(final SecuCreditFreezePacket packet, final Handler handler)
    {
        return sendTablePacket(packet, handler);
    }

    /**
     * Paged block membership for one named block, from start for count rows. It is sent directly
     * without session fields.
     */
    public static int queryBlockStocks(final String blockName, final int start, final int count, final Handler handler)
    {
        final MacsQueryBlockStocksPacket packet = new MacsQueryBlockStocksPacket();
        packet.setBlockName(blockName);
        packet.setStart(start);
        packet.setCount(count);

        return NetworkHub.sendPacket(packet, handler); 
    }
    
    /**
     * Fetches one item's content by its serial number. It is sent directly.
     */
    public static int querySerialContent(final String serialNo, final Handler handler)
    {
        final InfoSerialsNoContentPacket packet = new InfoSerialsNoContentPacket();
        packet.setSerialNo(serialNo);

        return NetworkHub.sendPacket(packet, handler); 
    }
    
    /**
     * Lists serial numbers under a service number. Paging uses the positionStr string as given
     * plus a request count.
     */
    public static int querySerialNo(final String serviceNo, final String positionStr, final int requestNum, final Handler handler)
    {
        final InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket();
        packet.setServiceNo(serviceNo);
        packet.setPositionStr(positionStr);
        packet.setRequestNum(requestNum);

        return NetworkHub.sendPacket(packet, handler); 
    }
    
    /**
     * The whole list is joined by MyStockCovertUtils into one code string for this customer
     * number, so the upload carries the full list rather than individual changes.
     */
    public static int uploadMyStock(final List<CodeInfo> stocks, final String customerNo, final Handler handler)
    {
        final MacsUploadMyStockPacket packet = new MacsUploadMyStockPacket();
        packet.setCode(MyStockCovertUtils.getMyStockCodeStrs(stocks));
        packet.setCustomerNo(customerNo);

        return NetworkHub.sendPacket(packet, handler); 
    }

    /**
     * The same contract as requestQuoteFields, but for many codes in one packet. It also returns
     * -1 for a null or empty code list.
     */
    public static int requestQuoteFieldsForList(final List<CodeInfo> codeInfos, final byte[] fields, final NetworkListener listener, final Handler handler)
    {
        int result;

        if (codeInfos != null && codeInfos.size() != 0 && fields != null && fields.length != 0) {
            final QuoteFieldsPacket packet = new QuoteFieldsPacket();

            // Codes are added in list order, and duplicates are added as given.
            for (CodeInfo codeInfo:codeInfos)
            {
                packet.addCodeInfo(codeInfo);
            }

            packet.addFields(fields);

            final INetworkEvent event = EventFactory.getEvent();
            event.setBizPacket(packet);

            if(listener != null)
                subscribeQuote(event, MarketCovertUtils.codeInfosToStr(codeInfos.toArray(new CodeInfo[0])), listener);

            result = NetworkHub.postStaticEvent(event, handler);
        } else {
            result = -1;
        }

        return result;
    }

    /**
     * A margin query (sub-system 112) of the given function id, with the given fields.
     */
    public static int sendMarginQuery(final short functionId, final Map<String, String> params, final Handler handler)
    {
        // withFields fills the new TradeQuery first, and the session route then sets its keys on
        // top. A map key shared with the session or client-info fields is therefore replaced, and
        // a null map sends the bare query.
        return sendTablePacketWithSession(withFields(new TradeQuery(112, functionId), params), handler, true);
    }
    
    /**
     * The money type is sent as a decimal string, so 0 becomes "0". The send result is discarded.
     */
    public static void queryMoneyTypeBalance(final int moneyType, final Handler handler) {
        final TradeQuery query = new TradeQuery(103, 405);
        query.setInfoByParam("money_type", Integer.toString(moneyType));
        sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * The same function as queryTodayEntrusts, with action_in set to "1" in addition.
     */
    public static void queryWithdrawableEntrusts(final Handler handler) {
        final TradeQuery query = new TradeQuery(103, 401);
        query.setInfoByParam("action_in", "1");
        sendTablePacketWithSession(query, handler, true);
    }

    /**
     * Holder query (407) for the map's exchange type and stock code.
     */
    public static void sendQueryHolderForStock(final Handler handler, HashMap<String, String> map) {
        // Unlike most TradeQuery-based senders, this one uses the flag false. A null map sends the
        // holder query with no extra fields.
        sendTablePacketWithSession(withFields(new QueryHolderPacket(), map), handler, false);
    }
    
    /**
     * Uses NetworkHub's listener route instead of subscribeQuote. The code's codeInfoToStr string
     * is the key, and the listener is passed even when it is null.
     */
    public static void requestLimitTick(final CodeInfo codeInfo, final int count, final NetworkListener listener, final Handler handler) {
        final QuoteLimitTickPacket packet = new QuoteLimitTickPacket();
        packet.setReqCodeInfo(codeInfo);
        packet.setReqCount(count);
        NetworkHub.sendPacketWithListener(packet, listener, MarketCovertUtils.codeInfoToStr(codeInfo), handler);
    }
    
    /**
     * Only sets the code and delegates. The packet is posted without a subscription.
     */
    public static void requestSimpleStockInfo(final CodeInfo codeInfo, final Handler handler) {
        final QuoteSimpleStockInfoPacket packet = new QuoteSimpleStockInfoPacket();
        packet.setReqCodeInfo(codeInfo);
        sendSimpleStockInfo(packet, handler);
    }
    
    /**
     * Sends two requests per call, both with the same handler. The first is a session-route trade
     * query keyed by the contract code. The second is a posted quote-fields event for the two
     * fixed tags.
     */
    public static void requestQuoteSnapshot(final CodeInfo codeInfo, final NetworkListener listener, final Handler handler) {

        final QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
        fieldsPacket.addCodeInfo(codeInfo);
        // Tags 2 and 77 are the fixed pair also added by the kline, trend and lead-trend requests
        // in this class.
        fieldsPacket.addField((byte)2);
        fieldsPacket.addField((byte)77);
        fieldsPacket.pack();
        // This query goes out before the quote event is posted. It carries codeInfo.getCode() as
        // contract_code, so codeInfo must be non-null here.
        final TradeQuery query = new TradeQuery(111, 1510);
        query.setInfoByParam("contract_code", codeInfo.getCode());
        sendTablePacketWithSession(query, handler, true);
        final INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(fieldsPacket);

        if(listener != null)
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), listener);
        
        NetworkHub.postStaticEvent(event, handler);
    }
    
    /**
     * The fields and real-time packets are posted together as one combo event with an optional
     * subscription. fieldList must be non-null, and each element is unboxed, so a null entry throws.
     */
    public static void requestRealTimeCombo(final CodeInfo codeInfo, final List<Byte> fieldList, final Handler handler, final NetworkListener listener) {

        final QuoteComboPacket comboPacket = new QuoteComboPacket();

        final QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
        fieldsPacket.addCodeInfo(codeInfo);

        // Copies the list into a primitive array, so [2, 77] becomes {2, 77}. An empty list gives
        // a zero-length array, which, unlike in requestQuoteFields, is not rejected here.
        final byte[] fields = new byte[fieldList.size()];

        for(int i = 0; i < fields.length; ++i) {
            fields[i] = fieldList.get(i);
        }

        fieldsPacket.addFields(fields);
        // Each inner packet is packed before being added to the combo, and the combo itself is
        // posted without its own pack() call here.
        fieldsPacket.pack();
        final QuoteRealTimePacket realTimePacket = new QuoteRealTimePacket();
        realTimePacket.setReqCodeInfo(codeInfo);
        realTimePacket.pack();

        // Combo order is fields first, then real-time.
        comboPacket.addReqPacket(fieldsPacket);
        comboPacket.addReqPacket(realTimePacket);

        final INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(comboPacket);

        if(listener != null)
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), listener);

        NetworkHub.postStaticEvent(event, handler);
    }
    
    public static void requestTrendOrLeadCombo(final CodeInfo codeInfo, final List<Byte> fieldList, final NetworkListener listener, final Handler handler) {

        final QuoteComboPacket comboPacket = new QuoteComboPacket();

        final QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
        // The caller's tags come first, and the two fixed tags are then appended. For the list
        // [5], the packet ends up with tags 5, 2, 77.
        final byte[] fields = new byte[fieldList.size()];

        for(int i = 0; i < fields.length; ++i) {
            fields[i] = fieldList.get(i);
        }

        fieldsPacket.addFields(fields);
        // The code is added both before and after the fixed tags.
        fieldsPacket.addCodeInfo(codeInfo);
        fieldsPacket.addField((byte)2);
        fieldsPacket.addField((byte)77);
        fieldsPacket.addCodeInfo(codeInfo);
        fieldsPacket.pack();

        final QuoteRealTimePacket realTimePacket = new QuoteRealTimePacket();
        realTimePacket.setReqCodeInfo(codeInfo);
        realTimePacket.pack();

        comboPacket.addReqPacket(fieldsPacket);
        comboPacket.addReqPacket(realTimePacket);

        // The lead-trend packet is chosen only when isSpecialCode accepts the code type and the
        // code string equals one of the two literals exactly. compareTo == 0 means case-sensitive
        // equality. Every other code gets the plain trend packet, so the combo always holds three
        // packets: fields, real-time, then trend or lead trend.
        if(QuoteUtils.isSpecialCode(codeInfo.getCodeType()) && (codeInfo.getCode().compareTo("1A0001") == 0 || codeInfo.getCode().compareTo("2A01") == 0)) {
            final QuoteLeadTrendPacket leadTrendPacket = new QuoteLeadTrendPacket();
            leadTrendPacket.setReqCodeInfo(codeInfo);
            leadTrendPacket.pack();
            comboPacket.addReqPacket(leadTrendPacket);
        }
        else {
            final QuoteTrendPacket trendPacket = new QuoteTrendPacket();
            trendPacket.setReqCodeInfo(codeInfo);
            trendPacket.pack();
            comboPacket.addReqPacket(trendPacket);
        }

        final INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(comboPacket);

        if(listener != null)
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), listener);
        
        NetworkHub.postStaticEvent(event, handler);
    }
    
    /**
     * A combo of fields plus kline, with no real-time packet. History starts at position 0 for the
     * given period.
     */
    public static void requestKlineCombo(final CodeInfo codeInfo, final short period, final NetworkListener listener, final Handler handler) {
        final QuoteComboPacket comboPacket = new QuoteComboPacket();
        final QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
        fieldsPacket.addCodeInfo(codeInfo);
        fieldsPacket.addField((byte)2);
        fieldsPacket.addField((byte)77);
        fieldsPacket.pack();
        final QuoteKlinePacket klinePacket = new QuoteKlinePacket();
        klinePacket.setReqBeginPosition(0);
        klinePacket.setReqCodeInfo(codeInfo);
        // The day count is fixed at 90, so callers choose only the period and the code.
        klinePacket.setReqDay((short)90);
        klinePacket.setReqPeriod(period);
        klinePacket.pack();
        comboPacket.addReqPacket(fieldsPacket);
        comboPacket.addReqPacket(klinePacket);
        final INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(comboPacket);

        if(listener != null)
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), listener);

        NetworkHub.postStaticEvent(event, handler);
    }
    
    /**
     * Posts the packet as it stands. Nothing here calls pack() or attaches a subscription.
     */
    public static void sendSimpleStockInfo(final QuoteSimpleStockInfoPacket packet, final Handler handler) {
        final INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(packet);
        NetworkHub.postStaticEvent(event, handler);
    }

    /**
     * Session route with the flag true. The caller has already set the function and any filters on
     * the query.
     */
    public static void sendTradeQuery(final TradeQuery query, final Handler handler)
    {
        sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * The fund, bank-transfer, buyable, entrust and transfer wrappers below discard the send
     * result. They only add the session and client-info fields with the flag false.
     */
    public static void sendFundDivFlagSetting(final FundDivFlagSettingPacket packet, final Handler handler) {
        sendTablePacket(packet, handler);
    }
    
    public static void sendFundOpenAccount(final FundOpenAccoPacket packet, final Handler handler) {
        sendTablePacket(packet, handler);
    }
    
    public static void sendFutsBankTransBill(final FutsBankFutuTransBillPacket packet, final Handler handler) {
        sendTablePacket(packet, handler);
    }
    
    public static void sendBuyable(final BuyablePacket packet, final Handler handler) {
        sendTablePacket(packet, handler);
    }
    
    public static void sendEntrustConfirm(final EntrustCfmPacket packet, final Handler handler) {
        sendTablePacket(packet, handler);
    }
    
    public static void sendEntrustWithdraw(final EntrustWithDrawPacket packet, final Handler handler) {
        sendTablePacket(packet, handler);
    }
    
    public static void sendTransfer(final TransferPacket packet, final Handler handler) {
        sendTablePacket(packet, handler);
    }
    
    /**
     * Marks the event with subscription type "101" for the given code string and registers the
     * listener with NetworkHub. cancelQuoteSubscription posts type "100" with no codes.
     */
    public static void subscribeQuote(final INetworkEvent event, final String codes, final NetworkListener listener) {
        event.setQuoteSubscribe("101", codes);
        NetworkHub.setPushListener(listener);
    }

    /**
     * Account type 1 uses function 501 of group 103. Account type 2 uses function 1012 of group
     * 111.
     */
    public static void queryBankCurDayFlow(final String serialNo, final int accountType, final Handler handler) {
        TradeQuery query = null;
        switch (accountType) {
        case 1: {
            query = new TradeQuery(103, 501);
            break;
        }
        case 2: {
            query = new TradeQuery(111, 1012);
            break;
        }
        }
        // Start and end are both today's date formatted by BankCurDayFlowActivity.formatDate, so
        // the query covers a single day.
        query.setInfoByParam("start_date", BankCurDayFlowActivity.formatDate(System.currentTimeMillis()));
        query.setInfoByParam("end_date", BankCurDayFlowActivity.formatDate(System.currentTimeMillis()));
        query.setInfoByParam("serial_no", serialNo);
        sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * A date-ranged query. Both dates are passed as the caller formatted them.
     */
    public static void queryFundHistoryEntrusts(final String startDate, final String endDate, final Handler handler) {
        final TradeQuery query = new TradeQuery(103, 7450);
        query.setInfoByParam("begin_date", startDate);
        query.setInfoByParam("end_date", endDate);
        sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * pwdType 1 builds the stock password packet and 2 builds the futures one. Any other value
     * sends nothing. pwdTypeStr is the type code placed in the packet itself.
     */
    public static void changePassword(final String newPwdCheck, final String oldPwd, final String newPwd, final int pwdType, final String pwdTypeStr, final Handler handler) {
        switch (pwdType) {
        case 1: {
            final ModifyPacket modifyPacket = new ModifyPacket();
            modifyPacket.setNewPwd(newPwd);
            modifyPacket.setNewPwdCheck(newPwdCheck);
            modifyPacket.setOldPwd(oldPwd);
            modifyPacket.setPwdType(pwdTypeStr);
            sendTablePacket(modifyPacket, handler);
            break;
        }
        case 2: {
            final FutsModifyClientPasswdPacket futsModifyClientPasswdPacket = new FutsModifyClientPasswdPacket();
            futsModifyClientPasswdPacket.setNewPassword(newPwd);
            futsModifyClientPasswdPacket.setNewPasswordCheck(newPwdCheck);
            futsModifyClientPasswdPacket.setOldPassword(oldPwd);
            futsModifyClientPasswdPacket.setPasswordType(pwdTypeStr);
            sendTablePacket(futsModifyClientPasswdPacket, handler);
            break;
        }
        }
    }
    
    /**
     * accountType picks the stock (1) or futures (2) balance query, and any other value sends
     * nothing. passwordMode picks which passwords are attached.
     */
    public static void queryBankBalance(final String bankNo, final String bankPassword, final String fundPassword, final String moneyType, final int accountType, final Handler handler, final int passwordMode) {
        switch (accountType) {
        case 1: {
            final StockBankAccoBalanceQuery stockBankAccoBalanceQuery = new StockBankAccoBalanceQuery();
            stockBankAccoBalanceQuery.setBankNo(bankNo);

            // Mode 1 sets only the bank password, mode 2 only the fund password, and mode 3 both.
            // Any other mode sends the query with neither password.
            if (passwordMode == 1)
            {
                stockBankAccoBalanceQuery.setBankPasswd(bankPassword);
            }
            else if (passwordMode == 2)
            {
                stockBankAccoBalanceQuery.setFundPasswd(fundPassword);
            }
            else if (passwordMode == 3)
            {
                stockBankAccoBalanceQuery.setBankPasswd(bankPassword);
                stockBankAccoBalanceQuery.setFundPasswd(fundPassword);
            }

            stockBankAccoBalanceQuery.setMoneyType(moneyType);
            // Only the stock query sets its type, fixed to "0". The futures query has no such
            // field set.
            stockBankAccoBalanceQuery.setType("0");
            sendTablePacket(stockBankAccoBalanceQuery, handler);
            break;
        }
        case 2: {
            final FutsAccountBalanceQuery futsAccountBalanceQuery = new FutsAccountBalanceQuery();
            futsAccountBalanceQuery.setBankNo(bankNo);

            if (passwordMode == 1)
            {
                futsAccountBalanceQuery.setBankPassword(bankPassword);
            }
            else if (passwordMode == 2)
            {
                futsAccountBalanceQuery.setFundPassword(fundPassword);
            }
            else if (passwordMode == 3)
            {
                futsAccountBalanceQuery.setBankPassword(bankPassword);
                futsAccountBalanceQuery.setFundPassword(fundPassword);
            }

            futsAccountBalanceQuery.setMoneyType(moneyType);
            sendTablePacket(futsAccountBalanceQuery, handler);
            break;
        }
        }
    }
    
    public static void cancelFundEntrust(final String fundCompany, final String entrustNo, final String fundCode, final String amount, final Handler handler) {
        final FundCancelEntrustPacket fundCancelEntrustPacket = new FundCancelEntrustPacket();
        fundCancelEntrustPacket.setEntrustNo(entrustNo);
        // The entrust number uses its setter, while company, code and amount are written as raw
        // parameters by key name.
        fundCancelEntrustPacket.setInfoByParam("fund_company", fundCompany);
        fundCancelEntrustPacket.setInfoByParam("fund_code", fundCode);
        fundCancelEntrustPacket.setInfoByParam("amount", amount);
        sendTablePacket(fundCancelEntrustPacket, handler);
    }
    
    /**
     * All five fields are passed as strings exactly as given.
     */
    public static void subscribeFund(final String fundCode, final String fundCompany, final String balance, final String chargeType, final String riskFlag, final Handler handler) {
        final FundSubscribePacket fundSubscribePacket = new FundSubscribePacket();
        fundSubscribePacket.setFundCode(fundCode);
        fundSubscribePacket.setFundCompany(fundCompany);
        fundSubscribePacket.setBalance(balance);
        fundSubscribePacket.setChargeType(chargeType);
        fundSubscribePacket.setRiskFlag(riskFlag);
        sendTablePacket(fundSubscribePacket, handler);
    }
    
    /**
     * Third-market agreement quotes (103/431) for the map's exchange type.
     */
    public static void queryTMTAgreementQuotes(final HashMap<String, String> map, final Handler handler) {
        // The map's keys become request fields, and the session fields set afterwards replace any
        // key they share with it.
        sendTablePacketWithSession(withFields(new TradeQuery(103, 431), map), handler, true);
    }
    
    public static void initSimpleQuote(final List<Short> marketTypes, final Handler handler) {
        // A null or empty list returns before a packet is built, so nothing is sent.
        if (marketTypes == null || marketTypes.size() == 0) {
            return;
        }
        final QuoteSimpleInitPacket packet = new QuoteSimpleInitPacket();
        // Market types are added in list order.
        for (final Short marketType : marketTypes) {
            packet.addMarketType(marketType);
        }
        NetworkHub.sendPacket(packet, handler);
    }
    
    /**
     * Reads five keys from the map, and a missing key yields null for that field. The map must be
     * non-null.
     */
    public static void redeemFund(final Map<String, String> map, final Handler handler) {
        final FundRedemptionPacket fundRedemptionPacket = new FundRedemptionPacket();
        // fund_code is written as a raw parameter, while the other four fields use typed setters.
        fundRedemptionPacket.setInfoByParam("fund_code", map.get("fund_code"));
        fundRedemptionPacket.setFundCompany(map.get("fund_company"));
        fundRedemptionPacket.setAmount(map.get("amount"));
        fundRedemptionPacket.setChargeType(map.get("charge_type"));
        fundRedemptionPacket.setExceedflag(map.get("exceedflag"));
        sendTablePacket(fundRedemptionPacket, handler);
    }
    
    public static void sendInfoQuery(final Map<String, String> map, final short functionId, final Handler handler) {
        // A group-105 TablePacket with the caller's function id. It is sent directly, so unlike
        // the trade route, no session or client-info fields are added.
        NetworkHub.sendPacket(withFields(new TablePacket(105, functionId), map), handler);
    }
    
    public static int queryForexRate(final Handler handler, final int position, final int requestNum, final String baseCurrency, final String baseCurrencyName, final String localCurrency, final String localCurrencyName)
    {
        final InfoForexQuery query = new InfoForexQuery();
        // The position int is sent as its decimal string, as in queryGlobalStockIndex.
        query.setPositionStr(String.valueOf(position));
        query.setRequestNum(requestNum);
        query.setBaseCurrency(baseCurrency);
        query.setBaseCurrencyName(baseCurrencyName);
        query.setLocalCurrency(localCurrency);
        query.setLocalCurrencyName(localCurrencyName);

        return NetworkHub.sendPacket(query, handler); 
    }
    
    /**
     * Sent directly; code and type are passed through as given.
     */
    public static int queryStockExchange(final Handler handler, final int type, final String code) {
        final MacsStockExQuery query = new MacsStockExQuery();
        query.setCode(code);
        query.setType(type);

        return NetworkHub.sendPacket(query, handler);
    }
    
    public static int queryStockHoldings(final Handler handler, final String stockCode) {
        final TradeQuery query = new TradeQuery(103, 403);
        // A null stockCode leaves stock_code unset.
        if (stockCode != null) {
            query.setInfoByParam("stock_code", stockCode);
        }
        return sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * The futures bill (1521) for the map's fields.
     */
    public static int queryClientBillForPeriod(final Map<String ,String> map, final Handler handler){
        // Uses the flag false, like the other bill requests. A null map sends the bill query with
        // no extra fields.
        return sendTablePacketWithSession(withFields(new FutsClientBillQuery(), map), handler, false);
    }
    
    public static void queryCreditAssets(final int moneyType, final Handler handler) {
        // The money type is sent as a decimal string. The query goes to group 112, the group
        // sendMarginQuery uses.
        final TradeQuery query = new TradeQuery(112, 28324);
        query.setInfoByParam("money_type", Integer.toString(moneyType));
        sendTablePacketWithSession(query, handler, true);
    }
    
    public static void queryTodayEntrusts(final Handler handler) {
        // The bare query. queryWithdrawableEntrusts sends the same function with an extra filter.
        sendTablePacketWithSession(new TradeQuery(103, 401), handler, true);
    }
    
    /**
     * Like requestTrendOrLeadCombo but without the real-time packet or the special-code check. The
     * combo is fields plus plain trend.
     */
    public static void requestTrendSnapshot(final CodeInfo codeInfo, final NetworkListener listener, final Handler handler) {
        final QuoteComboPacket comboPacket = new QuoteComboPacket();
        final QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
        fieldsPacket.addCodeInfo(codeInfo);
        fieldsPacket.addField((byte)2);
        fieldsPacket.addField((byte)77);
        fieldsPacket.pack();
        final QuoteTrendPacket trendPacket = new QuoteTrendPacket();
        trendPacket.setReqCodeInfo(codeInfo);
        trendPacket.pack();
        comboPacket.addReqPacket(fieldsPacket);
        comboPacket.addReqPacket(trendPacket);
        final INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(comboPacket);

        if(listener != null)
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), listener);
        
        NetworkHub.postStaticEvent(event, handler);
    }
    
    public static void sendHistoryEntrustQuery(final TradeQuery query, final Handler handler) {
        sendTablePacketWithSession(query, handler, true);
    }
    
    public static void queryFundInfo(final String fundCode, final Handler handler) {
        final TradeQuery query = new TradeQuery(103, 7413);
        // A null fundCode sends the query without a fund filter.
        if (fundCode != null) {
            query.setInfoByParam("fund_code", fundCode);
        }

        sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * A date-ranged query, with both dates sent as given.
     */
    public static void queryFundHistoryDeals(final String beginDate, final String endDate, final Handler handler) {
        final TradeQuery query = new TradeQuery(103, 7452);
        query.setInfoByParam("begin_date", beginDate);
        query.setInfoByParam("end_date", endDate);

        sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * All four inputs go in through typed setters, and the send result is discarded.
     */
    public static void sendSellable(final String stockCode, final String exgType, final String stockAccount, final String etstProp, final Handler handler) {
        final SellablePacket sellablePacket = new SellablePacket();
        sellablePacket.setStockCode(stockCode);
        sellablePacket.setExgType(exgType);
        sellablePacket.setStockAccount(stockAccount);
        sellablePacket.setEtstProp(etstProp);
        sendTablePacket(sellablePacket, handler);
    }
    
    /**
     * Builds the same packet type with the same five setters as subscribeFund.
     */
    public static void purchaseFund(final String fundCode, final String fundCompany, final String balance, final String chargeType, final String riskFlag, final Handler handler) {
        final FundSubscribePacket fundSubscribePacket = new FundSubscribePacket();
        fundSubscribePacket.setFundCode(fundCode);
        fundSubscribePacket.setFundCompany(fundCompany);
        fundSubscribePacket.setBalance(balance);
        fundSubscribePacket.setChargeType(chargeType);
        fundSubscribePacket.setRiskFlag(riskFlag);
        sendTablePacket(fundSubscribePacket, handler);
    }
    
    /**
     * Same as queryStockHoldings but with function group 112. A null stockCode also leaves
     * stock_code unset.
     */
    public static int queryMarginHoldings(final Handler handler, final String stockCode) {
        final TradeQuery query = new TradeQuery(112, 403);
        if (stockCode != null) {
            query.setInfoByParam("stock_code", stockCode);
        }

        return sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * Confirms the bill of the given date; the time is not sent.
     */
    public static int confirmClientBillOfDate(String checkDate, String checkTime, Handler handler){
        final FutsClientBillConfirmPacket futsClientBillConfirmPacket = new FutsClientBillConfirmPacket();
        futsClientBillConfirmPacket.setCheckDate(checkDate);
        // Only the date reaches the packet, and the flag is false, as in confirmClientBill.
        return sendTablePacketWithSession(futsClientBillConfirmPacket, handler, false);
    }
    
    /**
     * accountType 1 builds the stock query and 2 the futures query. Both leave the bank number and
     * money type as empty strings, and any other value sends nothing.
     */
    public static void queryBankAccount(final int accountType, final Handler handler) {
        switch (accountType) {
        case 1: {
            final QueryBankAccountPacket queryBankAccountPacket = new QueryBankAccountPacket();
            queryBankAccountPacket.setBankNum("");
            queryBankAccountPacket.setMoneyType("");
            sendTablePacket(queryBankAccountPacket, handler);
            break;
        }
        case 2: {
            final FutsBankAccountQuery futsBankAccountQuery = new FutsBankAccountQuery();
            futsBankAccountQuery.setBankNo("");
            futsBankAccountQuery.setMoneyType("");
            sendTablePacket(futsBankAccountQuery, handler);
            break;
        }
        }
    }
    
    public static void queryTodayDeals(final Handler handler) {
        sendTablePacketWithSession(new TradeQuery(103, 402), handler, true);
    }
    
    /**
     * Always uses the lead-trend packet, whatever the code, unlike requestTrendOrLeadCombo, which
     * chooses by code.
     */
    public static void requestLeadTrendSnapshot(final CodeInfo codeInfo, final NetworkListener listener, final Handler handler) {
        final QuoteComboPacket comboPacket = new QuoteComboPacket();
        final QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket();
        fieldsPacket.addCodeInfo(codeInfo);
        fieldsPacket.addField((byte)2);
        fieldsPacket.addField((byte)77);
        fieldsPacket.pack();
        final QuoteLeadTrendPacket leadTrendPacket = new QuoteLeadTrendPacket();
        leadTrendPacket.setReqCodeInfo(codeInfo);
        leadTrendPacket.pack();
        comboPacket.addReqPacket(fieldsPacket);
        comboPacket.addReqPacket(leadTrendPacket);
        final INetworkEvent event = EventFactory.getEvent();
        event.setBizPacket(comboPacket);

        if(listener != null)
            subscribeQuote(event, MarketCovertUtils.codeInfoToStr(codeInfo), listener);
        
        NetworkHub.postStaticEvent(event, handler);
    }
    
    public static void sendHistoryDealQuery(final TradeQuery query, final Handler handler) {
        sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * A null fundCode returns at once, so nothing is sent.
     */
    public static void sendFundTradeRisk(final String fundCode, final Handler handler) {
        if (fundCode == null) {
            return;
        }
        final FundTradeRiskPacket packet = new FundTradeRiskPacket();
        packet.setFundCode(fundCode);
        sendTablePacketWithSession(packet, handler, false);
    }
    
    /**
     * A stock order built from typed setters. Strings such as the amount are passed as given.
     */
    public static void sendEntrustConfirmOrder(final String stockCode, final String exgType, final String stockAccount, final String etstProp, final String etstAmount, final Handler handler) {

        final EntrustCfmPacket packet = new EntrustCfmPacket();
        packet.setStockCode(stockCode);
        packet.setStockAccount(stockAccount);
        packet.setExgType(exgType);
        packet.setEtstAmount(etstAmount);
        packet.setEtstProp(etstProp);
        sendTablePacket(packet, handler);
    }
    
    /**
     * Sends the map's fields as an order with entrust_prop "7", the conversion property that the
     * bond-to-stock screen also queries its sellable amount with.
     */
    public static void sendBondConversion(final Map<String, String> map, final Handler handler) {
        // entrust_prop is set after the map's fields, so any entrust_prop in the map is replaced
        // by "7".
        final TablePacket packet = withFields(new EntrustCfmPacket(), map);
        packet.setInfoByParam("entrust_prop", "7");
        sendTablePacket(packet, handler);
    }

    /**
     * The packet with each entry of a non-null map set as a request field.
     */
    private static TablePacket withFields(final TablePacket packet, final Map<String, String> map) {
        // A null map returns the packet unchanged. Entries are written in the map's iteration
        // order, and the same packet instance is returned for chaining.
        if (map != null) {
            for (final Map.Entry<String, String> entry : map.entrySet()) {
                packet.setInfoByParam(entry.getKey(), entry.getValue());
            }
        }
        return packet;
    }
    
    /**
     * The portfolio summary (function 7501) for the map's fields.
     */
    public static int queryPortfolioSummary(final Map<String ,String> map, final Handler handler){
        // The map's fields go in first, and the session fields written afterwards replace any
        // shared keys.
        return sendTablePacketWithSession(withFields(new TradeQuery(103, 7501), map), handler, true);
    }
    
    public static void sendQueryHolder(final Handler handler) {
        // A holder query with no filters, sent with the flag false.
        sendTablePacket(new QueryHolderPacket(), handler);
    }
    
    public static void sendMacsSecurity(final Handler handler, final String type) {
        final MacsSecurityPacket packet = new MacsSecurityPacket();
        // "1", "2" and "3" map to the types stock, futures and margin. Any other string still
        // sends the packet with its type unset. A null type throws before sending, because equals
        // is called on it.
        if (type.equals("1")) {
            packet.setType("stock");
        }
        else if (type.equals("2")) {
            packet.setType("futures");
        }
        else if (type.equals("3")) {
            packet.setType("margin");
        }
        sendTablePacket(packet, handler);
    }
    
    public static void sendStockBankFlowQuery(final TradeQuery query, final Handler handler) {
        sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * fund_code is set even when fundCode is null.
     */
    public static void queryFundShares(final String fundCode, final Handler handler) {
        final TradeQuery query = new TradeQuery(103, 7411);
        query.setInfoByParam("fund_code", fundCode);
        sendTablePacketWithSession(query, handler, true);
    }
    
    public static int sendFuturesHistoryDealQuery(final TradeQuery query, final Handler handler) {
        return sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * The portfolio's trade log (function 7503) for the map's fields, merged with the current
     * session parameters; a non-null map keeps the merge.
     */
    public static int queryPortfolioTradeLog(Map<String, String> map, final Handler handler){
	// A null map is replaced by the page's own user-field map, so the session fields become the
	// request fields.
	if(map == null){
	    map = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields();
	}
	else{
	    // putAll copies the session fields into the caller's map, so on return that map also holds
	    // them, with session values winning on shared keys.
	    map.putAll(WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields());
	}

	// The session route then sets the same session keys once more on the packet.
	return sendTablePacketWithSession(withFields(new TradeQuery(103, 7503), map), handler, true);
    }
    
    public static void queryFundTodayEntrusts(final Handler handler) {
        // The bare query, with no filters.
        sendTablePacketWithSession(new TradeQuery(103, 7410), handler, true);
    }
    
    public static void queryFundRisk(final String clientType, final Handler handler) {
        final FundRiskQuery fundRiskQuery = new FundRiskQuery();
        // The client type is passed as given.
        fundRiskQuery.setClientType(clientType);
        sendTablePacket(fundRiskQuery, handler);
    }
    
    public static void sendFundSetRisk(final String batchEntrustInfo, final Handler handler) {
        final FundSetRiskPacket fundSetRiskPacket = new FundSetRiskPacket();
        // The batch information string is sent as one field, exactly as the caller built it.
        fundSetRiskPacket.setBatchEntrustInfo(batchEntrustInfo);
        sendTablePacket(fundSetRiskPacket, handler);
    }
    
    /**
     * The portfolio's positions (function 7502) for the map's fields.
     */
    public static int queryPortfolioPositions(final Map<String ,String> map, final Handler handler){
        // Same pattern as queryPortfolioSummary, with function 7502.
        return sendTablePacketWithSession(withFields(new TradeQuery(103, 7502), map), handler, true);
    }
    
    public static void queryFundAccounts(final Handler handler) {
        sendTablePacketWithSession(new TradeQuery(103, 7414), handler, true);
    }
    
    public static void sendFuturesBankFlowQuery(final TradeQuery query, final Handler handler) {
        sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * Fetches the list stored under this customer number. It is sent directly.
     */
    public static void downloadMyStock(final String customerNo, final Handler handler) {
        final MacsDownloadMyStockPacket packet = new MacsDownloadMyStockPacket();
        packet.setCustomerNo(customerNo);

        NetworkHub.sendPacket(packet, handler);
    }
    
    public static void queryUserInfo(final Handler handler) {
        sendTablePacket(new QueryUserInfo(), handler);
    }
    
    public static void sendTradeQueryDirection(final TradeQuery query, final Handler handler) {
        // Writes query_direction into the caller's query object itself before sending, so the
        // caller's query keeps the field after the call.
        query.setInfoByParam("query_direction", "1");
        sendTablePacketWithSession(query, handler, true);
    }
    
    public static void queryContractBail(final String contractCode, final Handler handler) {
        final FutsContractBailQuery futsContractBailQuery = new FutsContractBailQuery();
        futsContractBailQuery.setContractCode(contractCode);
        // The exchange type is sent empty, so only the contract code narrows the query.
        futsContractBailQuery.setFutuExchType("");
        sendTablePacket(futsContractBailQuery, handler);
    }
    
    /**
     * Third-market order query (103/430); a null map sends no filter.
     */
    public static void queryTMTEntrusts(final Map<String, String> map, final Handler handler) {
        // The map's entries become filters, and the session fields override any shared keys.
        sendTablePacketWithSession(withFields(new TradeQuery(103, 430), map), handler, true);
    }
    
    public static int queryBlockClassify(final String blockName, final Handler handler) {
        // Sent directly, with the block name as given.
        final MacsQueryBlockClassifyPacket packet = new MacsQueryBlockClassifyPacket();
        packet.setBlockName(blockName);

        return NetworkHub.sendPacket(packet, handler);
    }
    
    public static void queryFundCompany(final Handler handler) {
        sendTablePacket(new FundCompanyQuery(), handler);
    }
    
    /**
     * Third-market order (103/330): intention, price or confirm order by the map's entrust_prop.
     */
    public static void sendTMTEntrust(final Map<String, String> map, final Handler handler) {
        // A plain group-103 TablePacket sent with the flag false. entrust_prop and the other order
        // fields come from the map.
        sendTablePacketWithSession(withFields(new TablePacket(103, 330), map), handler, false);
    }
    
    public static int queryFuturesTodayEntrusts(final Handler handler) {
        // The bare futures query, with the flag true.
        return sendTablePacketWithSession(new TradeQuery(111, 1504), handler, true);
    }
    
    public static void updateParamsFirstGroup(final String clientVersion, final Handler handler) {
        final MacsParamUpdatePacket macsParamUpdatePacket = new MacsParamUpdatePacket();
        // Client type "1" and group 1. updateParamsSecondGroup is identical except for group 2.
        macsParamUpdatePacket.setClientType("1");
        macsParamUpdatePacket.setClientVersion(clientVersion);
        macsParamUpdatePacket.setGroup(1L);
        NetworkHub.sendPacket(macsParamUpdatePacket, handler);
    }
    
    public static int queryClientBill(final Handler handler) {
        final FutsClientBillQuery futsClientBillQuery = new FutsClientBillQuery();

        // begin_date, start_date and end_date all take the page's last_date, so the bill covers
        // that single day. getCurrentPage is called three times here and is expected to return a
        // page.
        futsClientBillQuery.setInfoByParam("begin_date", WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields().get("last_date"));
        futsClientBillQuery.setInfoByParam("start_date", WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields().get("last_date"));
        futsClientBillQuery.setInfoByParam("end_date", WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields().get("last_date"));
        // The total type is fixed to "0".
        futsClientBillQuery.setTotalType("0");

        return sendTablePacketWithSession(futsClientBillQuery, handler, false);
    }
    
    public static void updateParamsSecondGroup(final String clientVersion, final Handler handler) {
        final MacsParamUpdatePacket macsParamUpdatePacket = new MacsParamUpdatePacket();
        macsParamUpdatePacket.setClientType("1");
        macsParamUpdatePacket.setClientVersion(clientVersion);
        macsParamUpdatePacket.setGroup(2L);
        NetworkHub.sendPacket(macsParamUpdatePacket, handler);
    }
    
    public static int confirmClientBill(final Handler handler) {
        final FutsClientBillConfirmPacket futsClientBillConfirmPacket = new FutsClientBillConfirmPacket();
        // The check date comes from the page's init_date, whereas confirmClientBillOfDate takes it
        // from the caller.
        futsClientBillConfirmPacket.setCheckDate(WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields().get("init_date"));
        return sendTablePacketWithSession(futsClientBillConfirmPacket, handler, false);
    }
    
    public static int queryFuturesTodayDeals(final Handler handler) {
        // The bare futures query, with the flag true.
        return sendTablePacketWithSession(new TradeQuery(111, 1506), handler, true);
    }
    
    public static int queryFuturesPositions(final Handler handler) {
        // The bare futures query, with the flag true.
        return sendTablePacketWithSession(new TradeQuery(111, 1503), handler, true);
    }
    
    public static int queryFuturesFunds(final Handler handler) {
        final TradeQuery query = new TradeQuery(111, 1508);
        // money_type is sent as an empty string.
        query.setInfoByParam("money_type", "");
        return sendTablePacketWithSession(query, handler, true);
    }
    
    /**
     * The credit limits (function 706), with the session fields.
     */
    public static int queryCreditLimits(final Handler handler){
        // Passes the page's user-field map as the request fields. The session route then sets the
        // same keys again.
        return sendMarginQuery((short)706, WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields(), handler);
    }
    
    
    public static void queryClientFund(final Handler handler) {
        final FutsClientFundQuery futsClientFundQuery = new FutsClientFundQuery();
        // The money type is fixed to "0", and the query goes through the flag-false route.
        futsClientFundQuery.setMoneyType("0");
        sendTablePacket(futsClientFundQuery, handler);
    }
    
    public static void queryFuturesAccount(final Handler handler) {
        final FutsAccountQuery futsAccountQuery = new FutsAccountQuery();
        // An empty position string with no request count set here.
        futsAccountQuery.setPositionStr("");
        sendTablePacket(futsAccountQuery, handler);
    }
    
    /**
     * Margin queries 713, 721 and 728, with the session fields.
     */
    public static int queryNonTradeTransfers(final Handler handler) {
        // The three queries differ only in function id, each passing the page's user fields
        // through sendMarginQuery.
        return sendMarginQuery((short)713, WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields(), handler);
    }
    
    public static int queryFinanceDebts(final Handler handler) {
        return sendMarginQuery((short)721, WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields(), handler);
    }
    
    public static int queryDebtChanges(final Handler handler) {
        return sendMarginQuery((short)728, WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserFields(), handler);
    }
    
    /**
     * Posts a bare subscription event of type "100" with an empty code string and no business
     * packet, so no code stays subscribed.
     */
    public static void cancelQuoteSubscription(final Handler handler) {
        final INetworkEvent event = EventFactory.getEvent();
        event.setQuoteSubscribe("100", "");
        // Goes through postStaticEvent, the same route that carried the type "101" subscriptions.
        NetworkHub.postStaticEvent(event, handler);
    }
    
    public static void queryMacsVersion(final Handler handler) {
        // Sent directly, with no fields set.
        NetworkHub.sendPacket(new MacsQueryVersionPacket(), handler);
    }
}
