/*
 * Risk assessment screen. On start it asks for the client type and then the question paper through
 * FundRiskHandler. The returned groups become one row per question, each with a spinner of
 * options, followed by a submit button. The static accessors let outside helpers such as the
 * handler and the submit listener run the private steps and read the spinners and handler.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.List;

import unnamed.BankGroup;
import unnamed.FundRiskHandler;
import unnamed.RequestHelper;
import unnamed.RiskAnswerSubmitListener;
import unnamed.RiskOption;

/**
 * @Description:基金风险测评页面 
 */
public class FundFengxianActivity extends AbstractActivity {
	private LinearLayout container = null;
	public String clientType;
	/**
	 * Indexed like the groups list, so spinners[q] holds the answer for group q.
	 */
	private Spinner[] spinners = null;
	private Handler handler = new FundRiskHandler(this);

	@Override
	public void initContent(Bundle bundle) {

		setContentView(R.layout.trade_fund_fengxian_activity);
		container = (LinearLayout) findViewById(R.id.fengxianlayout);

		// Passing null starts with the user info query.
		applyFundCode(null);
	}

	@Override
	public CharSequence getAppTitle() {
		return this.getResources().getString(R.string.ft_fengxian);
	}

	/**
	 * Risk assessment page; questions arrive through showQuestions and are built as one spinner
	 * per question. Without a client type the user info (415) is asked first; its handler comes
	 * back here with the type, for which the paper (28308) is asked.
	 */
	private void applyFundCode(String clientType) {
		showLoadingDialog();
		if (clientType == null) {
			RequestHelper.queryUserInfo(handler);
		} else {
			RequestHelper.queryFundRisk(clientType, handler);
		}
	}

	/**
	 * Each group inflates one item view labelled "code. name", whose spinner lists the options as
	 * "choice. text". The views are appended to container in list order. The submit button goes
	 * last, with weight 1 and a 5 px top margin, and its listener receives the same groups list.
	 */
	private void buildQuestionForm(List<BankGroup> groups) {
		spinners = new Spinner[groups.size()];
		BankGroup group;
		for (int q = 0; q < groups.size(); q++) {
			group = groups.get(q);
			View view = LayoutInflater.from(this).inflate(
					R.layout.trade_fund_fengxian_item, null, true);
			TextView qtext = (TextView) view
					.findViewById(R.id.questiontext);
			Spinner spinner = (Spinner) view
					.findViewById(R.id.answer_spinner);
			qtext.setText(group.getCode() + ". " + group.getName());
			CharSequence[] items;
			items = new CharSequence[group.getItems().size()];
			int size = group.getItems().size();
			RiskOption o;
			for (int r = 0; r < size; r++) {
				o = group.getItems().get(r);
				items[r] = o.getChoice() + ". " + o.getChoiceText();
			}
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
					this.getApplicationContext(),
					R.layout.trade_fund_spinner_item, items);

			adapter
					.setDropDownViewResource(R.layout.winner_spinner_dropdwon_item);
			spinner.setAdapter(adapter);
			spinners[q] = spinner;
			container.addView(view);
		}

		Button submit = new Button(FundFengxianActivity.this);
		submit.setText("提交风险评测");
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		param.setMargins(0, 5, 0, 0);
		submit.setLayoutParams(param);
		container.addView(submit);
		submit.setOnClickListener(new RiskAnswerSubmitListener(this, groups));
	}

	/**
	 * Each static helper below only forwards to, or reads, a private member of the given activity.
	 */
	public static void setClientType(FundFengxianActivity activity, String clientType) {
		activity.applyFundCode(clientType);
	}

	public static void showQuestions(FundFengxianActivity activity, List groups) {
		activity.buildQuestionForm(groups);
	}

	public static Spinner[] getSpinners(FundFengxianActivity activity) {
		return activity.spinners;
	}
	public static Handler getHandler(FundFengxianActivity activity){
		return activity.handler;
	}
}
