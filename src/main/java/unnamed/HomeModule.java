/*
 * Base for home screen modules: each receives the host activity and a handler, builds its view in
 * createView, and reacts to refresh, network events and the stop and resume refresh calls.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class HomeModule {
    protected AbstractActivity activity;

    Handler handler;
    /**
     * These lists are null here; a subclass that uses them, such as AnnouncementModule, creates
     * them.
     */
    public ArrayList<String> titles;
    public ArrayList<String> dates;
    public ArrayList<String> serialNos;
    ComponentFactory themeManager;
    ThemeStyle theme;


    public HomeModule(AbstractActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // The factory is ready from construction, and subclasses build theme from it in
        // createView.
        themeManager = new ComponentFactory(activity);
    }

    public abstract View createView(int viewType, int theme);
    
    public abstract void refresh();
    
    public abstract void onNetworkEvent(INetworkEvent networkEvent);
    
    public abstract void onStopRefresh();
    
    public abstract void onResumeRefresh();
    
    public abstract List<CodeInfo> getStockCodes();
}
