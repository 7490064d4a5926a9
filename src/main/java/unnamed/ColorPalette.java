package unnamed;

public class ColorPalette {
    public static int colorGrey = 0xFF737E85;
    public static int colorShade = 0x75000000;
    public static int colorWhite = 0xFFFFFFFF;      // White
    
    public static int colorLightGrey = 0xFFEDD927;
    public static int colorSilver = 0xFFC20A0B;
    
    public static int colorDarkBlue = 0xFF097C25;
    public static int colorBlack = 0xFF000000;       // Black
    public static int colorNavy = 0xFF00213F;
    
    public static int colorSteelBlue = 0xFF132155;
    public static int colorSlate = 0xFF1F518A;
    
    public static int colorIvory = 0xFFFFFFFF;
    
    public static int colorPale = 0xFF5E6FB0;
    public static int colorSnow = 0xFFFFFFFF;
    
    public static int colorOrange = 0xFFF2E400;
    
    // Gradient pair
    public static int[] gradientPair = new int[]{0xFFF00000, 0xFF109A01};
    
    // Semi-transparent
    public static int colorShadow = 0xBB000000;
    public static int colorMuted = 0xFF91A5C6;
    
    public static int colorSlateAlt = 0xFF1F518A;
    public static int colorSteelAlt = 0xFF132155;
    
    // Chart color sets
    public static final int[] sequenceWarm = new int[]{0xFFFFFF00, 0xFF00FF00, 0xFF008AFF};
    public static final int[] sequenceCool = new int[]{0xFFFFFF00, 0xFF00FF00, 0xFF0000FF};
    
    /**
     * Get color for stock price change
     * @param changeValue the change value
     * @param compareValue the value to compare against
     * @return color constant
     */
    public static int getChangeColor(float changeValue, float compareValue) {
        int colorBg13Hex = 0xFF84868C;  // neutral
        if (changeValue != 0) {
            int compare = Float.compare(changeValue, compareValue);
            if (compare > 0) {
                colorBg13Hex = 0xFFB71313;  // gain
            } else if (compare != 0) {
                colorBg13Hex = 0xFF178C0A;  // loss
            }
        }
        return colorBg13Hex;
    }
    
    /**
     * Get color for sum calculations
     * @param v1 value 1
     * @param v2 value 2
     * @param v3 value 3
     * @param v4 value 4
     * @param v5 value 5
     * @param b1 subtract value 1
     * @param b2 subtract value 2
     * @param b3 subtract value 3
     * @param b4 subtract value 4
     * @param b5 subtract value 5
     * @return color constant
     */
    public static int getSumColor(int v1, int v2, int v3, int v4, int v5,
                                  int b1, int b2, int b3, int b4, int b5) {
        // Color depends only on the sign of the total: for example 3+0+0+0+0 minus 1+1+0+0+0 gives
        // 1, the gain color.
        int sum = v1 + v2 + v3 + v4 + v5 - (b1 + b2 + b3 + b4 + b5);
        int result = 0xFFFFFFFF;
        if (sum != 0) {
            result = (sum > 0) ? 0xFFB71313 : 0xFF178C0A;
        }
        return result;
    }
    
    /**
     * Get color for price based on percentage string
     * @param percentStr percentage string (e.g. "1.25%")
     * @return color constant
     */
    public static int getPercentColor(String percentStr) {
        float value = 0;
        if (percentStr != null) {
            String numStr = percentStr.endsWith("%") 
                ? percentStr.substring(0, percentStr.length() - 1) 
                : percentStr;
            try {
                value = Float.parseFloat(numStr);
            } catch (Exception ignored) {
            }
        }
        
        int result = 0xFFFFFFFF;
        if (value != 0) {
            result = (value > 0) ? 0xFFB71313 : 0xFF178C0A;
        }
        return result;
    }
    
    /**
     * Get color for stock price change on black background
     * @param changeValue the change value
     * @param compareValue the value to compare against
     * @return color constant
     */
    public static int getChangeColorOnBlack(float changeValue, float compareValue) {
        int colorBg13Hex = 0xFF000000;  // neutral
        if (changeValue != 0) {
            int compare = Float.compare(changeValue, compareValue);
            if (compare > 0) {
                colorBg13Hex = 0xFFB71313;  // gain
            } else if (compare != 0) {
                colorBg13Hex = 0xFF178C0A;  // loss
            }
        }
        return colorBg13Hex;
    }
}
