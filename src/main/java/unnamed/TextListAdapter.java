/*
 * Shows a list of MenuItem2 entries, each as a TextView with the item's title and its icon drawn
 * above the text. Text size and padding are fixed at construction. Recycled views are restyled on
 * every getView call.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 文字列表内容适配器基类
 */
public class TextListAdapter extends BaseAdapter {
    private Context context;
    private List<MenuItem2> items;
    private int paddingHorizontal = 10;
    private int paddingVertical = 0;

    /**
     * The after argument is the text size in sp. pl and pt are horizontal and vertical padding in
     * pixels.
     */
    public TextListAdapter(Context context, List<MenuItem2> items,int after,int pl,int pt) {
        this.context = context;
        this.items = items;
        textSize = after ;
        paddingHorizontal = pl ;
        paddingVertical = pt ;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int postion) {
        return postion;
    }
/**
 * Zero or a negative value leaves the TextView's default text size.
 */
private int textSize ;

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        } else
            tv = (TextView) convertView;
        MenuItem2 menuItem = items.get(position);
        tv.setText(menuItem.getTitle(context));
        if(textSize>0){
            tv.setTextSize(textSize);
        }
        // Styling is reapplied on every call so that a recycled view looks the same as a new one.
        tv.setTextColor(0xffd2d2d2);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // The index field is used as the top drawable's resource id; 0 draws no icon.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, menuItem. index, 0, 0);
        return tv;
    }
}
