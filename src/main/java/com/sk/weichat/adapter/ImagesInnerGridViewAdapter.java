/*
 * Fills a grid with the images of a circle post, one square cell per resource, loading each
 * original URL into a SquareCenterImageView.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selmeria.utils.imageutil.ImageUtil;
import com.sk.weichat.R;
import com.sk.weichat.bean.circle.PublicMessage;
import com.sk.weichat.view.SquareCenterImageView;

import java.util.List;

/**
 * 用于显示朋友圈图片
 */
public class ImagesInnerGridViewAdapter extends BaseAdapter {
    private List<PublicMessage.Resource> mDatas;
    private Context mContext;

    ImagesInnerGridViewAdapter(Context mContext, List<PublicMessage.Resource> datas) {
        this.mContext = mContext;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // The grid shows at most nine cells: with 12 resources, getCount returns 9 and the last
        // three are never bound.
        if (mDatas.size() >= 9) {
            return 9;
        }
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // The holder is created once per inflated cell and stored as its tag, so recycled cells
        // skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.row_mu_normal, parent, false);
            holder.imageView = view.findViewById(R.id.muc_normal);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each bind loads the original image, not a thumbnail, sized 150 by 150, with default_gray
        // as the placeholder.
        ImageUtil.loadWH(mContext, holder.imageView, mDatas.get(position).getOriginalUrl(), R.drawable.default_gray, 150, 150);
        return view;
    }

    static class ViewHolder {
        SquareCenterImageView imageView;
    }
}
