/*
 * Feeds a list with one row view per row of a table packet, or one per title when the adapter is
 * built with title and value lists. Row views come from the item class's Context constructor by
 * reflection. getView fills each view according to its concrete type: trade-button rows get the
 * packet, position, trade key and click listener; title rows get the packet plus the title and
 * value lists; any other row gets the packet and position. setPacket and setPacketWithClick
 * replace the data and ask the list to redraw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.application.hsactivity.base.items.InfoTitleView;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * The bound lets getView cast every freshly built item to DataSetTableView before filling it.
 */
public class DataSetTableAdapter <T extends DataSetTableView >
extends BaseAdapter {

    /**
     * Created lazily by setDetailMode, using the context passed at construction.
     */
    protected NavigationBar extraView;
    private boolean showExtraItem = false;
    private boolean useDefaultLayout = false ;
	private int pageSize = 1 ;
	int status = 0 ;
	
	private boolean detailMode ;
	private Context context;
	private Class<T> itemClass;
	private TablePacket packet;
    private int[] columnWidths = null;
    private int sortColumn = -1 ;
    private int lockedColumn = -1 ;
    private ArrayList<String> titles ;
    private ArrayList<String> values ;
	private int titleCount = 0 ;
	private View.OnClickListener clickListener;
	private String tradeKey ;
	/**
	 * Filled only by the title-list constructor; getCount returns it whenever titles is non-null.
	 */
	private int rowLimit = 0 ;
	public DataSetTableAdapter(Context context,Class<T> itemClass) {
		this.context = context;
		this.itemClass = itemClass;
	}
	public DataSetTableAdapter(Context context,Class<T>titleCls,ArrayList<String> titles, ArrayList<String>values,int titleCount){

		this.context = context ;
		itemClass = titleCls ;
		this.titles = titles ;
		this.values = values ;
		this.titleCount = titleCount ;
		// A title list gives the row count; titles must not be null.
		rowLimit = titles.size() ;
	}
	/**
	 * The item class needs a public constructor taking a Context. Any reflection failure prints
	 * its stack trace and yields null.
	 */
	public T createItemView(Context context)  {
		try {
			return itemClass.getConstructor(Context.class).newInstance(context);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return null ;
	}
	private int selectedIndex =-1;
	public void setSelectedIndex(int selectedIndex){
		this.selectedIndex = selectedIndex ;
	}
	public void setPacket(TablePacket packet){
		this.packet = packet ;
		notifyDataSetChanged();
	}
	/**
	 * The listener and trade key are stored for SixTradeButtonView rows, which receive them in
	 * getView.
	 */
	public void setPacketWithClick(TablePacket packet,View.OnClickListener clicklistener,String tradeKey){
		this.packet = packet ;
		this.clickListener = clicklistener;
		this.tradeKey = tradeKey;
		notifyDataSetChanged();
	}
	public void setDetailMode(boolean detailMode) {
		this.detailMode = detailMode;
		if(extraView==null){
			extraView = new NavigationBar(context);
		}
	}
	@Override
	public int getCount() {
		// Title mode wins over the packet, so a packet set later does not change the count while
		// titles exist.
		if(titles!=null)
			return rowLimit ;
		// With no packet yet the list is empty.
		return packet==null?0:packet.getRowCount();
	}

	@Override
	public Object getItem(int position) {
		Object result = null ;
		// The packet is returned itself after its cursor is moved to position, so the returned
		// object reflects the last row asked for. A packet must already be set before this is
		// called.
		if(position<packet.getRowCount()){
			packet.setIndex(position);
			result = packet ;
		}else if(position==packet.getRowCount()){
			if(showExtraItem)
				result = 1 ;
		}
		return result;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
 
	 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View useConvertView = convertView ;
        // A recycled title view is discarded so that a new item of itemClass is built in its
        // place.
        if(convertView instanceof InfoTitleView){
        	useConvertView = null ;
        }
	        if (useConvertView == null) {
	        	useConvertView = (DataSetTableView)createItemView(context);
	        } 
	        // The subclass checks come first, because each specialised view needs more data than
	        // the plain setData call.
	        if(      useConvertView instanceof SixTradeButtonView){
	        ((SixTradeButtonView)useConvertView).setButtonData(packet,position,tradeKey,clickListener);
	        }else
	        if(useConvertView instanceof InfoTitleView){
	        	((InfoTitleView)useConvertView).setData(packet, position, titles, values);
	        } else
	        ((DataSetTableView)useConvertView).setData(packet,position);
		return useConvertView;
	}
	
	 
}
