/*
 * Holds the name, URL and position of one entry in VideoListActivity's video list, together with
 * the owning activity. The public constructor ignores its access argument.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.other.VideoListActivity;

public class VideoListItem {
	
	final VideoListActivity activity;
	String name;
	String url;
	int position;

	private VideoListItem(VideoListActivity activity) {
		this.activity = activity;
	}

	public VideoListItem(VideoListActivity activity, VideoListItemAccess access) {
		this(activity);
	}

	public String getName() {
		return name;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPosition() {
		return position;
	}
}
