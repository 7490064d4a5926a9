package standin;

/**
 * Stand-in for the app's servers as one program: the quote/info link on 127.0.0.1:21335 (TCP) and
 * the trade link on 127.0.0.1:21341 (TLS), the ports res/raw/winner_config names. Every service
 * answers from stubs/data and from state kept in memory.
 */
public class StandIn {

	public static final int QUOTE_PORT = 21335;
	public static final int TRADE_PORT = 21341;

	public final StandInServer server = new StandInServer();
	public final Market market = new Market("stubs/data/securities.csv");
	public final MacsService macs;

	public StandIn() throws Exception {
		macs = new MacsService(server);
		Accounts accounts = new Accounts(server, "stubs/data/accounts.csv");
		new InfoService(server);
		new ThirdMarketService(server, accounts);
		new FuturesService(server, accounts);
		new QuoteService(server, market);
		new StockTradeService(server, market, accounts);
		new MarginService(server, accounts, market);
		new FundService(server, accounts);
		new OtherService(server);
	}

	/** The ports listened on. */
	public int quotePort, tradePort;

	/** Listens on the given ports (0 takes free ones); returns this. */
	public StandIn listen(int quotePort, int tradePort) throws Exception {
		this.quotePort = server.listen(quotePort);
		this.tradePort = server.listenTls(tradePort);
		return this;
	}

	public void stop() {
		server.stop();
	}
}
