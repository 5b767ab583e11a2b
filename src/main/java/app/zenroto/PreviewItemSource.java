package app.zenroto;

import java.util.List;

import bean.TaskVO;

/**
 * The tasks a preview screen pages through. A source gives its tasks either by overriding
 * getItems or by overriding loadItems, which getItems returns by default.
 */
public abstract class PreviewItemSource {

    /** Position of the task the preview opens on. */
    public abstract int getStartIndex();

    public List<TaskVO> getItems() {
        return loadItems();
    }

    /** The tasks of this source; null when there are none. */
    public List<TaskVO> loadItems() {
        return null;
    }

    /**
     * Asks for more tasks after the last one. Returns true when a load started and callback will
     * receive the page, false when there is nothing more to load.
     */
    public abstract boolean loadMore(ListResultCallback callback);
}
