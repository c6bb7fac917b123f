// Stand-in for Zego Express (a native real-time audio/video engine on a phone): accepts the calls and reports nothing. Constants.
package im.zego.zegoexpress.constants;

public enum ZegoLanguage { ENGLISH, CHINESE }
