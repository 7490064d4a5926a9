/*
 * Holds the rows of a trade tick list as parallel lists that every method grows together, one
 * entry per tick, and getView hands one index of them to a TickItemView. setStockData and
 * setSearchData rebuild all rows from a tick packet, and addRtdPacket appends one row from a
 * realtime push. setSecurity must run first, because minuteOfIndex needs the security and its
 * trading sessions to turn a minute index into a zone-shifted clock time.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSearchTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteStockTickPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;

import java.util.ArrayList;
import java.util.List;

public class TickListAdapter extends BaseAdapter {
	private final int typeNone = 0;
	private final int typeOne = 1;

	private ArrayList<Short> hours = new ArrayList<Short>();
	private ArrayList<Short> minutes = new ArrayList<Short>();
	private ArrayList<Byte> seconds = new ArrayList<Byte>();
	private ArrayList<String> prices = new ArrayList<String>();
	private ArrayList<String> volumes = new ArrayList<String>();
	private ArrayList<Integer> directions = new ArrayList<Integer>();
	private QuoteStockTickPacket stockPacket;
	private QuoteSearchTickPacket searchPacket;
	private int direction;
	private Context context;
	/**
	 * Buy and sell references from the last tick whose volume was above zero; 0 means none yet and
	 * selects the first two direction cases.
	 */
	private float prevBuyPrice = 0;
	private float prevSellPrice = 0;
	private StockQuote security;
	/**
	 * Open and close minutes of the day for each session, copied in setSecurity; while null,
	 * minuteOfIndex returns 0 without any shift.
	 */
	private List<SecuTypeTime> sessions = null;
	private boolean useTimeZone = true;
	private boolean timeZoneValid = true;
	private int summerTimeFlag = 0;
	private int timeZoneOffset = 1;

	private int toDisplayMinute(int minute) {
		return this.useTimeZone && this.timeZoneValid ? this.shiftByZone(minute) : this.wrapMinute(minute);
	}

	/**
	 * Adds one day once to a negative minute and then takes it modulo 1440, so -30 becomes 1410
	 * and 1500 becomes 60.
	 */
	private int wrapMinute(int minute) {
		int normalized = minute < 0 ? minute + 1440 : minute;
		return normalized % 1440;
	}

	/**
	 * Moves a minute by 480 minus the zone offset and the summer adjustment: with timeZone 900 the
	 * offset is 540, so delta is -60, and minute 30 becomes -30, then 1410, shown as 23:30.
	 */
	private int shiftByZone(int minute) {
		int delta = 8 * 60 - (this.timeZoneOffset + this.summerTimeFlag * 60);
		int shifted = minute + delta;

		if (shifted < 0) {
			shifted += 1440;
		}

		return shifted % 1440;
	}

	/**
	 * Maps a 1-based minute index within the trading sessions to a clock minute. With sessions
	 * 9:30-11:30 and 13:00-15:00, index 122 gives 121 minus 121, so 13:00.
	 */
	public int minuteOfIndex(int index) {
		int result = 0;
		int remaining = index - 1;
		// An index of 0 on market 4096 is fixed at 9:25 and skips the zone shift.
		if (-1 == remaining && 4096 == this.security.getCodeInfo().getMarket()) {
			return 9 * 60 + 25;
		} else if (null == this.sessions) {
			return 0;
		} else {
			// Each session consumes its minutes plus one for its close minute; if the index runs
			// past every session, result stays 0 and only the zone shift is applied to it.
			for (int i = 0; i < this.sessions.size(); i++) {
				SecuTypeTime session = this.sessions.get(i);
				int duration = session.getCloseTime() - session.getOpenTime();

				if (session.getOpenTime() + remaining <= session.getCloseTime()) {
					result += session.getOpenTime() + remaining;
					break;
				}

				remaining -= duration + 1;
			}
		}

		return this.toDisplayMinute(result);
	}

	public TickListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Ignored until a security is set, and when the new price is not above zero.
	 */
	public void addRtdPacket(QuoteRtdAutoPacket packet) {
		if (null == this.security || packet.getNewPrice() <= 0) {
			return;
		}

		int displayMinute = this.minuteOfIndex(packet.getMinute());
		this.hours.add((short) (displayMinute / 60));
		this.minutes.add((short) (displayMinute % 60));
		this.seconds.add((byte) packet.getSecond());
		this.prices.add(QuoteSimpleInitPacket.getDecimalFormat(this.security.getCodeInfo()).format(packet.getNewPrice()));

		// Volume is shown in units of the default hand: 3500 with a hand of 100 shows 35, and
		// quotients of 10000 or more go through QuoteUtils.formatNumber with 2.
		int pageCount = QuoteTool.getDefaultHand(this.security.getCodeInfo());
		if (packet.getCurrent() / pageCount < 10000) {
			this.volumes.add(String.valueOf(packet.getCurrent() / pageCount));
		} else {
			this.volumes.add(QuoteUtils.formatNumber(String.valueOf(packet.getCurrent() / pageCount), 2));
		}

		// No buy reference gives 0, and a buy reference without a sell one gives 1; otherwise each
		// branch gives 0 below the previous sell price and 1 at or above it.
		if (0 == this.prevBuyPrice) {
			this.direction = typeNone;
		} else if (0 == this.prevSellPrice) {
			this.direction = typeOne;
		} else if (packet.getNewPrice() >= this.prevSellPrice
				|| packet.getNewPrice() <= this.prevBuyPrice) {
			if (packet.getNewPrice() < this.prevSellPrice) {
				this.direction = typeNone;
			} else {
				this.direction = typeOne;
			}
		} else {
			if (packet.getNewPrice() < this.prevSellPrice) {
				this.direction = typeNone;
			} else {
				this.direction = typeOne;
			}
		}

		this.directions.add(this.direction);
		// References move only on ticks with volume; here the new price itself becomes the buy
		// reference.
		if (packet.getCurrent() > 0) {
			this.prevBuyPrice = packet.getNewPrice();
			this.prevSellPrice = packet.getSellPrice1();
		}
	}

	public void setSearchData(QuoteSearchTickPacket packet, StockQuote stockQuote) {
		if (packet == null)
			return;

		this.hours.clear();
		this.minutes.clear();
		this.seconds.clear();
		this.prices.clear();
		this.volumes.clear();
		this.directions.clear();

		// The buy and sell references are not cleared, so the first rebuilt row compares against
		// the last tick seen before.
		this.searchPacket = packet;
		this.searchPacket.setPreviousIndex();

		// Must come before the loop, since minuteOfIndex reads the new security and sessions for
		// every record.
		this.setSecurity(stockQuote);

		while (this.searchPacket.hasNext()) {
			this.searchPacket.next();
			int displayMinute = this.minuteOfIndex(this.searchPacket.getMinutes());
			this.hours.add(Short.valueOf((short) (displayMinute / 60)));
			this.minutes.add(Short.valueOf((short) (displayMinute % 60)));
			this.seconds.add(Byte.valueOf(this.searchPacket.getSecond()));
			// Search prices are divided by 1000 for display, while the direction checks below use
			// the undivided price.
			this.prices.add(QuoteSimpleInitPacket.getDecimalFormat(stockQuote.getCodeInfo()).format(this.searchPacket.getPrice() / 1000.0f));

			// Market 16384, and markets reading 21248 or 21504 with 0xff00, show the raw volume;
			// all others show volume divided by 100.
			if (stockQuote.getCodeInfo().getMarket() == 16384||stockQuote.getCodeInfo().getMarket(0xff00) == 21248||stockQuote.getCodeInfo().getMarket(0xff00) ==21504) {
				this.volumes.add(String.valueOf(this.searchPacket.getVolume()));
			} else {
				this.volumes.add(String.valueOf(this.searchPacket.getVolume() / 100));
			}

			if (0 == this.prevBuyPrice) {
				this.direction = typeNone;
			} else if (0 == this.prevSellPrice) {
				this.direction = typeOne;
			} else if (this.searchPacket.getPrice() >= this.prevSellPrice
					|| this.searchPacket.getPrice() <= this.prevBuyPrice) {
				if (this.searchPacket.getPrice() < this.prevSellPrice) {
					this.direction = typeNone;
				} else {
					this.direction = typeOne;
				}
			} else {
				if (this.searchPacket.getPrice() < this.prevSellPrice) {
					this.direction = typeNone;
				} else {
					this.direction = typeOne;
				}
			}

			this.directions.add(this.direction);
			if (this.searchPacket.getVolume() > 0) {
				this.prevBuyPrice = this.searchPacket.getBuyPrice();
				this.prevSellPrice = this.searchPacket.getSellPrice();
			}
		}
	}

	/**
	 * Same rebuild as setSearchData for a stock tick packet, except that records priced at zero or
	 * less are skipped and volume uses the default hand.
	 */
	public void setStockData(QuoteStockTickPacket packet, StockQuote stockQuote) {
		if (packet == null)
			return;

		this.hours.clear();
		this.minutes.clear();
		this.seconds.clear();
		this.prices.clear();
		this.volumes.clear();
		this.directions.clear();

		this.stockPacket = packet;
		this.stockPacket.setPreviousIndex();

		this.setSecurity(stockQuote);

		while (this.stockPacket.hasNext()) {
			this.stockPacket.next();
			if (this.stockPacket.getPrice() <= 0) {
				continue;
			}

			int displayMinute = this.minuteOfIndex(this.stockPacket.getMinutes());
			this.hours.add(Short.valueOf((short) (displayMinute / 60)));
			this.minutes.add(Short.valueOf((short) (displayMinute % 60)));
			this.seconds.add(Byte.valueOf(this.stockPacket.getSecond()));
			this.prices.add(QuoteSimpleInitPacket.getDecimalFormat(stockQuote.getCodeInfo()).format(this.stockPacket.getPrice()));

			int pageCount = QuoteTool.getDefaultHand(this.security.getCodeInfo());
			if (this.stockPacket.getVolume() / pageCount < 10000) {
				this.volumes.add(String.valueOf(this.stockPacket.getVolume() / pageCount));
			} else {
				this.volumes.add(QuoteUtils.formatNumber(String.valueOf(this.stockPacket.getVolume() / pageCount), 2));
			}

			if (0 == this.prevBuyPrice) {
				this.direction = typeNone;
			} else if (0 == this.prevSellPrice) {
				this.direction = typeOne;
			} else if (this.stockPacket.getPrice() >= this.prevSellPrice
					|| this.stockPacket.getPrice() <= this.prevBuyPrice) {
				if (this.stockPacket.getPrice() < this.prevSellPrice) {
					this.direction = typeNone;
				} else {
					this.direction = typeOne;
				}
			} else {
				if (this.stockPacket.getPrice() < this.prevSellPrice) {
					this.direction = typeNone;
				} else {
					this.direction = typeOne;
				}
			}

			this.directions.add(this.direction);
			if (this.stockPacket.getVolume() > 0) {
				this.prevBuyPrice = this.stockPacket.getBuyPrice();
				this.prevSellPrice = this.stockPacket.getSellPrice();
			}
		}
	}

	/**
	 * Stores the security even when null; with a null security or code info it returns early and
	 * keeps the previous sessions and zone settings.
	 */
	public void setSecurity(StockQuote stockQuote) {
		this.security = stockQuote;

		if (null == this.security || this.security.getCodeInfo() == null) {
			return;
		}

		List<SecuTypeTime> list = QuoteSimpleInitPacket.getInstance().getOpenCloseTime(this.security.getCodeType());

		// Missing session data falls back to 9:30-11:30 and 13:00-15:00, stored as minutes 570-690
		// and 780-900.
		if (list == null || list.size() == 0) {
			list = new ArrayList<SecuTypeTime>();
			list.add(new SecuTypeTime((short) (9 * 60 + 30), (short) (11 * 60 + 30)));
			list.add(new SecuTypeTime((short) (13 * 60), (short) (15 * 60)));
		}

		this.sessions = new ArrayList<SecuTypeTime>();

		for (int i = 0; i < list.size(); i++) {
			SecuTypeTime session = list.get(i);
			this.sessions.add(new SecuTypeTime(session.getOpenTime(), session.getCloseTime()));
		}

		int timeZone = QuoteSimpleInitPacket.getInstance().getTimeZone(this.security.getCodeInfo());
		// A zone of -1 turns off the shift; otherwise it is read as hours and minutes, so 800
		// gives 480 and -530 gives -300 plus -30, that is -330.
		if (-1 != timeZone) {
			this.timeZoneValid = true;
			this.timeZoneOffset = 60 * (timeZone / 100) + timeZone % 100;
			this.summerTimeFlag = QuoteSimpleInitPacket.getInstance().getSummerTimeFlag(this.security.getCodeInfo());
		} else {
			this.timeZoneValid = false;
		}
	}

	public int getCount() {
		return prices != null ? prices.size() : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Positions past the row lists return no view; a recycled convertView is taken to be a
	 * TickItemView and is rebound in place.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position >= hours.size())
			return null;

		TickItemView itemView = null;

		if (convertView != null) {
			itemView = (TickItemView) convertView;
		} else {
			itemView = new TickItemView(context);
		}

		itemView.bindTick(hours.get(position),
				minutes.get(position),
				seconds.get(position),
				prices.get(position),
				volumes.get(position),
				directions.get(position));

		return itemView;
	}
}
