/*
 * Pairs display text with a color resource id, as SortCalculator.buildRatioLabel returns it.
 */
package unnamed;

public class ColoredText
{
    public String text;
    public int colorRes;
}
