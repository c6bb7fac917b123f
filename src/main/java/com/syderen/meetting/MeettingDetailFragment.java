/*
 * A fragment that shows one meeting's details: title, type, topic, time, expected length,
 * organizer, host, attendee names and a materials list. initView binds every view field, so
 * updateUI must only run after it. On the first updateUI, the fragment adds a materials fragment
 * into the material container, then passes that fragment the bean's material list on this and
 * every later update.
 */
package com.syderen.meetting;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.syderen.contacts.bean.MeettingDetailBean;
import com.syderen.contacts.bean.MeettingMemberBean;
import com.selmeria.base.BaseFragment;
import com.selmeria.common.view.RoundImageView;
import com.sk.weichat.R;
import com.sk.weichat.helper.AvatarHelper;

public class MeettingDetailFragment extends BaseFragment {

  //会议的标题
  TextView tv_title;
  //会议的标签
  TextView tv_title_type;
  //会议的主题
  TextView tv_content;
  //会议的时间
  TextView tv_time;
  //时间的长度
  TextView tv_time_length;
  //会议的创建人头像
  RoundImageView iv_member_avater1;
  //会议的主持人头像
  RoundImageView iv_member_avater2;
  //会议的创建人名字
  TextView tv_member_name1;
  //会议主持人的名字
  TextView tv_member_name2;
  //创建成员描述
  TextView tv_member_tip1;
  //主持人的描述
  TextView tv_member_tip2;
  //参会人员列表标题
  TextView tv_member_list_title;
  //参会人员列表
  TextView tv_member_list;
  //会议资料列表标题
  TextView tv_material_list_title;
  //会议资料的列表
  LinearLayout ll_material_list;

  /**
   * The materials child fragment, which stays null until the first updateUI creates it.
   */
  MeettingMaterialsFragment mFragment;




  @Override
  public int getLayoutId() {
    return R.layout.gwy_fragment_metting_detail;
  }

  @Override
  public void initView(View view) {

        // Every view field stays null until this runs, so an earlier updateUI call would fail on
        // tv_title.
        tv_title = view.findViewById(R.id.tv_title);
        tv_title_type = view.findViewById(R.id.tv_title_type);
        tv_content = view.findViewById(R.id.tv_content);
        tv_time = view.findViewById(R.id.tv_time);
        tv_time_length = view.findViewById(R.id.tv_time_length);

        iv_member_avater1 = view.findViewById(R.id.iv_member_avater1);
        tv_member_name1 = view.findViewById(R.id.tv_member_name1);
        tv_member_tip1 = view.findViewById(R.id.tv_member_tip1);

        iv_member_avater2 = view.findViewById(R.id.iv_member_avater2);
        tv_member_name2 = view.findViewById(R.id.tv_member_name2);
        tv_member_tip2 = view.findViewById(R.id.tv_member_tip2);

        tv_member_list_title = view.findViewById(R.id.tv_member_list_title);
        tv_member_list = view.findViewById(R.id.tv_member_list);

        tv_material_list_title = view.findViewById(R.id.tv_material_list_title);
        ll_material_list = view.findViewById(R.id.ll_material_list);
  }


  /**
   * Adds a materials fragment into the material container through the activity's fragment
   * manager, tagged "1", once; later calls reuse it.
   */
  private void initFragment( int role) {
    // This guard makes the add happen only once per detail fragment, so repeated updates reuse the
    // same materials fragment.
    if (mFragment != null) {
      return;
    }
    // The fragment is registered with the activity's fragment manager, not this fragment's child
    // manager, under the tag "1".
    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    mFragment = new MeettingMaterialsFragment();
    transaction.add(R.id.ll_material_list, mFragment, "1");
    // commit only schedules the transaction; mFragment is set at once, so a later call returns
    // early instead of adding a second copy.
    transaction.commit();
  }


  /**
   * A null bean leaves the currently shown details unchanged.
   */
  public void updateUI(MeettingDetailBean bean){
    if(bean==null){
      return;
    }

    tv_title.setText(bean.getName());
    tv_title_type.setText(bean.getConferenceType());
    // A null or empty topic hides the content row.
    if(TextUtils.isEmpty(bean.getTopic())){
      tv_content.setVisibility(View.GONE);
    }else {
      tv_content.setVisibility(View.VISIBLE);
      tv_content.setText(bean.getTopic());
    }
    tv_time.setText("会议时间 "+bean.getStartTime());

    // Maps the duration code to a label: 0 gives "30分钟", and 1 to 5 give that many hours. For
    // example, 2 makes the row read "预计2小时". Any other code leaves the label empty, so the row
    // reads just "预计".
    String duration="";
    if(bean.getDuration()== 0){
      duration="30分钟";
    }else if(bean.getDuration()== 1){
      duration="1小时";
    }else if(bean.getDuration()== 2){
      duration="2小时";
    }else if(bean.getDuration()== 3){
      duration="3小时";
    }else if(bean.getDuration()== 4){
      duration="4小时";
    }else if(bean.getDuration()== 5){
      duration="5小时";
    }

    tv_time_length.setText("预计"+duration);
    // The organizer and host rows update only when present; when absent, the views keep whatever
    // they showed before.
    if(bean.getOrganizer()!=null) {
      tv_member_name1.setText(bean.getOrganizer().getName());
      AvatarHelper.getInstance().displayAvatar(bean.getOrganizer().getSkUserId(),iv_member_avater1);
    }
    if(bean.getHost()!=null) {
      tv_member_name2.setText(bean.getHost().getName());
      AvatarHelper.getInstance().displayAvatar(bean.getHost().getSkUserId(),iv_member_avater2);
    }
    // Names are joined with "、", so members A, B and C give "A、B、C", and the title count comes
    // from the list size. While the joined text is still null or empty, the next name replaces it
    // instead of being appended.
    String member = "";
    if(bean.getMustMember()!=null) {
      tv_member_list_title.setText("参会人员(" + bean.getMustMember().size() + ")");

      for (MeettingMemberBean memberBean : bean.getMustMember()
      ) {
        if (TextUtils.isEmpty(member)) {
          member = memberBean.getName();
        } else {
          member = member + "、" + memberBean.getName();
        }

      }
      tv_member_list.setText(member);
    }
    // This runs before the material check, so the materials fragment is created even when the bean
    // has no materials.
    initFragment(bean.getRole());
    if(bean.getMaterial()!=null) {
      tv_material_list_title.setText("会议资料(" + bean.getMaterial().size() + ")");
      // mFragment is non-null here because initFragment has just ensured it.
      mFragment.updateData(bean.getMaterial());
    }
  }


}
