package com.sk.weichat.bean.circle;

/**
 * A post with pictures.
 */
public class PublicMessage {

    /** A picture of a post. */
    public static class Resource {
        private String originalUrl;

        public String getOriginalUrl() {
            return originalUrl;
        }

        public void setOriginalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
        }
    }
}
