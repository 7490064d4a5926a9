/*
 * Shows live quotes for the index codes in the "home_indexs" config entry. Page type 1 uses a full
 * list of rows; page type 0 and any other value use a flipping scroller. loadCodes builds codes
 * and a parallel quoteItems list once, and onResumeRefresh then sends a snapshot request whose id
 * is kept in requestId. onNetworkEvent fills each QuoteItem from the snapshot reply (name,
 * previous close, colors) and from realtime packets (price and change). updateItem then copies the
 * item into the row that itemViews maps to its code, and IndexItemClickListener reads codes and
 * quoteItems by shared index.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeIndexCard extends HomeModule {
    List<CodeInfo> codes;
    /**
     * Field types requested for every code in the snapshot, passed unchanged to RequestHelper.
     */
    public static byte[] dataTypes = new byte[] {1, 2, 77, 49, 51};
    
    ArrayList<View> views = new ArrayList<View>();
    public int pageType;
    /**
     * Zero until the first snapshot request; onNetworkEvent matches replies against it.
     */
    public int requestId = 0;
    public LinearLayout container;
    boolean ready = false;
    
    /**
     * Kept in step with codes: loadCodes appends to both lists only for codes it can parse, so
     * index i refers to the same code in each.
     */
    List<QuoteItem> quoteItems = new ArrayList<QuoteItem>();
    
    /**
     * Filled only by the full layout (page type 1); it maps each code to its row.
     */
    private HashMap<String, LinearLayout> itemViews = null;

    public HomeIndexCard(AbstractActivity activity, Handler handler) {
        super(activity, handler);
    }

    View.OnClickListener itemClickListener = new IndexItemClickListener(this);

	/**
	 * Percent change against the previous close. For example, price 10.5 and pre 10 give
	 * 0.5*100/10 = 5, which is formatted with QuoteUtils' decimal format and given a "%". A zero
	 * on either side shows "--%", which also avoids dividing by zero.
	 */
	private String formatPercent(float price, float pre){
		if(pre == 0 || price == 0)
			return "--%";
		
		return QuoteUtils.getDecimalFormat().format((price - pre) * 100 / pre) + "%";
	}

	/**
	 * Absolute change, using the decimal format for that code; a zero price or previous close
	 * shows "--".
	 */
	private String formatChange(CodeInfo codeInfo, float price, float pre){
		if(pre == 0 || price == 0)
			return "--";
		
		return QuoteSimpleInitPacket.getDecimalFormat(codeInfo).format(price - pre);
	}

	/**
	 * Errors from building or sending the request are printed and swallowed, so a failed request
	 * leaves requestId as it was.
	 */
	private void requestSnapshot() {
		try {
			if (codes != null) {
				requestId = RequestHelper.requestQuoteFieldsForList(codes, dataTypes, null, handler);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    private void loadCodes() {
        // Builds the lists only on the first call; later calls keep them, so a config change needs
        // a new card.
        if (codes == null) {
            codes = new ArrayList<CodeInfo>();

            String indexCodes = activity.getWinnerApp().getConfig().getValue("home_indexs");

            // Each comma-separated entry is parsed separately, and entries QuoteUtils cannot parse
            // are left out of both lists.
            String[] codeArr = indexCodes.split(",");

            for (String code : codeArr) {
                CodeInfo codeInfo = QuoteUtils.parseCodeInfo(code);

                if (codeInfo != null) {
                    codes.add(codeInfo);
                    
                    QuoteItem item = new QuoteItem();
                    item.code = codeInfo.getCode();
                    quoteItems.add(item);
                }
            }
        }
    }
	
	/**
	 * screenPos is not used; the color comes only from comparing the new price with the previous
	 * close.
	 */
	public int computeTrend(int screenPos, float newPrice, float preClose){
		return ColorPalette.getChangeColor(newPrice, preClose);
	}
	
    @Override
    public View createView(int pageType, int themeId) {
        // theme has to be set here because onNetworkEvent reads its colors when the snapshot reply
        // arrives.
        theme = themeManager.createComponent(themeId);
        this.pageType = pageType;

        int layoutId = 0;

        if (pageType == 0) {
            layoutId = R.layout.home_index_scroll_layout;
        }
        else if (pageType == 1) {
        	layoutId = R.layout.home_index_full_layout;
        }
        else {
            layoutId = R.layout.home_index_scroll_layout;
        }

        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (LinearLayout) inflater.inflate(layoutId, null);

        if (pageType == 0) {
            theme.background = theme.zsFlag;
        }
        else if(pageType == 1){
        	LinearLayout indexContainer = (LinearLayout) container.findViewById(R.id.home_index_vf);

        	// The full layout needs codes right away to build one row per code.
        	if (codes == null) {
        		loadCodes();
        	}

        	// Each row is half the screen wide, and each of its four text columns is a quarter of
        	// the screen minus one pixel, so two columns fill a row.
        	LinearLayout.LayoutParams lineLayout = new LinearLayout.LayoutParams(HomeConfigActivity.screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        	LinearLayout.LayoutParams quarterLpw = new LinearLayout.LayoutParams(HomeConfigActivity.screenWidth / 4 - 1, LinearLayout.LayoutParams.WRAP_CONTENT);
        	LinearLayout.LayoutParams quarterLp = new LinearLayout.LayoutParams(HomeConfigActivity.screenWidth / 4 - 1, LinearLayout.LayoutParams.WRAP_CONTENT);

        	for (int i = 0; i < codes.size(); i++) {

        		LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.home_index_item, null);
        		itemView.setTag(codes.get(i).getCode());
        		itemView.setOnClickListener(itemClickListener);

        		// The last row hides its padding view, so no gap follows it.
        		if (i == codes.size() - 1) {
        			itemView.findViewById(R.id.home_index_padding).setVisibility(View.GONE);
        		}

        		itemView.setLayoutParams(lineLayout);
        		itemView.findViewById(R.id.home_index_name).setLayoutParams(quarterLpw);
        		itemView.findViewById(R.id.home_index_money).setLayoutParams(quarterLp);
        		itemView.findViewById(R.id.home_index_updown).setLayoutParams(quarterLpw);
        		itemView.findViewById(R.id.home_index_updownprecent).setLayoutParams(quarterLp);
        		indexContainer.addView(itemView);

        		if (itemViews == null) {
        			itemViews = new HashMap<String, LinearLayout>();
        		}

        		itemViews.put(codes.get(i).getCode(), itemView);
        	}
        }

        // Flipping starts as soon as the view is built, whether or not quote data has arrived.
        if (pageType == 0) {
            ViewFlipper flipper = (ViewFlipper) container.findViewById(R.id.flipper);
            flipper.startFlipping();
        }
        
        return container;
    }

    @Override
    public void refresh() {
        // After the first time loadCodes does nothing, because it only builds the lists while
        // codes is null.
        loadCodes();

        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStopRefresh() {
    };

    /**
     * The snapshot request is sent each time refreshing resumes.
     */
    @Override
    public void onResumeRefresh() {
        loadCodes();
        requestSnapshot();
    };

	/**
	 * Does nothing for a code without a row. The change and percent texts take the price color, so
	 * all three show the same trend. Exceptions are printed and dropped.
	 */
	public void updateItem(QuoteItem item){
		try {
		if(item != null){
			LinearLayout container = itemViews.get(item.code);
			if(container != null){
				TextView nameText = ((TextView) container.findViewById(R.id.home_index_name));
				TextView codeText = ((TextView) container.findViewById(R.id.home_index_money));
				TextView priceText = ((TextView) container.findViewById(R.id.home_index_price));
				TextView changeText = ((TextView) container.findViewById(R.id.home_index_updown));
				TextView percentText = ((TextView) container.findViewById(R.id.home_index_updownprecent));


				nameText.setText(item.name);				
				codeText.setText(item.codeText);
				priceText.setText(item.priceText);

				nameText.setTextColor(item.nameColor);
				codeText.setTextColor(item.codeColor);
				priceText.setTextColor(item.priceColor);
				changeText.setText(item.changeText);
				changeText.setTextColor(item.priceColor);
				percentText.setText(item.percentText);
				percentText.setTextColor(item.priceColor);
			}
		}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

    @Override
    public void onNetworkEvent(INetworkEvent event) {
    	// Handles replies to this card's last request and also any event whose id is zero.
    	if (requestId == event.getEventId() || event.getEventId() == 0) {
    		switch (event.getFunctionId()) {
    		// Realtime packets update only the price-based fields and rely on the previous close
    		// stored by the snapshot reply. Until that reply arrives previousClose is zero, so
    		// change and percent show "--".
    		case 0x65:{//rtd
    			QuoteRtdAutoPacket rtd = new QuoteRtdAutoPacket(event.getMessageBody());									

    			// setAnsCodeInfo positions the packet on a code, and codes missing from the packet
    			// are skipped. The inner loop finds the QuoteItem with the same code and stops at
    			// the first match.
    			for (CodeInfo info : codes) {
    				if(rtd.setAnsCodeInfo(info)){

    					for(int i=0;i<quoteItems.size();i++){
    						if(info.getCode().equals(quoteItems.get(i).code)){
    							quoteItems.get(i).priceColor = computeTrend(-1, rtd.getNewPrice(), quoteItems.get(i).previousClose);
    							quoteItems.get(i).codeText = rtd.getCodeInfo().getCode();

    							quoteItems.get(i).priceText = rtd.getNewPriceStr();
    							quoteItems.get(i).changeText = formatChange(info, rtd.getNewPrice(), quoteItems.get(i).previousClose);
    							quoteItems.get(i).percentText = formatPercent(rtd.getNewPrice(), quoteItems.get(i).previousClose);
    							updateItem(quoteItems.get(i));

    							break;
    						}
    					}
    				}
    			}
    			break;						
    		}
    		// Snapshot reply: sets the name, previous close and theme colors as well as the price
    		// fields, and the later realtime updates depend on it.
    		case 0x40F:{	
    			QuoteFieldsPacket packet = new QuoteFieldsPacket(event.getMessageBody());
    			if (packet != null && packet.getAnsDataObj() != null) {
    				for (CodeInfo info : codes) {
    					if(packet.setAnsCodeInfo(info)){
    						for(int i=0;i<quoteItems.size();i++){
    							if(info.getCode().equals(quoteItems.get(i).code)){
    								quoteItems.get(i).name = packet.getStockName();
    								quoteItems.get(i).previousClose = packet.getPreClosePrice();
    								quoteItems.get(i).nameColor = theme.zsNameColor;


    								quoteItems.get(i).codeText = packet.getCodeInfo().getCode();
    								quoteItems.get(i).codeColor = theme.zsMoneyColor;
    								quoteItems.get(i).priceColor = computeTrend(-1, packet.getNewPrice(), packet.getPreClosePrice());


    								quoteItems.get(i).priceText = packet.getNewPriceStr();
    								quoteItems.get(i).changeText = formatChange(info, packet.getNewPrice(), packet.getPreClosePrice());
    								quoteItems.get(i).percentText = formatPercent(packet.getNewPrice(), packet.getPreClosePrice());
    								updateItem(quoteItems.get(i));

    								break;
    							}
    						}


    					}
    				}									
    			}
    			break;
    		}
    		}			
    	}
    }
    
    
	@Override
	public List<CodeInfo> getStockCodes() {
		// Lets the host ask for codes before createView or refresh has run.
		if (codes == null) {
			loadCodes();
		}
		return codes;
	}
}
