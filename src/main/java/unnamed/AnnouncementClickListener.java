/*
 * Opens detail for a tapped announcement: the row's tag holds its list index, which moves the
 * owner's packet cursor and picks title, date and serial number.
 */
package unnamed;

import android.view.View;

class AnnouncementClickListener implements View.OnClickListener {
    final AnnouncementModule owner;

    AnnouncementClickListener(AnnouncementModule owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        int index = (Integer) v.getTag();
        owner.serialNoPacket.setIndex(index);
        ActivityNavigator.openDisplayDetail(owner.activity, "", owner.titles.get(index), owner.dates
                .get(index), owner.serialNos.get(index));
    }
}
