package unnamed;

/**
 * Wheel text listener.
 */
public interface WheelTextListener {
    /**
     * Notifies text has been changed
     * @param newText the new text for wheel
     */
    void onTextChanged(CharSequence newText);
}
