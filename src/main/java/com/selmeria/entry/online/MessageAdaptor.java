/*
 * Shows the presenter's chat messages as list rows, reading the size and items from
 * OnLinePresenter on every call, so it always reflects the presenter's current list. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag. It styles each row by message
 * type: type 0 shows the sender's name and the text, and type 1 hides the name and shows an entry
 * notice.
 */
package com.selmeria.entry.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.entry.gwy.R;
import com.selmeria.entry.online.model.OnlineMessage;

public class MessageAdaptor extends BaseAdapter{

    private Context mContext;
    private OnLinePresenter mOnLinePresenter;


    public MessageAdaptor(Context context,OnLinePresenter onLinePresenter) {
        this.mContext = context;
        this.mOnLinePresenter = onLinePresenter;
    }

    @Override
    public int getCount() {
        // The count is not cached, so after the presenter's list changes, the adapter must be
        // notified before the list redraws.
        return mOnLinePresenter.getMessages().size();
    }

    @Override
    public OnlineMessage getItem(int position) {
        return mOnLinePresenter.getMessages().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when messages are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder = null;

        // A row is inflated only when there is no recycled view, and the holder is stored in the
        // tag so later reuse skips the findViewById lookups.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_online_message, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }


        OnlineMessage message = getItem(position);

        switch (message.getType()) {
            case 0:
                //这是一个普通的文本类信息
                viewHolder.llContent.setBackgroundResource(R.drawable.shape_normal_barrage);
                viewHolder.tvName.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(message.getContent());

                break;

            case 1:
                //这是用户进入聊天室
                viewHolder.llContent.setBackgroundResource(R.drawable.shape_come_barrage);
                viewHolder.tvName.setVisibility(View.GONE);
                // The content must contain a hyphen, and only the second segment is shown: "7-Tom"
                // gives "Tom 进入直播间", and "7-Tom-x" also gives "Tom".
                viewHolder.tvContent.setText(message.getContent().split("-")[1] + " 进入直播间");

                break;
        }

        // The name text is set for every type, including entry rows where it is hidden.
        viewHolder.tvName.setText(message.getFromUserName() + "：");

        return convertView;

    }

    /**
     * Holds the three child views, found once for each inflated row.
     */
    public class ViewHolder {

        TextView tvName;
        TextView tvContent;
        LinearLayout llContent;


        public ViewHolder(View itemView) {

            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
