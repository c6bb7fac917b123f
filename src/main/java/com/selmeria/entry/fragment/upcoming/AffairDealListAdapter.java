/*
 * Shows one pending-work row per list item using the item_upcoming_list layout. The hosting list
 * fragment swaps in a new list through setListData and then redraws the list. Only NeedDealItem
 * entries are drawn. Each one fills the type, title, sender-organisation, sender-name and time
 * views, shows the status view, and hides the gotopc view.
 */
package com.selmeria.entry.fragment.upcoming;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selmeria.common.adapter.CommonPosAdapter;
import com.selmeria.common.utils.CommonViewHolder;
import com.selmeria.common.widget.WaitDialog;
import com.selmeria.entry.fragment.model.NeedDealItem;
import com.selmeria.entry.gwy.R;

import java.util.List;

public class AffairDealListAdapter extends CommonPosAdapter<Object> {
    private int listType;
    private WaitDialog waitDialog;

    public AffairDealListAdapter(Context context, List<Object> datas, int listType) {
        super(context, datas, R.layout.item_upcoming_list);
        this.listType = listType;
        waitDialog = new WaitDialog(context);

    }

    /**
     * Replaces the inherited mDatas reference without redrawing anything. The caller must call
     * notifyDataSetChanged afterwards, as refreshList in the fragment does.
     */
    public void setListData(List<Object> datas) {
        mDatas = datas;
    }

    @Override
    public void convert(CommonViewHolder holder, int position, Object o) {

        // Any other object type, such as an attendance or history record, gets nothing bound. Its
        // row keeps whatever the layout or a recycled view already shows.
        if (o instanceof NeedDealItem) {
            NeedDealItem needDealItem = (NeedDealItem) o;
            holder.setText(R.id.tv_type, needDealItem.getTypeDesc());
            holder.setText(io.realm.react.R.id.tv_title, needDealItem.getMsgTitle());
            holder.setText(R.id.tv_company, needDealItem.getSendOrgName());
            holder.setText(io.realm.react.R.id.tv_name, needDealItem.getSendUserName());
            // An empty or null sender name hides the name view. Because views are recycled, the
            // else branch has to set it visible again for rows that do have a name.
            if (TextUtils.isEmpty(needDealItem.getSendUserName())) {
                holder.setViewVisibility(io.realm.react.R.id.tv_name, View.GONE);
            } else {
                holder.setViewVisibility(io.realm.react.R.id.tv_name, View.VISIBLE);
            }

            // Strings longer than 10 characters keep only characters 5 to 15. For a value shaped
            // like "yyyy-MM-dd HH:mm:ss" that leaves "MM-dd HH:mm". Shorter strings, such as a
            // bare date, are shown unchanged.
            if (needDealItem.getUpdateTime().length() > 10) {
                holder.setText(R.id.tv_time, needDealItem.getUpdateTime().substring(5, 16));
            } else {
                holder.setText(R.id.tv_time, needDealItem.getUpdateTime());
            }
            holder.setViewVisibility(R.id.tv_status, View.VISIBLE);

            // Every branch, including default, ends with gotopc hidden, so bizType does not change
            // what the row shows.
            switch (needDealItem.getBizType()) {
                case 701:
                case 702:
                case 703:
                case 704:
                    holder.setViewVisibility(R.id.gotopc, View.GONE);
                    break;
                case 100:
                    holder.setViewVisibility(R.id.gotopc, View.GONE);
                    break;
                case 101:
                    holder.setViewVisibility(R.id.gotopc, View.GONE);
                    break;
                case 102:
                    holder.setViewVisibility(R.id.gotopc, View.GONE);
                    break;
                case 103:
                    holder.setViewVisibility(R.id.gotopc, View.GONE);
                    break;
                case 106:
                    holder.setViewVisibility(R.id.gotopc, View.GONE);
                    break;
                case 105:
                    holder.setViewVisibility(R.id.gotopc, View.GONE);
                    break;
                case 104:
                    holder.setViewVisibility(R.id.gotopc, View.GONE);
                    break;
                case 109:
                    holder.setViewVisibility(R.id.gotopc, View.GONE);
                    break;
                case 110:
                    holder.setViewVisibility(R.id.gotopc, View.GONE);
                    break;
                default:
                    holder.setViewVisibility(R.id.gotopc, View.GONE);
                    break;


            }

        }
    }

}
