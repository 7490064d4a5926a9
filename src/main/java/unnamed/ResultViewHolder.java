/*
 * Caches one suggestion row's views so getView can skip repeated view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ResultViewHolder {

	ImageView addButton;// 添加自选股按钮
	TextView nameView;// 股票代码和名称
	TextView statusView;// 自选股状态（添加or已存在）
	    
}
