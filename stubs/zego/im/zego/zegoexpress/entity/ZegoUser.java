// Stand-in for Zego Express (a native real-time audio/video engine on a phone): accepts the calls and reports nothing. A room member.
package im.zego.zegoexpress.entity;

public class ZegoUser {
    public String userID;
    public String userName;

    public ZegoUser(String userID, String userName) {
        this.userID = userID;
        this.userName = userName;
    }
}
