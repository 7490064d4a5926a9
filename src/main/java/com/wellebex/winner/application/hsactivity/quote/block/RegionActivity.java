/*
 * Shows a list of block categories loaded from the server. initContent sets the layout, finds the
 * list view, attaches the click listener and then builds two adapters over empty string lists.
 * Only dirAdapter is attached to a list here. A classify request is then sent with handler as its
 * reply target, and a loading dialog is shown. The static accessors let the handler and listener
 * classes read the adapters, lists, context and selected index.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlockListAdapter;
import unnamed.RegionItemClickListener;
import unnamed.RegionHandler;
import unnamed.MenuItem2;
import unnamed.RequestHelper;
import unnamed.MenuItems;

public class RegionActivity extends AbstractActivity {

    private ListView dirListView;

    private int selectedIndex = 0;

    private ArrayList<String> items;

    private ArrayList<String> secondItems;

    private BlockListAdapter dirAdapter;

    private BlockListAdapter secondAdapter;

    private Context context;

    /**
     * Public because it is passed as the reply target of the classify request.
     */
    public Handler handler = new RegionHandler(this);


	/**
	 * Static accessors taking the activity give outside classes access to its private fields.
	 */
	public static BlockListAdapter getDirAdapter(RegionActivity activity){
		return activity.dirAdapter;
	}

	/**
	 * @return the secondAdapter
	 */
	public static BlockListAdapter getSecondAdapter(RegionActivity activity) {
		return activity.secondAdapter;
	}

	/**
	 * @return the context
	 */
	public static Context getContext(RegionActivity activity) {
		return activity.context;
	}

	public static int getSelectedIndex(RegionActivity activity) {
		return activity.selectedIndex;
	}

	/**
	 * Stores the index and returns the stored value.
	 */
	public static int setSelectedIndex(RegionActivity activity,final int selectedIndex) {
		activity.selectedIndex = selectedIndex;
		return activity.selectedIndex;
	}

	/**
	 * Returns the field itself, as a raw ArrayList.
	 */
	public static ArrayList getItems(RegionActivity activity) {
		return activity.items;
	}

	public static ArrayList getSecondItems(RegionActivity activity) {
		return activity.secondItems;
	}

    private void findViews() {
        dirListView = (ListView) findViewById(R.id.stair_dir);
    }

    private void setListeners() {
        dirListView.setOnItemClickListener(new RegionItemClickListener(this));
    }

    private void initViews() {
        items = new ArrayList<String>();
        secondItems = new ArrayList<String>();

        dirAdapter = new BlockListAdapter(this);
        secondAdapter = new BlockListAdapter(this);
        dirAdapter.setItems(items);
        secondAdapter.setItems(secondItems);
        // The second-level adapter does not highlight its selected row.
        secondAdapter.setHighlightSelected(false);
        dirListView.setAdapter(dirAdapter);

        // The dialog is shown after the request is sent.
        RequestHelper.queryBlockClassify("", handler);
        showLoadingDialog();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.quote_block_activity);
        this.context = this;

        setupContextMenu(null);
        // findViews must run first, because setListeners and initViews both use dirListView.
        findViews();

        setListeners();
        initViews();

    }

    @Override
    public CharSequence getAppTitle() {
        return "系统板块";
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getBlockRefreshMenuItems();
    }

    @Override
    public List<MenuItem2> getExtraMenuItems() {
        return MenuItems.getDapanMenuItems();
    }
}
