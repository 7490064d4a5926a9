/*
 * Previous/next navigation bar that inflates its layout into itself and exposes both buttons
 * through getters. Both buttons start disabled, so callers must enable them.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.xhqh.R;

public class NavigationBar extends LinearLayout{
	private Button prevButton;
	private Button nextButton;
	
	 public NavigationBar(Context context) {
			
			super(context);
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// attachToRoot true makes this LinearLayout the parent, so findViewById below can find
			// the buttons.
			inflater.inflate(R.layout.winner_list_navigation_layout, this, true);
			
			prevButton = (Button)findViewById(R.id.nav_pre_btn);
			prevButton.setEnabled(false);
			
			nextButton = (Button)findViewById(R.id.nav_next_btn);
			nextButton.setEnabled(false);
		}
	

		public Button getPrevButton() {
			return prevButton;
		}

		public Button getNextButton() {
			return nextButton;
		}
	
	
}
