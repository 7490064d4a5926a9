/*
 * Starts the activity class given to the constructor when a function button is tapped, adding
 * extras chosen by the tapped view's id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.xhqh.R;

/**
 * 启动普通activity的OnClickListerner
 * */
class IntentLaunchListener implements View.OnClickListener {
    final FunctionButtonsModule module;

	Class targetClass;
	Activity activity;
	IntentLaunchListener(FunctionButtonsModule functionbuttonsmodule, Activity activity2, Class cls) {
		this.module = functionbuttonsmodule;
		targetClass = cls;
		activity = activity2;
	}

	@Override
	public void onClick(View v) {
		
		// Id 2 skips targetClass and goes through ActivityNavigator instead.
		if(v.getId() == 2){ //交易
			ActivityNavigator.openTradeActivity(activity);
			return;
		}
		// The intent is built on the application context but started from the activity.
		Intent intent = new Intent(activity.getApplicationContext(), targetClass);
		if(v.getId() == 14){
			intent.putExtra("r_string_id", R.string.mt_KaiFangShiJiJin);
		} else if(v.getId() == 16){
			intent.putExtra("is_kefu", "true");
		} else if(v.getId() == 28){
			intent.putExtra("page_market", (short) 16896);
			intent.putExtra("page_title", "上海市场");
		} else if(v.getId() == 29){
			intent.putExtra("page_market", (short) 16640);
			intent.putExtra("page_title", "大连市场");
		} else if(v.getId() == 30){
			intent.putExtra("page_market", (short) 17152);
			intent.putExtra("page_title", "郑州市场");
		} else if(v.getId() == 31){
			intent.putExtra("page_market", (short) 17664);
			intent.putExtra("page_title", "中金期货");
		}
		activity.startActivity(intent);
	}
}
