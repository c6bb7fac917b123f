// Stand-in for Zego Express (a native real-time audio/video engine on a phone): accepts the calls and reports nothing. Video options.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;

public class ZegoVideoConfig {
    public ZegoVideoConfigPreset preset;

    public ZegoVideoConfig(ZegoVideoConfigPreset preset) {
        this.preset = preset;
    }
}
