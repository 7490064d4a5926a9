/*
 * Unit tests pack business packets into T2 frames and read them back. They check that function ids
 * and fields survive for the quote, trade, MACS and info families, and that a quote combo keeps
 * its sub-packets in order. They also check how TablePacket and TradeQuery cursors behave on full,
 * empty, unparsable and titled answers. Every round trip goes through roundTrip, which also
 * asserts the header length, event id and function id on the way.
 */
package com.wellebex.armo.sdk.common.busi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustCfmPacket;
import com.wellebex.armo.sdk.common.event.CommonEvent;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.common.protocol.T2Protocol;
import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import org.junit.Test;

import java.util.Arrays;

/** Packets of each family through the T2 codec, and the data set rules the handlers rest on. */
public class PacketCodecTest {

	/** Packs the packet into a frame and reads the frame back as the receiving side does. */
	private static INetworkEvent roundTrip(IBizPacket packet) throws Exception {
		// A fresh event from the factory has its own event id, which the read side must reproduce.
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		byte[] body = ((CommonEvent) event).pack();
		// The frame is a 4-byte length prefix followed by the packed body; for example, a 120-byte
		// body gives a 124-byte frame.
		byte[] frame = new byte[body.length + 4];
		System.arraycopy(T2Protocol.encodeLength(body.length), 0, frame, 0, 4);
		System.arraycopy(body, 0, frame, 4, body.length);

		// checkT2Header reads only the 4-byte prefix and must return the body length that was
		// encoded into it.
		assertEquals(body.length, T2Protocol.checkT2Header(Arrays.copyOf(frame, 4)));
		CommonEvent read = new CommonEvent();
		// Unpacking starts at offset 0 because the prefix has already been cut off; the keepalive
		// test passes offset 4 for a frame that still has its prefix.
		read.unpack(Arrays.copyOfRange(frame, 4, frame.length), 0);
		assertEquals(event.getEventId(), read.getEventId());
		assertEquals(packet.getFunctionId(), read.getFunctionId());
		return read;
	}

	@Test
	public void requestPacketsOfEachFamilyKeepTheirFunctionAndFields() throws Exception {
		QuoteFieldsPacket quote = new QuoteFieldsPacket();
		quote.addCodeInfo(new CodeInfo("600000", 4353));
		quote.addField((byte) 2);
		quote.addField((byte) 49);
		QuoteFieldsPacket quoteBack = new QuoteFieldsPacket(roundTrip(quote).getMessageBody());
		assertEquals(1039, quoteBack.getFunctionId());
		// Codes and fields are compared through getInfoByParam on both sides, so whatever text
		// form the packet gives them must match after the trip.
		assertEquals(quote.getInfoByParam("codes"), quoteBack.getInfoByParam("codes"));
		assertEquals(quote.getInfoByParam("fields"), quoteBack.getInfoByParam("fields"));

		EntrustCfmPacket trade = new EntrustCfmPacket();
		trade.setStockCode("600000");
		trade.setEtstAmount("300");
		trade.setEtstBs("1");
		EntrustCfmPacket tradeBack = new EntrustCfmPacket(roundTrip(trade).getMessageBody());
		assertEquals(302, tradeBack.getFunctionId());
		assertEquals(103, tradeBack.getSubSystemNo());
		assertEquals("600000", tradeBack.getInfoByParam("stock_code"));
		assertEquals("300", tradeBack.getInfoByParam("entrust_amount"));
		assertEquals("1", tradeBack.getInfoByParam("entrust_bs"));

		MacsRegOrActivePacket macs = new MacsRegOrActivePacket();
		macs.setMobileTel("13800000000");
		macs.setActionIn(3);
		MacsRegOrActivePacket macsBack = new MacsRegOrActivePacket(roundTrip(macs).getMessageBody());
		assertEquals(210, macsBack.getFunctionId());
		assertEquals("13800000000", macsBack.getInfoByParam("mobile_tel"));
		// Integer setters read back as strings: action_in 3 reads as "3", just as request_num 10
		// reads as "10" below.
		assertEquals("3", macsBack.getInfoByParam("action_in"));

		InfoGetSerialNoPacket info = new InfoGetSerialNoPacket();
		info.setServiceNo("1001");
		info.setPositionStr("20");
		info.setRequestNum(10);
		InfoGetSerialNoPacket infoBack = new InfoGetSerialNoPacket(roundTrip(info).getMessageBody());
		assertEquals(20526, infoBack.getFunctionId());
		assertEquals("1001", infoBack.getInfoByParam("service_no"));
		assertEquals("20", infoBack.getInfoByParam("position_str"));
		assertEquals("10", infoBack.getInfoByParam("request_num"));
	}

	@Test
	public void comboCarriesItsSubPacketsInOrder() throws Exception {
		QuoteComboPacket combo = new QuoteComboPacket();
		QuoteFieldsPacket fields = new QuoteFieldsPacket();
		fields.addCodeInfo(new CodeInfo("000001", 4609));
		QuoteRealTimePacket realTime = new QuoteRealTimePacket();
		realTime.setReqCodeInfo(new CodeInfo("000001", 4609));
		combo.addReqPacket(fields);
		combo.addReqPacket(realTime);

		// The decoded combo is read as answer packets, and getAnsSize must count the two requests
		// that were added.
		QuoteComboPacket back = new QuoteComboPacket(roundTrip(combo).getMessageBody());
		assertEquals(2, back.getAnsSize());
		// The factory turns each raw sub-packet into a typed packet; the types at index 0 and 1
		// must follow the order in which addReqPacket was called.
		assertTrue(QuoteReponsePacketFactory.getQuotePacket(back.getAnsPacket(0)) instanceof QuoteFieldsPacket);
		assertTrue(QuoteReponsePacketFactory.getQuotePacket(back.getAnsPacket(1)) instanceof QuoteRealTimePacket);
	}

	/**
	 * Builds a 103/403 table with one row per "code,amount" string, then reparses its bytes so
	 * that tests see a decoded answer. Each setInfoByParam writes into the row that appendRow just
	 * added. A string without a comma would throw at cells[1].
	 */
	private static TablePacket answer(String... rows) {
		TablePacket packet = new TablePacket(103, 403);
		for (String row : rows) {
			packet.getDataset().appendRow();
			String[] cells = row.split(",");
			packet.setInfoByParam("stock_code", cells[0]);
			packet.setInfoByParam("current_amount", cells[1]);
		}
		return new TablePacket(packet.toByteArray());
	}

	@Test
	public void answerRowsAreReadInOrder() {
		TablePacket packet = answer("600000,100", "000001,200", "600036,300");
		assertEquals(3, packet.getRowCount());
		// before the first row the cursor reads the first row
		assertEquals("600000", packet.getInfoByParam("stock_code"));
		StringBuilder order = new StringBuilder();
		// beforeFirst rewinds the cursor so that the nextRow loop visits all three rows in order.
		packet.beforeFirst();
		while (packet.nextRow())
			order.append(packet.getInfoByParam("stock_code")).append(' ');
		assertEquals("600000 000001 600036 ", order.toString());
		// After the last row, nextRow keeps returning false instead of wrapping around.
		assertFalse(packet.nextRow());
		// setIndex is zero-based: index 1 is the second row, 000001, with amount 200.
		packet.setIndex(1);
		assertEquals("200", packet.getInfoByParam("current_amount"));
		// An unknown field name gives null, not an empty string or an exception.
		assertNull(packet.getInfoByParam("no_such_field"));
	}

	@Test
	public void emptyAndBrokenAnswers() {
		// A table with no rows still round-trips: zero rows, nextRow false and null fields.
		TablePacket empty = new TablePacket(new TablePacket(103, 403).toByteArray());
		assertEquals(0, empty.getRowCount());
		assertFalse(empty.nextRow());
		assertNull(empty.getInfoByParam("stock_code"));

		// Bytes that do not parse as a table leave no data object; row count and field reads then
		// behave as on an empty answer, and the constructor does not throw.
		TablePacket broken = new TablePacket(new byte[] { 1, 2, 3 });
		assertNull(broken.getAnsDataObj());
		assertEquals(0, broken.getRowCount());
		assertNull(broken.getInfoByParam("stock_code"));
	}

	@Test
	public void tradeQueryAnswersSkipTheirTwoTitleRows() {
		TablePacket packet = new TablePacket(103, 403);
		// The first two rows are title rows, so only the two data rows count. The second title row
		// has one filled cell, and list indexes number one while detail indexes cover both
		// columns.
		String[][] rows = { { "证券代码", "数量" }, { "代码", "" }, { "600000", "100" }, { "000001", "200" } };
		for (String[] row : rows) {
			packet.getDataset().appendRow();
			packet.setInfoByParam("stock_code", row[0]);
			packet.setInfoByParam("current_amount", row[1]);
		}
		TradeQuery query = new TradeQuery(packet.toByteArray());
		assertEquals(2, query.getRowCount());
		// Title 1 is the first column's heading, taken from the first title row.
		assertEquals("证券代码", query.getTitle(1));
		assertEquals(1, query.getListIndexs().length);
		assertEquals(2, query.getDetailindexs().length);
		query.beforeFirst();
		assertTrue(query.nextRow());
		assertEquals("600000", query.getCode());
		// setIndex counts data rows only, so index 1 is 000001, the fourth raw row.
		query.setIndex(1);
		assertEquals("000001", query.getCode());
		// Deleting data row 0 reports true and drops the count from 2 to 1.
		assertTrue(query.deleteRow(0));
		assertEquals(1, query.getRowCount());
	}
}
