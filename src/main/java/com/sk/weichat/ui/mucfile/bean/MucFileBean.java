/*
 * Describes one shared file plus its local download state and progress. It is Serializable so
 * screens can pass it as the "data" Intent extra. Its url is the key DownManager uses for
 * downloads.
 */
package com.sk.weichat.ui.mucfile.bean;

import java.io.Serializable;

/**
 * 群文件：一个共享文件（share/find 的一项），也用于个人文件夹和聊天里的文件。
 * type: 1 图片, 2 音频, 3 视频, 4 ppt, 5 excel, 6 word, 7 压缩包, 8 txt, 9 其他, 10 pdf, 11 apk。
 * state 是本地下载状态（见 DownBean）。
 */
public class MucFileBean implements Serializable {
    private String shareId;
    private String userId;
    private String nickname;
    private String name;
    private String url;
    /**
     * Stored as int, so sizes are limited to about 2 GB.
     */
    private int size;
    /**
     * 0 means unset; the detail screen then derives the type from the name.
     */
    private int type;
    /** 上传时间（秒） */
    private long time;
    /**
     * Local state, not part of the server data; it uses DownBean's numbering.
     */
    private int state;
    private int progress;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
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

    /** 文件大小（字节） */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /** 文件大小（字节），超出 int 的部分被截去 */
    public void setSize(long size) {
        this.size = (int) size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
