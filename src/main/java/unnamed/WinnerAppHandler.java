/*
 * Handles application-level network messages. Event 5006 is stored on the application and parsed
 * as a QuoteSimpleInitPacket so the market count can be logged. Events 300 and 204 go to the
 * config manager, and all other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

public class WinnerAppHandler extends Handler{
	final WinnerApplication app;

	public WinnerAppHandler(WinnerApplication app){
		this.app = app;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.obj!=null){
			if(msg.obj instanceof INetworkEvent){
				INetworkEvent event = (INetworkEvent)msg.obj;
				//如果是初始化协议
				if(event.getFunctionId()== 5006){
					app.networkEvent = event;
					QuoteSimpleInitPacket packet = new QuoteSimpleInitPacket(event.getMessageBody());
					// The log line is written only when the packet has a market list.
					if(packet.getSecuMarketList()!=null){
						LogUtil.logInfo("初始化 市场数量", ""	+ packet.getSecuMarketList().size());
					}
				}
				if (event.getFunctionId() == 300 || 204 == event.getFunctionId()){
					WinnerApplication.getConfigManager(app).handleEvent(event);
				}
			}

		}
	}
}
