/*
 * Binds the LinearLayout-rooted fragment_attendance_month layout to 38 typed child references that
 * are never null, so callers reach each view through a field. inflate parses the layout,
 * optionally adds the root to a parent, and passes it to bind. bind finds every child beneath the
 * root and stops at the first absent ID with a NullPointerException that names it. Otherwise it
 * hands all references to the private constructor. The numbered groups are separate IDs, each
 * checked on its own: six ivShowData, rlTitleData and tvDesc views, four tvDateData views and
 * three viewDivid views. So a layout missing one member of a group fails the whole bind.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.selmeria.common.view.CircleImageView;
import com.selmeria.common.view.DddRingChartView;

public final class FragmentAttendanceMonthBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the supplied root to this type after all lookups, so
   * the layout's root element must be a LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the DddRingChartView type, so the view carrying attendance_stat_rcv must be that
   * class or a subclass. Otherwise the typed assignment in bind throws ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public final DddRingChartView attendanceStatRcv;

  @NonNull
  public final CircleImageView crvCompanyLogo;

  /**
   * Typed as plain View, like viewDivid through viewDivid3, so a widget of any class with this ID
   * satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivShowData through ivShowData6 are six independent required IDs, not a list. Adding a seventh
   * means a new field, constructor parameter, lookup and constructor argument, all kept in the
   * same order.
   */
  @NonNull
  public final ImageView ivShowData;

  @NonNull
  public final ImageView ivShowData2;

  @NonNull
  public final ImageView ivShowData3;

  @NonNull
  public final ImageView ivShowData4;

  @NonNull
  public final ImageView ivShowData5;

  @NonNull
  public final ImageView ivShowData6;

  /**
   * Unlike the other image fields this one is declared as AppCompatImageView, so a plain ImageView
   * with iv_show_other_company fails the typed assignment in bind. The ImageView fields accept an
   * AppCompatImageView, since it extends ImageView.
   */
  @NonNull
  public final AppCompatImageView ivShowOtherCompany;

  @NonNull
  public final LinearLayout layoutOtherCompany;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout rlCompanyLogo;

  @NonNull
  public final RelativeLayout rlTitleData;

  @NonNull
  public final RelativeLayout rlTitleData2;

  @NonNull
  public final RelativeLayout rlTitleData3;

  @NonNull
  public final RelativeLayout rlTitleData4;

  @NonNull
  public final RelativeLayout rlTitleData5;

  @NonNull
  public final RelativeLayout rlTitleData6;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvDateData;

  @NonNull
  public final TextView tvDateData2;

  @NonNull
  public final TextView tvDateData3;

  @NonNull
  public final TextView tvDateData4;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvDesc5;

  @NonNull
  public final TextView tvDesc6;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final View viewDivid;

  @NonNull
  public final View viewDivid2;

  @NonNull
  public final View viewDivid3;

  /**
   * Private, and bind calls it only after all 38 lookups returned non-null, so every public field
   * of a built instance is non-null. The parameter order must stay aligned with the call in bind.
   * Many adjacent parameters share a type, such as the six TextView tvDesc parameters, so a swap
   * would still compile but bind the wrong views.
   */
  private FragmentAttendanceMonthBinding(@NonNull LinearLayout rootView,
      @NonNull DddRingChartView attendanceStatRcv, @NonNull CircleImageView crvCompanyLogo,
      @NonNull View dividerView, @NonNull ImageView ivBack, @NonNull ImageView ivShowData,
      @NonNull ImageView ivShowData2, @NonNull ImageView ivShowData3,
      @NonNull ImageView ivShowData4, @NonNull ImageView ivShowData5,
      @NonNull ImageView ivShowData6, @NonNull AppCompatImageView ivShowOtherCompany,
      @NonNull LinearLayout layoutOtherCompany, @NonNull RelativeLayout layoutTop,
      @NonNull RelativeLayout rlCompanyLogo, @NonNull RelativeLayout rlTitleData,
      @NonNull RelativeLayout rlTitleData2, @NonNull RelativeLayout rlTitleData3,
      @NonNull RelativeLayout rlTitleData4, @NonNull RelativeLayout rlTitleData5,
      @NonNull RelativeLayout rlTitleData6, @NonNull RecyclerView rvList,
      @NonNull ScrollView scrollView, @NonNull TextView tvCompanyName, @NonNull TextView tvDateData,
      @NonNull TextView tvDateData2, @NonNull TextView tvDateData3, @NonNull TextView tvDateData4,
      @NonNull TextView tvDesc, @NonNull TextView tvDesc2, @NonNull TextView tvDesc3,
      @NonNull TextView tvDesc4, @NonNull TextView tvDesc5, @NonNull TextView tvDesc6,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDate, @NonNull View viewDivid,
      @NonNull View viewDivid2, @NonNull View viewDivid3) {
    this.rootView = rootView;
    this.attendanceStatRcv = attendanceStatRcv;
    this.crvCompanyLogo = crvCompanyLogo;
    this.dividerView = dividerView;
    this.ivBack = ivBack;
    this.ivShowData = ivShowData;
    this.ivShowData2 = ivShowData2;
    this.ivShowData3 = ivShowData3;
    this.ivShowData4 = ivShowData4;
    this.ivShowData5 = ivShowData5;
    this.ivShowData6 = ivShowData6;
    this.ivShowOtherCompany = ivShowOtherCompany;
    this.layoutOtherCompany = layoutOtherCompany;
    this.layoutTop = layoutTop;
    this.rlCompanyLogo = rlCompanyLogo;
    this.rlTitleData = rlTitleData;
    this.rlTitleData2 = rlTitleData2;
    this.rlTitleData3 = rlTitleData3;
    this.rlTitleData4 = rlTitleData4;
    this.rlTitleData5 = rlTitleData5;
    this.rlTitleData6 = rlTitleData6;
    this.rvList = rvList;
    this.scrollView = scrollView;
    this.tvCompanyName = tvCompanyName;
    this.tvDateData = tvDateData;
    this.tvDateData2 = tvDateData2;
    this.tvDateData3 = tvDateData3;
    this.tvDateData4 = tvDateData4;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvDesc5 = tvDesc5;
    this.tvDesc6 = tvDesc6;
    this.tvTitle = tvTitle;
    this.tvTitleDate = tvTitleDate;
    this.viewDivid = viewDivid;
    this.viewDivid2 = viewDivid2;
    this.viewDivid3 = viewDivid3;
  }

  /**
   * Returns the same LinearLayout the binding was built from on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the root's layout_
    // attributes are not applied until a container adds it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that attaching happens only through addView below. The
    // parent is still passed so the inflater can build layout params matching that container.
    View root = inflater.inflate(R.layout.fragment_attendance_month, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceMonthBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, which decides the ID reported when several
      // are absent. If the root has no children, every lookup returns null and attendance_stat_rcv
      // is the one named.
      id = R.id.attendance_stat_rcv;
      DddRingChartView attendanceStatRcv = ViewBindings.findChildViewById(rootView, id);
      if (attendanceStatRcv == null) {
        break missingId;
      }

      id = R.id.crv_company_logo;
      CircleImageView crvCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (crvCompanyLogo == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants. If two descendants share an ID, the
      // first match found is the one bound here.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_show_data;
      ImageView ivShowData = ViewBindings.findChildViewById(rootView, id);
      if (ivShowData == null) {
        break missingId;
      }

      id = R.id.iv_show_data2;
      ImageView ivShowData2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShowData2 == null) {
        break missingId;
      }

      id = R.id.iv_show_data3;
      ImageView ivShowData3 = ViewBindings.findChildViewById(rootView, id);
      if (ivShowData3 == null) {
        break missingId;
      }

      id = R.id.iv_show_data4;
      ImageView ivShowData4 = ViewBindings.findChildViewById(rootView, id);
      if (ivShowData4 == null) {
        break missingId;
      }

      id = R.id.iv_show_data5;
      ImageView ivShowData5 = ViewBindings.findChildViewById(rootView, id);
      if (ivShowData5 == null) {
        break missingId;
      }

      id = R.id.iv_show_data6;
      ImageView ivShowData6 = ViewBindings.findChildViewById(rootView, id);
      if (ivShowData6 == null) {
        break missingId;
      }

      id = R.id.iv_show_other_company;
      AppCompatImageView ivShowOtherCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOtherCompany == null) {
        break missingId;
      }

      id = R.id.layout_other_company;
      LinearLayout layoutOtherCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherCompany == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rl_company_logo;
      RelativeLayout rlCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlCompanyLogo == null) {
        break missingId;
      }

      id = R.id.rl_title_data;
      RelativeLayout rlTitleData = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleData == null) {
        break missingId;
      }

      id = R.id.rl_title_data2;
      RelativeLayout rlTitleData2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleData2 == null) {
        break missingId;
      }

      id = R.id.rl_title_data3;
      RelativeLayout rlTitleData3 = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleData3 == null) {
        break missingId;
      }

      id = R.id.rl_title_data4;
      RelativeLayout rlTitleData4 = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleData4 == null) {
        break missingId;
      }

      id = R.id.rl_title_data5;
      RelativeLayout rlTitleData5 = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleData5 == null) {
        break missingId;
      }

      id = R.id.rl_title_data6;
      RelativeLayout rlTitleData6 = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleData6 == null) {
        break missingId;
      }

      // Bound as a bare RecyclerView; bind sets no adapter or layout manager on it.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_date_data;
      TextView tvDateData = ViewBindings.findChildViewById(rootView, id);
      if (tvDateData == null) {
        break missingId;
      }

      id = R.id.tv_date_data2;
      TextView tvDateData2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateData2 == null) {
        break missingId;
      }

      id = R.id.tv_date_data3;
      TextView tvDateData3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateData3 == null) {
        break missingId;
      }

      id = R.id.tv_date_data4;
      TextView tvDateData4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateData4 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_desc4;
      TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.tv_desc5;
      TextView tvDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc5 == null) {
        break missingId;
      }

      id = R.id.tv_desc6;
      TextView tvDesc6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc6 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      // Like divider_view, the three viewDivid lookups check only that the ID is present, because
      // their variables are typed View.
      id = R.id.view_divid;
      View viewDivid = ViewBindings.findChildViewById(rootView, id);
      if (viewDivid == null) {
        break missingId;
      }

      id = R.id.view_divid2;
      View viewDivid2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivid2 == null) {
        break missingId;
      }

      id = R.id.view_divid3;
      View viewDivid3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivid3 == null) {
        break missingId;
      }

      // Reached only when all 38 lookups succeeded. The root cast happens here, after them, so a
      // non-LinearLayout root with every child present fails with ClassCastException. A root that
      // is missing a child fails first with the NullPointerException below.
      return new FragmentAttendanceMonthBinding((LinearLayout) rootView, attendanceStatRcv,
          crvCompanyLogo, dividerView, ivBack, ivShowData, ivShowData2, ivShowData3, ivShowData4,
          ivShowData5, ivShowData6, ivShowOtherCompany, layoutOtherCompany, layoutTop, rlCompanyLogo,
          rlTitleData, rlTitleData2, rlTitleData3, rlTitleData4, rlTitleData5, rlTitleData6,
          rvList, scrollView, tvCompanyName, tvDateData, tvDateData2, tvDateData3, tvDateData4,
          tvDesc, tvDesc2, tvDesc3, tvDesc4, tvDesc5, tvDesc6, tvTitle, tvTitleDate, viewDivid,
          viewDivid2, viewDivid3);
    }
    // Each step assigns id before searching, so id holds the ID of the failed lookup.
    // getResourceName renders it package-qualified, so a missing tv_desc4 yields a message ending
    // in :id/tv_desc4.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException even though no null was dereferenced, so code that
    // wants to catch a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
