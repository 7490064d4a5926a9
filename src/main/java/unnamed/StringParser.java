/*
 * Splits configuration strings. extractGroups returns the contents of each parenthesised run of
 * digits, '|' and ':'; for example, "(1|2)x(3:4)" gives ["1|2", "3:4"]. The field parsers split on
 * '|', then on commas: "a,b|c" gives left ["a", "b"] and right ["c"].
 */
package unnamed;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringParser {
	public static String[] extractGroups(String groupString) {
		// 取出每对括号中由数字、'|'、':' 组成的内容
		Pattern pattern = Pattern.compile("\\(([\\d|:]+)\\)");
		Matcher matcher = pattern.matcher(groupString);
		ArrayList<String> result = new ArrayList<String>();
		while (matcher.find()) {
			result.add(matcher.group(1));
		}
		return result.toArray(new String[result.size()]);
	}

	public static String[] parseLeftFields(String fields){
		return fields.split("\\|")[0].split(",");
	}

	public static String[] parseRightFields(String fields){
		// Input with nothing after '|' (for example "a" or "a|") makes split return one element,
		// so [1] throws ArrayIndexOutOfBoundsException.
		return fields.split("\\|")[1].split(",");	
	}
}
