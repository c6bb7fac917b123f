/*
 * Adapts a list of ContactInsideBean groups, each with its getOutsides() children, to an
 * expandable list. A null child list counts as zero children, which keeps getChild from being
 * reached for those groups. Rows are inflated once and rebound through cached view holders.
 * Tapping a group's checkbox area or a child row flips that bean's isChecked and reports the
 * positions through the optional CallBack. Checkboxes stay hidden, so the toggled state is visible
 * only to whoever reads the beans.
 */
package com.syderen.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syderen.contacts.bean.ContactInsideBean;
import com.selmeria.utils.DensityUtil;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.view.HeadView;

import java.text.MessageFormat;
import java.util.List;

public class ContactInsideAdapter extends BaseExpandableListAdapter {
     private Context context;
     /**
      * Held by reference, so the caller's later edits to this list appear after a data-set-changed
      * notification.
      */
     private List<ContactInsideBean> contactList;
     private int leftMargin;
     CallBack mCallback;
     /**
      * Group taps report only the group index; child taps report both indices, so the receiver
      * looks up the bean in the same list.
      */
     public interface CallBack{
               void onGroupClick(int position);
               void onChildClick(int groupPosition,int childPosition);
     }
     public ContactInsideAdapter(Context context, List<ContactInsideBean> contactList,CallBack callBack) {
          this.context = context;
          this.contactList = contactList;
          this.mCallback = callBack;
          leftMargin = DensityUtil.dip2px(context, 10);
     }

     // 获取分组的个数
     @Override
     public int getGroupCount() {
          return contactList.size();
     }

     // 获取指定分组中的子选项的个数
     @Override
     public int getChildrenCount(int groupPosition) {
          // A null outsides list is reported as 0, so the list never asks for children of that
          // group.
          return (contactList.get(groupPosition).getOutsides()== null)?0:contactList.get(groupPosition).getOutsides().size();
     }

     // 获取指定的分组数据
     @Override
     public ContactInsideBean getGroup(int groupPosition) {
          return contactList.get(groupPosition);
     }

     // 获取指定分组中的指定子选项数据
     @Override
     public ContactInsideBean.OutsidesBean  getChild(int groupPosition, int childPosition) {
          // Assumes outsides is non-null; this holds because getChildrenCount returns 0 for null,
          // so no child position is requested.
          return contactList.get(groupPosition).getOutsides().get(childPosition);
     }

     // 获取指定分组的ID
     @Override
     public long getGroupId(int groupPosition) {
          // Every group and child reports id 0, so ids cannot tell rows apart; hasStableIds
          // returns false to match.
          return 0;
     }

     // 获取子选项的ID
     @Override
     public long getChildId(int groupPosition, int childPosition) {
          return 0;
     }

     // 分组和子选项是否持有稳定的ID, 就是说底层数据的改变会不会影响到它们
     @Override
     public boolean hasStableIds() {
          return false;
     }

     // 获取显示指定分组的视图
     @Override
     public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
          ParentViewHolder parentViewHolder;
          // A new row is inflated only when no recycled view is offered; otherwise the holder
          // stored in its tag is reused.
          if (convertView == null) {
               convertView = View.inflate(context, R.layout.gwy_item_contact_company_parent, null);
               parentViewHolder = new ParentViewHolder(convertView);
               convertView.setTag(parentViewHolder);
          } else {
               parentViewHolder = (ParentViewHolder) convertView.getTag();
          }
          // The arrow is reset on every bind because a recycled row may carry the icon from a
          // group in the opposite state.
          if (isExpanded) {
               parentViewHolder.expendIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_top));
          } else {
               parentViewHolder.expendIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down));
          }
          ContactInsideBean subordinate = getGroup(groupPosition);
          parentViewHolder.groupName.setText(subordinate.getName());
          // The count comes from the outsides size, with null shown as 0; for example three
          // outsides give "(3)" and null gives "(0)".
          int memberNumber = (subordinate.getOutsides()== null)?0:subordinate.getOutsides().size();

          parentViewHolder.memberNumberTv.setText(MessageFormat.format("({0})", memberNumber));

          // The checkbox is hidden, yet the tap area below still toggles isChecked on the bean.
          parentViewHolder.checkbox_select.setVisibility(View.GONE);
          // The listener is replaced on each bind so a recycled row toggles the group now bound to
          // it, not the one it showed before.
          parentViewHolder.layout_checkbox.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    subordinate.isChecked = !subordinate.isChecked;
                    parentViewHolder.checkbox_select.setChecked(subordinate.isChecked);
                    if (mCallback!=null){
                         mCallback.onGroupClick(groupPosition);
                    }
               }
          });

          parentViewHolder.headIv.setVisibility(View.GONE);
          return convertView;
     }

     // 获取显示指定分组中的指定子选项的视图
     @Override
     public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
          ChildViewHolder childViewHolder;
          if (convertView == null) {
               convertView = View.inflate(context, R.layout.gwy_item_contact_inside_child, null);
               childViewHolder = new ChildViewHolder(convertView);
               convertView.setTag(childViewHolder);
          } else {
               childViewHolder = (ChildViewHolder) convertView.getTag();
          }
          ContactInsideBean.OutsidesBean child = getChild(groupPosition, childPosition);
          // Indicator and checkbox are hidden on every bind so recycled rows never show them.
          childViewHolder.indicatorIv.setVisibility(View.GONE);
          childViewHolder.checkbox_select.setVisibility(View.GONE);
          String name;
          // The same rebinding rule as the group listener applies here; the toggle lives on the
          // child bean, not the view.
          childViewHolder.itemContentLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   child.isChecked = !child.isChecked;
                    childViewHolder.checkbox_select.setChecked(child.isChecked);
                    if (mCallback!=null){
                         mCallback.onChildClick(groupPosition,childPosition);
                    }
               }
          });
          // Type 1 rows show getName with a group avatar found by jid and category; every other
          // type shows getUserName with a user avatar found by userId.
          if (child.getType()==1){
               name = child.getName();
               AvatarHelper.getInstance().displayAvatarGroup(child.getJid(),child.getCategory(), childViewHolder.avatarIv.getHeadImage());
          }else{
               name = child.getUserName();
               AvatarHelper.getInstance().displayAvatar(name, child.getUserId(), childViewHolder.avatarIv.getHeadImage(), true, true);
          }
          childViewHolder.nameTv.setText(name);
          return convertView;
     }

     // 设置子选项是否可选中
     @Override
     public boolean isChildSelectable(int groupPosition, int childPosition) {
          // Returning true lets the list's own child-click handling run alongside the row
          // listener.
          return true;
     }

     /**
      * Looks up the group row's views once per inflated view so each rebind avoids findViewById.
      */
     static class ParentViewHolder {
          View itemContentLayout;
          View dividerView;
          ImageView expendIcon;
          TextView groupName;
          HeadView headIv;
          TextView memberNumberTv;
          CheckBox checkbox_select;
          LinearLayout layout_checkbox;
          public ParentViewHolder(View view) {
               itemContentLayout =  view.findViewById(R.id.layout_item_content);
               dividerView =  view.findViewById(R.id.divider_line);
               expendIcon = (ImageView) view.findViewById(R.id.expend_icon);
               groupName = (TextView) view.findViewById(R.id.group_name);
               headIv =  view.findViewById(R.id.iv_head);
               memberNumberTv = (TextView) view.findViewById(R.id.member_number);
               checkbox_select = view.findViewById(R.id.checkbox_select);
               layout_checkbox = view.findViewById(R.id.layout_checkbox);
          }
     }

     /**
      * Same caching for child rows, which use the inside-child layout.
      */
     static class ChildViewHolder {
          View itemContentLayout;
          View dividerView;
          TextView nameTv;
          HeadView avatarIv;
          ImageView indicatorIv;
          CheckBox checkbox_select;
          public ChildViewHolder(View convertView) {
              itemContentLayout = convertView.findViewById(R.id.layout_item_content);
               dividerView =  convertView.findViewById(R.id.divider_line);
               nameTv = convertView.findViewById(R.id.tv_name);
               avatarIv = convertView.findViewById(R.id.iv_avatar);
               indicatorIv =  convertView.findViewById(R.id.iv_indicator);
               checkbox_select = convertView.findViewById(R.id.checkbox_select);
          }
     }
}
