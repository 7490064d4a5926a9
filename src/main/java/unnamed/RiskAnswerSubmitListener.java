/*
 * Turns the questionnaire answers into one string and sends it with sendFundSetRisk on the
 * questionnaire activity's handler. Spinner i is paired with question group i of the answers list
 * given at construction, and its selected position picks the option within that group.
 */
package unnamed;

import android.view.View;
import android.widget.Spinner;

import com.wellebex.winner.application.hsactivity.trade.fund.FundFengxianActivity;

import java.util.List;

public class RiskAnswerSubmitListener implements View.OnClickListener {
    public RiskAnswerSubmitListener(FundFengxianActivity paramFundFengxianActivity, List paramList) {
        this.activity = paramFundFengxianActivity;
        this.answers = paramList;
    }

    public void onClick(View paramView) {
        // When the activity has no spinners, nothing is sent.
        if (FundFengxianActivity.getSpinners(this.activity) != null) {
            StringBuffer localStringBuffer = new StringBuffer();
            // Each question adds code,name,choice,choice text,score,remark followed by ';'. For
            // example, code 1, name Q, choice A, text T, score 5 and remark R give "1,Q,A,T,5,R;".
            // The answers list must hold at least as many groups as there are spinners.
            for (int i = 0; i < FundFengxianActivity.getSpinners(this.activity).length; i++) {
                Spinner localSpinner = FundFengxianActivity.getSpinners(this.activity)[i];
                BankGroup localBankGroup = (BankGroup) this.answers.get(i);
                RiskOption localChoice = ((BankGroup) this.answers.get(i)).getItems().get(localSpinner.getSelectedItemPosition());
                localStringBuffer.append(localBankGroup.getCode());
                localStringBuffer.append(",");
                localStringBuffer.append(localBankGroup.getName());
                localStringBuffer.append(",");
                localStringBuffer.append(localChoice.getChoice());
                localStringBuffer.append(",");
                localStringBuffer.append(localChoice.getChoiceText());
                localStringBuffer.append(",");
                localStringBuffer.append(localChoice.getChoiceScore());
                localStringBuffer.append(",");
                localStringBuffer.append(localChoice.getRemark());
                localStringBuffer.append(";");
            }
            RequestHelper.sendFundSetRisk(localStringBuffer.toString(), FundFengxianActivity.getHandler(this.activity));
        }
    }

    final List answers;
    final FundFengxianActivity activity;
}
