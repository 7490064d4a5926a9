/*
 * Describes one menu entry with an id, a title given as text or as a string resource, a position
 * and an optional tag.
 */
package unnamed;

import android.content.Context;

public class MenuItem2 {
    /**
     * Both non-empty constructors set this to the title resource id, so the resource id also
     * serves as the item id.
     */
    public int itemId;
    public int titleResId;
    public String title;
    public int index;
    public Object tag = null;

    public MenuItem2() {
    }

    public MenuItem2(int titleResId, int index) {
        this.titleResId = titleResId;
        this.index = index;
        this.itemId = titleResId;
    }

    public MenuItem2(int titleResId, String title, int index, int tag) {
        this.title = title;
        this.index = index;
        // The int tag is autoboxed to an Integer before it is stored in the Object field.
        this.tag = tag;
        this.titleResId = titleResId;
        this.itemId = titleResId;
    }

    /**
     * Literal text wins over the resource, so the resource is only looked up when title is null.
     */
    public CharSequence getTitle(Context context) {
        return title != null ? title : context.getResources().getString(titleResId);
    }

    public Object getTag() { return tag; }

    @Override
    public String toString() {
        return titleResId + " menu";
    }

}
