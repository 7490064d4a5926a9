package unnamed;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {
	/** Wheel items count */
    public int getItemCount();
 
    /** Wheel maximum value length */
    public int getMaximumLength();
    
    /** Wheel item value */
    public String getItem(int index);
}
