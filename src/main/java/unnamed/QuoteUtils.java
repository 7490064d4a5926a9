/*
 * Static helpers for quote and trade screens. They cover decimal-safe add and subtract, digit and
 * version checks, and reading asset and raw-resource bytes. They also turn table packets into
 * string arrays, parse integers, key-value strings and code infos, and format amounts, volumes,
 * percents, times and dates with 万 and 亿 units. requestQuote reads the current page's account map
 * and, when no map exists yet, starts a holder query. The two DecimalFormat fields are shared by
 * every caller.
 */
package unnamed;

import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.DataSet;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class QuoteUtils {

	/**
	 * Going through Double.toString avoids binary rounding, so 0.1 and 0.2 add to 0.3 rather than
	 * 0.30000000000000004.
	 */
	public static double addDecimal(double v1,double v2){   
		BigDecimal b1 = new BigDecimal(Double.toString(v1));   
		BigDecimal b2 = new BigDecimal(Double.toString(v2));   
		return b1.add(b2).doubleValue();   
		}   


		public static double subtractDecimal(double v1,double v2){   
		BigDecimal b1 = new BigDecimal(Double.toString(v1));   
		BigDecimal b2 = new BigDecimal(Double.toString(v2));   
		return b1.subtract(b2).doubleValue();   
		}   


	/**
	 * A null or empty string gives false. Each byte of the default-charset encoding must lie in
	 * '0'..'9', so any multi-byte character fails.
	 */
	public static boolean isDigits(String s) {
		boolean result = false;
		if(s!=null&&s.length()>0){
			result = true ;
			byte [] c = s.getBytes();
			for(int i=0;i<c.length;i++){
				if(c[i]<'0'||c[i]>'9'){
					result = false ;
					break;
				}
				
			}
		}
		return result ;
	}
	
	
	// 读取assets中的tt.bks
	public static byte[] loadAssetBytes(){
		byte[] result = null;
		InputStream open;
		try {
			open = WinnerApplication.getInstance().getResources().getAssets().open("tt.bks");
			result = readAllBytes(open);
		} catch (IOException e1) {
			e1.printStackTrace();
			return result;
		}
		try {
			open.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
		
	}
	
	/**
	 * Returns 0 when either version is null or empty. The shorter version is padded with "0"
	 * segments, and the first unequal segment decides the result: "1.2" against "1.10" gives 2 -
	 * 10 = -8, and "2" against "2.0" gives 0. A non-numeric segment throws NumberFormatException.
	 */
	public static int compareVersion(String nv,String ov){
		
		if(ov==null||"".equals(ov))
			return 0;
		if(nv==null||"".equals(nv))
			return 0;
		
		String[] nvs = nv.split("\\.");
		String[] overs = ov.split("\\.");
		if(nvs.length<overs.length){
			String[] nnvs = new String[overs.length];
			System.arraycopy(nvs, 0, nnvs, 0, nvs.length);
			for(int i=nvs.length;i<nnvs.length;i++){
				nnvs[i] = "0";
			}
			nvs = nnvs ;
		}else if(nvs.length>overs.length){
			String[] nnvs = new String[nvs.length];
			System.arraycopy(overs, 0, nnvs, 0, overs.length);
			for(int i=overs.length;i<nnvs.length;i++){
				nnvs[i] = "0";
			}
			overs = nnvs ;
		}
		for (int i = 0; i < overs.length; i++) {
			int unv = Integer.valueOf(nvs[i]);
			int uold =  Integer.valueOf(overs[i]);
		   if(unv!=uold){
			   return unv-uold ;
		   }
		}
		return 0 ;
	}
	
	
	/**
	 * The answer's rows, each as its values in column order.
	 */
	public static String[][] rowsOf(TablePacket answer) {
		// The data set is read with 1-based row and column indices, while the array is 0-based.
		DataSet data = answer.getAnsDataObj();
		String[][] rows = new String[data.getRowCount()][data.getColumnCount()];
		for (int i = 0; i < rows.length; i++)
			for (int j = 0; j < rows[i].length; j++)
				rows[i][j] = data.getString(i + 1, j + 1);
		return rows;
	}

	/**
	 * A trimmed, lower-cased string with a "0x" prefix has the prefix dropped and the rest read in
	 * base 16, so "0x12" gives 18. Any parse failure gives defaultValue.
	 */
	public static int parseIntOrDefault(String s , int defaultValue){
		if(s==null||s.trim().length()==0)
			return defaultValue ;
		s = s.trim().toLowerCase() ;
		// A bare "0x" has no digits, so it goes straight to the default.
		if(s.length()==0||s.equals("0x"))
			return defaultValue ;
		try{
			if(s.startsWith("0x")){
				return Integer.parseInt(s.substring(2), 16);
			}
			return Integer.parseInt(s);
		}catch(Exception e){}
		return defaultValue ;
	}
	
	public static byte[] readLicenseBytes(){
		InputStream open = WinnerApplication.getInstance().getResources().openRawResource(R.raw.client_license_unlimit);
		byte[] readAllBytes = readAllBytes(open);
		try {
			open.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return readAllBytes ;
	}
	
	/**
	 * Copies the stream in 100-byte chunks until read returns 0 or -1. The caller still owns the
	 * input stream and closes it.
	 */
	private static byte[] readAllBytes(InputStream es){
		int readCount = 0 ;
		byte[] result ;
		byte[] buff = new byte[100];
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			while((readCount = es.read(buff, 0, buff.length))>0){
				baos.write(buff, 0, readCount);
			}
			result = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			result = buff ;
		}finally{
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result ;
	}
	
 
	
	
	/**
	 * Shared by every caller through getDecimalFormat. DecimalFormat is not synchronized.
	 */
	private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
	/**
	 * Formats 0.1234 as "12.34%".
	 */
	private static DecimalFormat percentFormat = new DecimalFormat("0.00%");
	
	
	/**
	 * Turns "-5" into "5". A lone "-" is returned unchanged because at least two characters are
	 * required.
	 */
	public static String stripMinus(String str){
		if(str!=null&&str.length()>1&&str.startsWith("-")){
			return str.substring(1) ;
		}
		return str ;
	}
	
	/**
	 * Only a String argument can match, since String.equals needs a String. Any other value gives
	 * "".
	 */
	public static CharSequence mapMarketCode(CharSequence cs){
		if("1".equals(cs))
			return "沪A";
		if("2".equals(cs))
			return "深A";
		if("D".equals(cs))
			return "沪B";
		if("H".equals(cs))
			return "深B";
		
		return "";
	}
	
	public static boolean isMarketFlag(int marketIndex){
		if(32768 == MarketTypeUtils.MakeMarket(marketIndex)){
			return true ;
		}
		return false ;
	}
	
	
	/**
	 * True when the market part is 4096 with sub-market 0, or when the index lies in 20736..21247
	 * inclusive.
	 */
	public static boolean isSpecialCode(int mindex){
		if((4096 == MarketTypeUtils.MakeMarket(mindex)
				&& MarketTypeUtils.MakeSubMarket(mindex) == 0)||(mindex>=20736&&mindex<=21247)){
			return true ;
		}
		return false ;
	}
	
	public static String formatAmountString(String amount){
		double doubleValue = Double.parseDouble(amount);
		return formatAmount(doubleValue);
	}
	
	/**
	 * Compares by reference, so only the label objects themselves from TradeLabels match. An equal
	 * string built elsewhere gives null.
	 */
	public static String mapCodeType(CharSequence cs){
		if(cs == TradeLabels.labelFirst){
			return "R";
		}
		if(cs == TradeLabels.labelSecond){
			return "U";
		}
		if(cs == TradeLabels.labelThird){
			return "Q";
		}
		if(cs == TradeLabels.labelFourth){
			return "S";
		}
		if(cs == TradeLabels.labelFifth){
			return "T";
		}
		if(cs == TradeLabels.labelSixth){
			return "V";
		}
		return null ;
	}
	
	/**
	 * The width pln counts the dot as well, so pln 3 keeps two decimals. "12.3456" is cut to
	 * "12.34", and a string with no dot gets "." plus pln zeros.
	 */
	private static String padDecimals(int pln,String safenumber){
		String res = safenumber ;
		int index = res.indexOf(".");
		if(index!=-1){
			if(res.length()-index==pln){
				
			}else if(res.length()-index<pln){
				for(int i=0;i<safenumber.length()-index;i++){
					res+="0";
				}
			}else{
				res = res.substring(0, index+pln) ;
			}
		}else{
			res += "." ;
			for(int i=0;i<pln;i++){
				res += "0";
			}
		}
		return res ;
	}
	
	/**
	 * For example, 123456.0 becomes 12.3456, which is cut to "12.34" and given "万". Only values
	 * strictly above 1e4 or 1e8 switch unit, and decimals are truncated, not rounded.
	 */
	public static String formatAmount(double f){
		String result = "";
		if(f>10000){
			if(f>100000000){
				String safenumber = String.valueOf(f/100000000);
				result = padDecimals(3, safenumber);
				result += "亿";
			}else{
				String safenumber = String.valueOf(f/10000);
				result = padDecimals(3, safenumber);
				result += "万";
			}
		}else{
			result = String.valueOf(f);
			result = padDecimals(3, result);
		}
		return result ;
	}
	
	/**
	 * Both bounds are strict, so exactly ±0.001f is not near zero.
	 */
	public static boolean isNearZero(float value){
		if(value<0.001f&&value>-0.001f)
			return true ;
		else{
			return false ;
		}
	}
	
	public static String formatPercent(double percent) {
		return percentFormat.format(percent);
	}

	/**
	 * A unit of 0 or less leaves v unscaled. For example, 123456789 gives "1." plus 123 % 100,
	 * that is "1.23亿"; 105000000 pads its 5 to "1.05亿"; 2500000 gives "250万". Values up to 1e6
	 * stay plain digits, and 0 gives "--".
	 */
	public static String formatVolume(long v, long volumeUnit) {
		if (volumeUnit > 0)
			v = v * volumeUnit;
		if(v==0){
			return "--";
		}
		String txt = v + "";
		if (v > 100000000) {
			txt = v / 100000000 + ".";
			if (v / 1000000 % 100 < 10) {
				txt += "0";
			}
			txt += v / 1000000 % 100 + "亿";
		} else if (v > 1000000) {
			txt = v / 10000 + "万";
		}
		return txt;
	}

	/**
	 * Produces 24-hour HHmmss with no separators, so 9:05:07 becomes "090507".
	 */
	public static String formatTime(Calendar c) {
		String txt = "";
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);
		if (hour < 10) {
			txt += "0" + hour;
		} else {
			txt += hour;
		}

		if (minute < 10) {
			txt += "0" + minute;
		} else {
			txt += minute;
		}

		if (second < 10) {
			txt += "0" + second;
		} else {
			txt += second;
		}

		return txt;
	}

	/**
	 * Produces yyyyMMdd. Calendar.MONTH counts from 0, hence the +1.
	 */
	public static String formatDate(Calendar c) {
		String txt = "";

		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		txt += year;
		if ((month + 1) < 10) {
			txt += "0" + (month + 1);
		} else {
			txt += (month + 1);
		}

		if (day < 10) {
			txt += "0" + day;
		} else {
			txt += day;
		}

		return txt;
	}

	/**
	 * Both separators are regular expressions. "a=1;b=2" split on ";" and "=" gives {a=1, b=2}.
	 * Pieces that do not split into exactly two parts are dropped, including "d=" because split
	 * drops the trailing empty string. For a duplicate key, the later value wins.
	 */
	public static Map<String, String> parseKeyValueMap(String input,
			String splitRegx, String kvRegx) {
		Map<String, String> result = new HashMap<String, String>();
		if (input == null || splitRegx == null || kvRegx == null)
			return result;
		String[] split = splitString(input, splitRegx);
		for (int i = 0; i < split.length; i++) {
			String[] kv = splitString(split[i], kvRegx);
			if (kv != null && kv.length == 2)
				result.put(kv[0], kv[1]);
		}
		return result;
	}

	public static String[] splitString(String input, String splitRegx) {
		String[] result = null;
		if (input != null)
			result = input.split(splitRegx);
		return result;
	}
	
	/**
	 * Expects "<type>-<code>", with the type read by parseIntOrDefault. "0x10-ABC" gives code
	 * "ABC" with type 16, a bad type falls back to 0x1100, and any extra parts are ignored.
	 */
	public static CodeInfo parseCodeInfo(String pValue) {
		if (pValue == null || pValue.length() == 0)
			return null;
		CodeInfo result = null;
		String tmp[] = pValue.split("-");
		if(tmp != null && tmp.length >= 2){
			result = new CodeInfo(tmp[1], QuoteUtils.parseIntOrDefault(tmp[0], 0x1100));
		}
		return result;
	}

	/**
	 * Divides and then rounds to scale decimals, so "123456" with scale 2 and unit 10000 gives
	 * "12.35".
	 */
	public static String formatScaled(String fstr,int scale,long unit){
		double fd = Double.parseDouble(fstr);
		fd = fd/unit ;
		return String.format("%."+scale+"f", fd);
	}
	
	/**
	 * The count of characters before the dot picks the unit: under 5 none, 5 to 8 万, 9 to 11 亿, 12
	 * or more 千亿. So "123456.7" with scale 2 gives "12.35万". A string ending in "-" is returned
	 * unchanged.
	 */
	public static String formatWithUnit(String fstr,int scale,boolean withUnit){
		String result = fstr ;
		if(!result.endsWith("-")) {
			String pUnitString = "";
			long pUnitOfAuci = 1;
			// 根据整数位数确定单位：1、万、亿、千亿
			String sepStr = fstr ;
			long orderOfMagnitude = sepStr.indexOf(".");
			if (orderOfMagnitude < 0)
				orderOfMagnitude = sepStr.length();

			if (orderOfMagnitude < 5) {
				pUnitOfAuci = 1;
				pUnitString = "";
			}
			else if (orderOfMagnitude < 9) {
				pUnitOfAuci = 10000;
				pUnitString = "万";
			}
			else if (orderOfMagnitude < 12) {
				pUnitOfAuci = 100000000;
				pUnitString = "亿";
			} else {
				pUnitOfAuci = 100000000;
				pUnitOfAuci = pUnitOfAuci * 1000;
				pUnitString = "千亿";
			}
			result = formatScaled(fstr, scale, pUnitOfAuci);
			if(withUnit){
				result+=pUnitString ;
			}
		}
		return result ;
	}

	// *=================* 以上是一些工具方法 *=================*

	
	
	/**
	 * The stock account for the exchange type code, or "getting" while the holder query it sends
	 * is on its way to the handler.
	 */
	public static String requestQuote(String code,AbstractActivity activity,Handler handler){
		Map<String, String> map = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getAccountMap();
		if (map == null) {
			activity.showLoadingDialog();
			RequestHelper.sendQueryHolder(handler);
			return "getting";
		}
		return map.get(code);
	}
	/**
	 * Scientific notation is first expanded, because formatWithUnit counts the digits before the
	 * dot. "1.5E7" becomes "15000000.00000000", has 8 integer digits, and with scale 2 ends as
	 * "1500.00万".
	 */
	public static String formatNumber(String str, int scale) {
		String result;
		if (str.contains("E") || str.contains("e")) {

			DecimalFormat df = new DecimalFormat("0.00000000");
			str = df.format(new BigDecimal(str));
		}
		result = formatWithUnit(str, scale, true);
		return result;
	}


	public static DecimalFormat getDecimalFormat() {
		return decimalFormat;
	}

	/**
	 * 返回当天日期，格式为 年/月/日
	 */
	public static String getTodayDate() {
		// Month and day are not zero-padded. MONTH is 0-based, so 1 is added.
		Calendar mCalendar =Calendar.getInstance();
		int month = mCalendar.get(Calendar.MONTH);
		int year = mCalendar.get(Calendar.YEAR);
		int day = mCalendar.get(Calendar.DAY_OF_MONTH);

		return year+"/"+(month+1)+"/"+day;
	}

}
