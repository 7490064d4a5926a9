package unnamed;

import android.app.Activity;

/**
 * The Class ComponentFactory create the ThemeStyle Object.
 */
public class ComponentFactory {

	/** The activity which uses the components. */
	Activity activity;

	/**
	 * Instantiates a new component factory.
	 * 
	 * @param activity
	 *            the activity which uses the components.
	 */
	public ComponentFactory(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Creates a ThemeStyle object.
	 * 
	 * @param themeIndex
	 *            the index of the theme.
	 * @return the ThemeStyle object.
	 */
	public ThemeStyle createComponent(int themeIndex) {

		ThemeStyle theme = null;

		// Index 1 and 2 select the skins; every other index falls back to the base ThemeStyle.
		switch (themeIndex) {
		case 1:
			theme = new Skin1Style(this);
			break;
		case 2:
			theme = new Skin2Style(this);
			break;
		default:
			theme = new ThemeStyle(this);
			break;
		}
		return theme;
	}
}
