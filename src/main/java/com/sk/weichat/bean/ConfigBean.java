package com.sk.weichat.bean;

/**
 * The IM config the config endpoint returns: the server addresses the endpoints are built from
 * (see com.sk.weichat.AppConfig) and a few switches.
 */
public class ConfigBean {
    /** Base address of the IM api, ending in '/'. */
    private String apiUrl;
    /** Base address of file uploads; the api address when empty. */
    private String uploadUrl;
    /** Base address of avatars; the api address when empty. */
    private String downloadAvatarUrl;
    private String xmppHost;
    private String xmppDomain;
    private int xmppPort;
    private String jitsiServer;
    /** Cluster area of this client. */
    private String address;
    /** 1 when the server runs as a cluster and wants the client's area with the login. */
    private int isOpenCluster;
    /** Non-empty when the server has switched Android clients off. */
    private String androidDisable;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getDownloadAvatarUrl() {
        return downloadAvatarUrl;
    }

    public void setDownloadAvatarUrl(String downloadAvatarUrl) {
        this.downloadAvatarUrl = downloadAvatarUrl;
    }

    public String getXmppHost() {
        return xmppHost;
    }

    public void setXmppHost(String xmppHost) {
        this.xmppHost = xmppHost;
    }

    public String getXmppDomain() {
        return xmppDomain;
    }

    public void setXmppDomain(String xmppDomain) {
        this.xmppDomain = xmppDomain;
    }

    public int getXmppPort() {
        return xmppPort;
    }

    public void setXmppPort(int xmppPort) {
        this.xmppPort = xmppPort;
    }

    public String getJitsiServer() {
        return jitsiServer;
    }

    public void setJitsiServer(String jitsiServer) {
        this.jitsiServer = jitsiServer;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsOpenCluster() {
        return isOpenCluster;
    }

    public void setIsOpenCluster(int isOpenCluster) {
        this.isOpenCluster = isOpenCluster;
    }

    public String getAndroidDisable() {
        return androidDisable;
    }

    public void setAndroidDisable(String androidDisable) {
        this.androidDisable = androidDisable;
    }
}
