package unnamed;

/**
 * Type of VideoListItem's unused constructor argument; callers pass null.
 */
public class VideoListItemAccess {
}
