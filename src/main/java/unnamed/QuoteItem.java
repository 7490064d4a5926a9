/*
 * Public fields that callers fill and read directly; texts arrive preformatted and colors as int
 * values.
 */
package unnamed;

/**
 * 首页指数卡片中一个指数的显示数据
 */
public class QuoteItem {
	public String code;
	public String name;
	public String codeText;
	public String priceText;
	public String changeText;
	public String percentText;
	public float previousClose;
	public int nameColor;
	public int codeColor;
	public int priceColor;
}
