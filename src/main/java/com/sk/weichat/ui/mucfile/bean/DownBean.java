package com.sk.weichat.ui.mucfile.bean;

/**
 * 一个文件的下载状态。state: 0 未下载, 1 正在下载, 2 已暂停, 5 下载完成, 3 下载失败。
 * cur / max 是已下载和总共的字节数。
 */
public class DownBean {
    public String url;
    public int state;
    public long cur;
    public long max;

    public DownBean(String url) {
        this.url = url;
    }
}
