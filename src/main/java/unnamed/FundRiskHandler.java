/*
 * Processes network replies for the fund risk questionnaire screen. A reply with function id 415
 * supplies the client type, which is stored on the activity and the current page and then passed
 * to setClientType. A reply with id 28308 carries the questionnaire rows, which are checked,
 * grouped into one BankGroup per question holding RiskOption entries, and handed to showQuestions.
 * A reply with id 28307 puts its remark into warningTitle and shows dialog 3. Failed replies show
 * the event's error text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundRiskQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSetRiskPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.fund.FundFengxianActivity;

import java.util.ArrayList;

public class FundRiskHandler extends Handler {
    public FundRiskHandler(FundFengxianActivity paramFundFengxianActivity) {
        this.activity = paramFundFengxianActivity;
    }

    public void handleMessage(Message paramMessage) {
        String str1 = null;
        // Messages whose obj is not an INetworkEvent are ignored without touching the loading
        // dialog.
        if ((paramMessage.obj instanceof INetworkEvent)) {
            // The loading dialog is hidden for every network reply, successful or not, before any
            // parsing.
            this.activity.hideLoadingDialog();
            INetworkEvent localNetworkEvent = (INetworkEvent) paramMessage.obj;
            byte[] arrayOfByte = localNetworkEvent.getMessageBody();
            if (NetworkHub.isSuccess(localNetworkEvent)) {
                switch (localNetworkEvent.getFunctionId()) {
                    case 415:
                        QueryUserInfo localQueryUserInfo = new QueryUserInfo(arrayOfByte);
                        if (localQueryUserInfo.getErrorNum().equals("0")) {
                            if ((localQueryUserInfo.getAnsDataObj() != null) && (localQueryUserInfo.getRowCount() != 0)) {
                                localQueryUserInfo.beforeFirst();
                                this.activity.clientType = localQueryUserInfo.getClientType();
                                // A row with no client type falls back to "0".
                                if (this.activity.clientType == null) {
                                    this.activity.clientType = "0";
                                }
                                WinnerApplication.getInstance().getServiceManager().getCurrentPage().setUserInfo(localQueryUserInfo);
                            }
                        } else {
                            this.activity.showMessage("取用户类型失败！");
                        }
                        // Runs even when the query failed or returned no rows, passing whatever
                        // clientType already holds, which may be an earlier value or null.
                        FundFengxianActivity.setClientType(this.activity, this.activity.clientType);
                        break;
                    case 28308:
                        String str2;
                        String str3;
                        String str4;
                        String str5;
                        String str6;
                        FundRiskQuery fundRiskQuery = new FundRiskQuery(arrayOfByte);
                        // Only the first row is read for the check; setIndex(0) positions the
                        // cursor there before the field reads.
                        if ((fundRiskQuery.getAnsDataObj() != null) && (fundRiskQuery.getRowCount() != 0)) {
                            fundRiskQuery.setIndex(0);
                            str3 = fundRiskQuery.getQuestionNo();
                            str4 = fundRiskQuery.getInfoByParam("qu_text");
                            str2 = fundRiskQuery.getInfoByParam("qu_choice");
                            str6 = fundRiskQuery.getInfoByParam("choice_text");
                            str5 = fundRiskQuery.getInfoByParam("choice_score");
                            str1 = fundRiskQuery.getInfoByParam("remark");
                        } else {
                            str1 = null;
                            str6 = null;
                            str2 = null;
                            str4 = null;
                            str3 = null;
                            str5 = null;
                        }
                        // All six fields of that first row must be non-null and non-empty;
                        // otherwise, as with an empty result, the paper is rejected through the
                        // warning dialog below. Later rows are not checked.
                        if ((str3 != null) && (!str3.equals("")) && (str4 != null) && (!str4.equals(""))
                                && (str2 != null) && (!str2.equals("")) && (str6 != null) && (!str6.equals(""))
                                && (str5 != null) && (!str5.equals("")) && (str1 != null) && (!str1.equals(""))) {
                            ArrayList localArrayList1 = "0".equals(this.activity.clientType) ? new ArrayList() : new ArrayList();
                            // Rewinds so the loop below starts again from the first row that the
                            // check already read.
                            fundRiskQuery.beforeFirst();
                            BankGroup group = null;
                            // One question per question_no, its rows are the choices.
                            while (fundRiskQuery.nextRow()) {
                                // Grouping only compares with the previous row, so rows must
                                // arrive ordered by question number. Numbers 1,1,2 give two
                                // groups, the first with two options, while 1,2,1 give three
                                // groups.
                                if (group == null || !group.getCode().equals(fundRiskQuery.getQuestionNo())) {
                                    group = new BankGroup(fundRiskQuery.getQuestionNo(), fundRiskQuery.getInfoByParam("qu_text"));
                                    localArrayList1.add(group);
                                }
                                // Each row becomes one option of its question, in row order, which
                                // RiskAnswerSubmitListener later looks up by the selected spinner
                                // position.
                                group.getItems().add(new RiskOption(fundRiskQuery.getInfoByParam("qu_choice"), fundRiskQuery.getChoiceText(),
                                        fundRiskQuery.getChoiceScore(), fundRiskQuery.getRemark()));
                            }
                            FundFengxianActivity.showQuestions(this.activity, localArrayList1);
                            break;
                        }
                        this.activity.warningTitle = "试卷试题存在错误！";
                        this.activity.showDialog(3);
                        break;
                    // Function 28307 answers the submitted paper; its remark tells the level.
                    case 28307:
                        this.activity.warningTitle = new FundSetRiskPacket(arrayOfByte).getRemark();
                        this.activity.showDialog(3);
                        break;
                    default:
                        break;
                }
            } else {
                // On a failed reply only the error text is shown, and no case above runs.
                this.activity.showMessage(localNetworkEvent.getErrorInfo());
            }
        }
    }

    final FundFengxianActivity activity;
}
