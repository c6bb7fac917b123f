// Stand-in for ShareSDK (shares through other apps and a vendor service on a phone): a share target. share() keeps the parameters and sends nothing; the listener is never called.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private PlatformActionListener listener;
    private ShareParams lastShare;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        lastShare = params;
    }

    /** (Stand-in only) the parameters of the last share, or null. */
    public ShareParams getLastShare() {
        return lastShare;
    }

    public static class ShareParams {
        private int shareType;
        private Bitmap imageData;
        private String title;
        private String text;
        private String url;

        public void setShareType(int shareType) { this.shareType = shareType; }
        public int getShareType() { return shareType; }
        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
        public Bitmap getImageData() { return imageData; }
        public void setTitle(String title) { this.title = title; }
        public String getTitle() { return title; }
        public void setText(String text) { this.text = text; }
        public String getText() { return text; }
        public void setUrl(String url) { this.url = url; }
        public String getUrl() { return url; }
    }
}
