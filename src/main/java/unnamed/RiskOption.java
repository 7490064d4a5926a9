package unnamed;

/**
 * One choice of a risk questionnaire question (a FundRiskQuery row: qu_choice, choice_text,
 * choice_score, remark).
 */
public class RiskOption {
	private String choice;
	private String choiceText;
	/**
	 * The score is held as text exactly as passed in; nothing here checks that it is numeric.
	 */
	private String choiceScore;
	private String remark;
	/**
	 * Arguments follow the row's column order; all four are stored as given, nulls included.
	 */
	public RiskOption(String choice, String choiceText, String choiceScore, String remark) {
		this.choice = choice;
		this.choiceText = choiceText;
		this.choiceScore = choiceScore;
		this.remark = remark;
	}
	public String getChoice() {
		return choice;
	}
	public String getChoiceText() {
		return choiceText;
	}
	public String getChoiceScore() {
		return choiceScore;
	}
	public String getRemark() {
		return remark;
	}
}
