/*
 * Adapts a list of StockQuote objects to rows built from a reflectively created BaseStockView
 * subclass, optionally followed by one extra footer row. getCount, getItem and getView share the
 * rule that the footer sits at index items.size() only while footerVisible is set.
 * setFooterVisible creates the footer view before it can be shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.base.items.BaseStockView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 股票列表项视图容器
 */
public class StockListAdapter<T extends BaseStockView> extends BaseAdapter {

    protected Context context;
    protected List<StockQuote> items = new ArrayList<StockQuote>();
    private Class<T> itemClass;
    private StockQuote placeholderItem = new StockQuote();
    private boolean active = true;
    private boolean footerVisible;
    protected LinearLayout footerView;

    /**
     * @param context   上下文
     * @param itemClass 列表项视图类型
     */
    public StockListAdapter(Context context, Class<T> itemClass) {
        this.context = context;
        this.itemClass = itemClass;
    }

    /**
     * 建立列表显示view（子类可重载）
     */
    public T createItemView(Context context) {
        T view = null;
        try {
            // The item class must have a public constructor taking one Context; otherwise the
            // exception is printed and null is returned.
            Constructor<T> constructor = itemClass
                    .getConstructor(new Class[] { Context.class });
            view = constructor.newInstance(context);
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
        return view;
    }

    public List<StockQuote> getItems() {
        return items;
    }

    public void setItems(List<StockQuote> items) {
        // The list is kept by reference, so later changes by the caller show up after the next
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 设置是否显示脚注
     *
     * @param visible true: 需要显示
     */
    public void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
        if (footerView == null) {
            footerView = new NavigationBar(context);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新列表项数据
     *
     * @param resultsList 更新项
     */
    public void updateItems(List<StockQuote> resultsList) {
        int size = items.size();
        for (StockQuote item : resultsList) {
            // Matching uses StockQuote.equals through indexOf, so an update replaces only an item
            // already in the list, and quotes not in the list are dropped.
            int index = items.indexOf(item);
            if (index >= 0 && index < size) {
                items.set(index, item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return footerVisible ? items.size() + 1 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // With 3 items and the footer shown, index 3 returns the AppSingleton instance instead of
        // a quote.
        return footerVisible && i == items.size() ? AppSingleton.getInstance() : items
                .get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (i == items.size() && footerVisible) {
            // A recycled view that is already a NavigationBar is reused for the footer; any other
            // view is replaced by footerView.
            if (!(view instanceof NavigationBar)) {
                view = footerView;
            }
        } else {
            // A recycled footer is discarded so it is never cast to T and bound to a quote; a new
            // item view is created instead.
            view = ((view instanceof NavigationBar) ? null : view);
            T stockView = (T) ((view == null) ? createItemView(context) : view);
            stockView.setQuote(items.get(i));
            view = stockView;

        }
        return view;
    }
}
