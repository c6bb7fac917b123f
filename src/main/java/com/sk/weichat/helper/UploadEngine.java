package com.sk.weichat.helper;

import com.sk.weichat.bean.message.ChatMessage;

/**
 * The upload of a chat message's file.
 */
public class UploadEngine {

    /** Result of an upload, delivered on the main thread. */
    public interface ImFileUploadResponse {
        /** The file is on the server at url; the message now carries that address. */
        void onSuccess(String url, ChatMessage message);

        /** The upload failed with the given reason. */
        void onFailure(String msg, ChatMessage message);
    }
}
