/*
 * Keeps the poster's avatar URL, name and description fixed from construction, while the page's
 * source URL, collect count and item list are filled in afterwards through setters. Each
 * MediaItemData likewise fixes its two URLs and carries two mutable flags, and isSame lets callers
 * match items without relying on object identity.
 */
package selnevia.instagram.video.downloader.photo.data;

import android.text.TextUtils;

import java.util.List;

/**
 * Media found on the page open in the in-app browser: who posted it, the page's source URL, and
 * the items offered in the select dialog.
 */
public final class BrowserMediaBean {
    private final String headUrl;
    private final String userName;
    private final String describe;
    /**
     * Stays null until setSourceUrl runs, and collectNum stays 0 until its setter runs.
     */
    private String sourceUrl;
    private int collectNum;
    /**
     * Null until setMediaItemList runs; the getter hands back this same list object, so edits made
     * through it show in this bean.
     */
    private List<MediaItemData> mediaItemList;

    public BrowserMediaBean(String headUrl, String userName, String describe) {
        this.headUrl = headUrl;
        this.userName = userName;
        this.describe = describe;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getDescribe() {
        return this.describe;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public int getCollectNum() {
        return this.collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public List<MediaItemData> getMediaItemList() {
        return this.mediaItemList;
    }

    public void setMediaItemList(List<MediaItemData> mediaItemList) {
        this.mediaItemList = mediaItemList;
    }

    @Override
    public String toString() {
        // The item list prints through each MediaItemData's own toString, so every item's URLs and
        // flags appear in the output.
        return "BrowserMediaBean(headUrl=" + this.headUrl + ", userName=" + this.userName + ", describe=" + this.describe
                + ", sourceUrl=" + this.sourceUrl + ", collectNum=" + this.collectNum + ", mediaItemList=" + this.mediaItemList + ")";
    }

    /**
     * One image or video of the page. complete means it is already downloaded; select means it is
     * ticked in the dialog.
     */
    public static final class MediaItemData {
        private final String displayUrl;
        private final String videoUrl;
        /**
         * Both flags start false for a new item and change only through their setters.
         */
        private boolean complete;
        private boolean select;

        public MediaItemData(String displayUrl, String videoUrl) {
            this.displayUrl = displayUrl;
            this.videoUrl = videoUrl;
        }

        public String getDisplayUrl() {
            return this.displayUrl;
        }

        public String getVideoUrl() {
            return this.videoUrl;
        }

        public boolean isComplete() {
            return this.complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public boolean isSelect() {
            return this.select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /** The same item when both the display URL and the video URL match. */
        public boolean isSame(MediaItemData other) {
            // TextUtils.equals counts two nulls as equal, so two images with the same display URL
            // and no video URL (null in both) match, while a null video URL against a non-null one
            // does not.
            return other != null && TextUtils.equals(this.displayUrl, other.displayUrl) && TextUtils.equals(this.videoUrl, other.videoUrl);
        }

        @Override
        public String toString() {
            return "MediaItemData(displayUrl=" + this.displayUrl + ", videoUrl=" + this.videoUrl + ", complete=" + this.complete
                    + ", select=" + this.select + ")";
        }
    }
}
