/*
 * Shows announcements on the home screen. refresh reads the "marquee" config entry, takes a
 * service number and page size from it and sends a query. The reply comes back through
 * onNetworkEvent as function id 20526; its rows are appended to the shared titles, dates and
 * serialNos lists and drawn as clickable TextViews. createView must run first, because
 * populateItems and updateLayoutParams use the rootView and viewType it sets. Each row's tag is
 * its list index, which AnnouncementClickListener uses to look up the row and move
 * serialNoPacket's cursor.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementModule extends HomeModule {
	private ViewGroup container;
	
	private ViewGroup rootView;

	/**
	 * 0 selects the auto-flipping layout without separators, and 1 and 2 select the scroll layout;
	 * other values get the flipper layout, with no flipping and no layout-parameter change.
	 */
	private int viewType;
	
	private View.OnClickListener itemClickListener = new AnnouncementClickListener(this);

	/**
	 * Set once two or fewer titles are loaded; only viewType 2 reads it, to wrap the module's
	 * height instead of filling.
	 */
	private boolean compact = false;

	private String serviceNo = null;

	/**
	 * Rows per request: 15 unless the marquee config gives a second field.
	 */
	private int pageSize = 15;

	public AnnouncementModule(AbstractActivity activity, Handler handler) {
		super(activity, handler);

		this.titles = new ArrayList<String>();
		this.dates = new ArrayList<String>();
		this.serialNos = new ArrayList<String>();

	}

	/**
	 * Last parsed 20526 response, kept so a row click can move its cursor to the tapped index.
	 */
	InfoGetSerialNoPacket serialNoPacket;

	private void populateItems(List<String> data, View view) {
		container = (ViewGroup) view.findViewById(R.id.container);
		// The container is cleared and rebuilt from the whole list on each call.
		container.removeAllViews();
		container.setBackgroundResource(theme.announceBg);
		container.setPadding(2, 2, 2, 2);

		if (data != null && data.size() > 0) {
			for (int j = 0; j < data.size(); j++) {
				TextView textUi = new TextView(activity);
				textUi.setId(j);
				textUi.setText(data.get(j));
				textUi.setMaxLines(1);
				textUi.setPadding(5, 5, 5, 5);
				textUi.setTextSize(theme.smallPadding);
				textUi.setGravity(Gravity.CENTER);
				textUi.setTextColor(theme.noticeTextColor);
				// The tag carries the row index that AnnouncementClickListener reads back; the
				// view id is set to the same index.
				textUi.setTag(j);
				textUi.setOnClickListener(itemClickListener);
				container.addView(textUi);
				// 添加分隔符
				if (viewType != 0) {
					// Outside flipper mode each row is followed by a full-width, 1-pixel-high
					// separator.
					View splitImage = new View(activity);
					splitImage.setBackgroundResource(R.drawable.xuxian);
					LinearLayout.LayoutParams splitImageParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							1);
					splitImage.setLayoutParams(splitImageParams);
					container.addView(splitImage);
					
				}
			}
			
		}
		updateLayoutParams();
	}

	private void loadMarqueeConfig() {
		// The value is split on '-'. The first field, taken after its first colon if it has one,
		// is the service number, and a second field overrides pageSize. Example: "x:7-20" gives
		// serviceNo "7" and pageSize 20, while "7" alone keeps pageSize. A missing or empty value
		// sends no request.
		String notice = activity.getWinnerApp().getConfig().getValue("marquee");
		if (notice != null && notice.length() != 0) {
			String[] serviceNoStr = notice.split("-");
			int index = serviceNoStr[0].indexOf(":");
			if (index == -1) {
				serviceNo = serviceNoStr[0];
			} else {
				serviceNo = serviceNoStr[0].substring(index + 1);
			}
			if (serviceNoStr.length > 1) {
				pageSize = QuoteUtils.parseIntOrDefault(serviceNoStr[1], pageSize);
			}
			requestNotices();
		}
	}

	private void requestNotices() {
		// 公告信息
		RequestHelper.querySerialNo(serviceNo, "0", pageSize, handler);
	}
	
	private void updateLayoutParams(){
		// Case 0 installs new params, but cases 1 and 2 edit the existing ones, so rootView must
		// already hold LinearLayout.LayoutParams from its parent.
		switch (viewType) {
		case 0:
			rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			break;
		
		case 1:
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootView
			.getLayoutParams();
			params.height = LinearLayout.LayoutParams.FILL_PARENT;
			params.weight = 1;
			break;
		case 2:
			params = (LinearLayout.LayoutParams) rootView
			.getLayoutParams();
			if (this.compact) {
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.weight = 0;
			} else {
				params.height = LinearLayout.LayoutParams.FILL_PARENT;
				params.weight = 1;
			}
			break;
		
		}
	}

	@Override
	public View createView(int viewType, int themeIndex) {
		this.viewType = viewType;
		this.theme = this.themeManager.createComponent(themeIndex);
		// The scroll layout is used for 1 and 2; 0 and any other value use the flipper layout.
		int layout =R.layout.home_announcement_scroll_layout;
		if (viewType == 0) {
			layout =R.layout.home_announcement_flipper_layout;
		} else if (viewType != 1 && viewType != 2) {
			layout =R.layout.home_announcement_flipper_layout;
		}
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = (ViewGroup) inflater.inflate(layout, null);
		this.container = (ViewGroup) rootView.findViewById(R.id.container);
		// Only viewType 0 starts the container flipping; other values that get the flipper layout
		// stay still.
		if (viewType == 0) {
			((ViewFlipper) this.container).startFlipping();
		}
		return rootView;
	}

	@Override
	public void refresh() {
		this.loadMarqueeConfig();
	}

	@Override
	public void onNetworkEvent(INetworkEvent networkEvent) {
		switch (networkEvent.getFunctionId()) {
		case 20526:
			serialNoPacket = new InfoGetSerialNoPacket(networkEvent.getMessageBody());
			// Rows are taken when the response is empty or its first row carries this module's
			// serviceNo, so replies for other service numbers are ignored. That probe advances the
			// cursor, so beforeFirst rewinds it before every row is read.
			if(!serialNoPacket.nextRow() || serialNoPacket.getServiceNo().equals(serviceNo)){
				serialNoPacket.beforeFirst();
				while(serialNoPacket.nextRow()){
					titles.add(serialNoPacket.getTitle());
					dates.add(serialNoPacket.getSendDate());
					serialNos.add(serialNoPacket.getSerialNo());
				}
				// Two or fewer titles switch viewType 2 to the compact, content-sized height.
				if ((titles == null || titles.size() <= 2) ) {
					compact = true;
				}
				
				populateItems(titles, rootView);
			}
			break;

		}

	}

	@Override
	public void onStopRefresh() {
	}

	@Override
	public void onResumeRefresh() {
	}

	@Override
	public List<CodeInfo> getStockCodes() {
		return null;
	}
}
