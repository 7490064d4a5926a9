/*
 * Handler tied to a department search screen. Its handleMessage is empty, so any message posted to
 * it is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.stock.FindBussiesDepartment;

public class DepartmentFindHandler extends Handler {

    final FindBussiesDepartment department;

    public DepartmentFindHandler(FindBussiesDepartment department) {
        this.department = department;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
