/*
 * Lays out up to four square tiles of a group avatar: size gives the tile scale, offset turns a
 * tile index into pixel x and y from that scale, and rotation gives every tile angle 0.
 */
package com.sk.weichat.view.circularImageView;

/**
 * 群头像拼图的布局：最多 4 张小图，按 2×2 排列（1 张占满，2 张居中一行）。
 */
public class JoinLayout {

    /** 最多拼几张 */
    public static int max() {
        return 4;
    }

    /** count 张时小图相对整图的缩放：{scale} */
    public static float[] size(int count) {
        return new float[]{count <= 1 ? 1f : 0.5f};
    }

    /** 第 index 张小图的位移（px 是整图边长） */
    public static float[] offset(int count, int index, float px, float[] size) {
        float cell = px * size[0];
        if (count <= 1) {
            return new float[]{0f, 0f};
        }
        float x = (index % 2) * cell;
        float y = (index / 2) * cell;
        if (count == 2) {
            y = (px - cell) / 2f;
        } else if (count == 3 && index == 2) {
            // With count 3 and px 100, cell is 50, so index 2 moves from x 0 to x 25, centred
            // under the top pair.
            x = (px - cell) / 2f;
        }
        return new float[]{x, y};
    }

    /** 每张小图的旋转角度 */
    public static float[] rotation(int count) {
        return new float[Math.max(count, 1)];
    }
}
