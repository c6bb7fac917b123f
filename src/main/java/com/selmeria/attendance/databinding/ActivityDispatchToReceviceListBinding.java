/*
 * Binds the activity_dispatch_to_recevice_list layout, with a submit button, a bottom
 * LinearLayout, a RecyclerView and two AppCompatTextViews. bind looks up five child ids in order
 * and throws on the first one that is absent. The sixth field, rootLayout, is not looked up: it is
 * the root itself.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;

public final class ActivityDispatchToReceviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * rootLayout and the private rootView refer to the same LinearLayout object, so a change made
   * through either one affects the same view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvReceivePoster;

  @NonNull
  public final AppCompatTextView tvSendPoster;

  /**
   * Private; instances come only from bind after every lookup has succeeded.
   */
  private ActivityDispatchToReceviceListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull LinearLayout llBottom, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvReceivePoster,
      @NonNull AppCompatTextView tvSendPoster) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llBottom = llBottom;
    this.rootLayout = rootLayout;
    this.rvList = rvList;
    this.tvReceivePoster = tvReceivePoster;
    this.tvSendPoster = tvSendPoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispatchToReceviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is neither attached nor given parent-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchToReceviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dispatch_to_recevice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchToReceviceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    missingId: {
      // If btn_submit is present but tv_send_poster is missing, the four earlier lookups succeed
      // and the message names tv_send_poster.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // No id is set because the root is taken directly. A failed cast raises ClassCastException
      // here, before rv_list is searched, and skips the missing-id message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_receive_poster;
      AppCompatTextView tvReceivePoster = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePoster == null) {
        break missingId;
      }

      id = R.id.tv_send_poster;
      AppCompatTextView tvSendPoster = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPoster == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as rootLayout, both the same object.
      return new ActivityDispatchToReceviceListBinding((LinearLayout) rootView, btnSubmit, llBottom,
          rootLayout, rvList, tvReceivePoster, tvSendPoster);
    }
    // id holds the last lookup made, which is the one that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
