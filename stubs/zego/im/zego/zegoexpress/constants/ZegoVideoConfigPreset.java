// Stand-in for Zego Express (a native real-time audio/video engine on a phone): accepts the calls and reports nothing. Constants.
package im.zego.zegoexpress.constants;

public enum ZegoVideoConfigPreset { PRESET_180P, PRESET_270P, PRESET_360P, PRESET_540P, PRESET_720P, PRESET_1080P }
