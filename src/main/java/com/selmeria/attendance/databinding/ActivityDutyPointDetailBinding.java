/*
 * Holds typed references to the views of the activity_duty_point_detail layout: a calendar, a
 * concise text view, six item and score text view pairs, and a divider line. Callers reach these
 * views through fields instead of looking each one up. An instance comes either from inflate,
 * which builds the layout and hands its root to bind, or from bind on a view that is already
 * inflated. bind finds every view before the private constructor runs, so each field of a returned
 * binding is non-null. A missing view ends in an exception instead of a partly filled binding.
 */
package com.selmeria.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmeria.attendance.R;
import com.necer.calendar.Miui10Calendar;

public final class ActivityDutyPointDetailBinding implements ViewBinding {
  /**
   * Root of the layout and the same object that bind received; bind casts it to LinearLayout, so
   * the layout's top view has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Miui10Calendar calendar;

  @NonNull
  public final TextView tvConcise;

  /**
   * tvItem1 to tvItem6 and their Score partners are paired by name only; this class sets no text
   * on them and links them in no other way.
   */
  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem1Score;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem2Score;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem3Score;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvItem4Score;

  @NonNull
  public final TextView tvItem5;

  @NonNull
  public final TextView tvItem5Score;

  @NonNull
  public final TextView tvItem6;

  @NonNull
  public final TextView tvItem6Score;

  @NonNull
  public final View vLine;

  /**
   * Private, so an instance can only come from bind after each view has been found; each argument
   * is stored unchanged in the matching field.
   */
  private ActivityDutyPointDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Miui10Calendar calendar, @NonNull TextView tvConcise, @NonNull TextView tvItem1,
      @NonNull TextView tvItem1Score, @NonNull TextView tvItem2, @NonNull TextView tvItem2Score,
      @NonNull TextView tvItem3, @NonNull TextView tvItem3Score, @NonNull TextView tvItem4,
      @NonNull TextView tvItem4Score, @NonNull TextView tvItem5, @NonNull TextView tvItem5Score,
      @NonNull TextView tvItem6, @NonNull TextView tvItem6Score, @NonNull View vLine) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.tvConcise = tvConcise;
    this.tvItem1 = tvItem1;
    this.tvItem1Score = tvItem1Score;
    this.tvItem2 = tvItem2;
    this.tvItem2Score = tvItem2Score;
    this.tvItem3 = tvItem3;
    this.tvItem3Score = tvItem3Score;
    this.tvItem4 = tvItem4;
    this.tvItem4Score = tvItem4Score;
    this.tvItem5 = tvItem5;
    this.tvItem5Score = tvItem5Score;
    this.tvItem6 = tvItem6;
    this.tvItem6Score = tvItem6Score;
    this.vLine = vLine;
  }

  /**
   * Returns the LinearLayout held since bind, with no further lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ActivityDutyPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDutyPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params to the root; attachToRoot is false
    // so the root is not added here.
    View root = inflater.inflate(R.layout.activity_duty_point_detail, parent, false);
    // The root is added by hand only on request, and in that case parent must be non-null or
    // parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one that is absent. For
   * example, if tv_item_3 is missing, the calendar, tv_concise and the first two pairs are found,
   * id is left as R.id.tv_item_3, and the exception message ends in a resource name of the form
   * package:id/tv_item_3.
   */
  @NonNull
  public static ActivityDutyPointDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that was not found.
      id = R.id.calendar;
      // findChildViewById searches the views beneath rootView, not rootView itself.
      Miui10Calendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.tv_concise;
      TextView tvConcise = ViewBindings.findChildViewById(rootView, id);
      if (tvConcise == null) {
        break missingId;
      }

      id = R.id.tv_item_1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item_1_score;
      TextView tvItem1Score = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Score == null) {
        break missingId;
      }

      id = R.id.tv_item_2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item_2_score;
      TextView tvItem2Score = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Score == null) {
        break missingId;
      }

      id = R.id.tv_item_3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_item_3_score;
      TextView tvItem3Score = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3Score == null) {
        break missingId;
      }

      id = R.id.tv_item_4;
      TextView tvItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4 == null) {
        break missingId;
      }

      id = R.id.tv_item_4_score;
      TextView tvItem4Score = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4Score == null) {
        break missingId;
      }

      id = R.id.tv_item_5;
      TextView tvItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem5 == null) {
        break missingId;
      }

      id = R.id.tv_item_5_score;
      TextView tvItem5Score = ViewBindings.findChildViewById(rootView, id);
      if (tvItem5Score == null) {
        break missingId;
      }

      id = R.id.tv_item_6;
      TextView tvItem6 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem6 == null) {
        break missingId;
      }

      id = R.id.tv_item_6_score;
      TextView tvItem6Score = ViewBindings.findChildViewById(rootView, id);
      if (tvItem6Score == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityDutyPointDetailBinding((LinearLayout) rootView, calendar, tvConcise,
          tvItem1, tvItem1Score, tvItem2, tvItem2Score, tvItem3, tvItem3Score, tvItem4,
          tvItem4Score, tvItem5, tvItem5Score, tvItem6, tvItem6Score, vLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
