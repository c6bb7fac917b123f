/*
 * A right-docked filter dialog that lets the user pick one of five type options and any number of
 * tags, then hands a status code and the chosen tags to a listener. Creation fetches the tag list
 * with an empty code, and each edit of the search box fetches again with the typed text; every
 * response rebuilds the unselected chips. Tapping an unselected chip copies its tag into
 * backTagList and adds a removable chip to the selected flow, while the chip's delete icon removes
 * both. The five type flags behave as a single choice, and confirm maps them to a status code
 * before dismissing.
 */
package com.selmeria.affair.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ToastUtils;
import com.syderen.newtask.bean.TaskDetailDTO;
import com.selmeria.affair.R;
import com.selmeria.affair.entity.LiveRoomTagVO;
import com.selmeria.common.view.flowlayout.FlowLayout;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class SearchFilterDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Chooses the window width in onResume (two thirds in portrait, half otherwise) and is
     * compared by show() to decide whether to show or dismiss.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Used to inflate chips and load option drawables; onCreate overwrites it with the fragment's
     * own context.
     */
    private Context mContext;

    /**
     * The five type options; their looks are switched by the handlers set in onCreateView and by
     * reset.
     */
    private AppCompatTextView tv_type_1;
    private AppCompatTextView tv_type_2;
    private AppCompatTextView tv_type_3;
    private AppCompatTextView tv_type_4;
    private AppCompatTextView tv_type_5;

    /**
     * Single-choice state: every option handler leaves exactly one of these five flags true, and
     * option 5 starts true, so confirming without any tap reports status 0.
     */
    private boolean isTypeSelected1 = false;
    private boolean isTypeSelected2 = false;
    private boolean isTypeSelected3 = false;
    private boolean isTypeSelected4 = false;
    private boolean isTypeSelected5 = true;

    /**
     * Each edit of this box triggers a new tag request with the full current text.
     */
    private EditText et_search_name;

    /**
     * The unselected flow holds one chip per tag in the latest server result; the selected flow
     * holds one chip per entry added to backTagList.
     */
    private FlowLayout layout_flow_tag_unselected;
    private FlowLayout layout_flow_tag_selected;

    /**
     * Latest server result, replaced on each successful response; unselected chip clicks look
     * their id up here at click time.
     */
    private List<LiveRoomTagVO> tagList = new ArrayList<>();
    /**
     * Chosen tags, stored as copies holding only id and name; this same list object is handed to
     * the listener on confirm.
     */
    private List<LiveRoomTagVO> backTagList = new ArrayList<>();

    /**
     * Keeps the context, orientation and listener used later by onCreate, onResume, show() and
     * confirm.
     */
    public SearchFilterDialogFragment(Context context, int orientation, TaskDetailDTO call, OnActionListener onActionListener) {
        this.mContext = context;
        this.orientation = orientation;
        this.onActionListener = onActionListener;
    }

    /**
     * Used when the system makes the dialog again, as when the phone turns; it then has no
     * listener, so confirm only reports that the choice could not be handed back.
     */
    public SearchFilterDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen the dialog is on, also when the system has made the dialog again.
        mContext = getContext();
        setCancelable(true);
        // Loads the tag list with an empty code at creation; later search edits replace the
        // result.
        requestLiveRoomTagList("");
    }

    /**
     * 标签检索
     */
    private void requestLiveRoomTagList(String name) {
        // The server filters on the "code" key, which carries the typed search text.
        Map<String, Object> params = new HashMap<>();
        params.put("code", name);
        HttpManager.doGet("ideal-new-org/api/liveRoomTag/getTagList", params, new RxCallback(mContext, false) {
            @Override
            public void onSuccess(RxResult result) {
                // Old chips are removed first so results from successive searches do not pile up
                // in the flow.
                tagList.clear();
                layout_flow_tag_unselected.removeAllViews();
                // A null or empty result leaves the unselected flow empty, since its chips were
                // already removed above.
                tagList = result.getList(LiveRoomTagVO[].class);
                if (tagList == null || tagList.isEmpty()) {
                    return;
                }
                // One chip per tag; a tag with an empty name gets no chip because
                // addUnSelectedFlow skips it.
                for (LiveRoomTagVO liveRoomTagVO : tagList) {
                    addUnSelectedFlow(liveRoomTagVO.getTagName(), liveRoomTagVO.getId());
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showShort(message);
            }

        });
    }

    /**
     * 未选中
     */
    private void addUnSelectedFlow(String trim, String tagId) {
        // An empty name builds no chip, so that tag cannot be tapped into the selection.
        if (!TextUtils.isEmpty(trim)) {
            // 构建View
            android.view.View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_flow_unselected, null);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(trim);
            // The id is kept on the view so the click handler can find the matching entry in
            // tagList when tapped.
            itemView.setTag(tagId);
            itemView.findViewById(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the id back from the view and scans the current tagList for entries
                    // with that id.
                    String tagId = itemView.getTag().toString();
                    for (LiveRoomTagVO liveRoomTagVO : tagList) {
                        // 选中
                        if (!TextUtils.equals(liveRoomTagVO.getId(), tagId)) {
                            continue;
                        }
                        // Skips a tag already chosen; because backTagList holds copies made below,
                        // this match goes through LiveRoomTagVO.equals.
                        if (backTagList.contains(liveRoomTagVO)) {
                            continue;
                        }
                        // Shows the selected chip first, then records a copy of the tag holding
                        // only its id and name.
                        addSelectedFlow(liveRoomTagVO.getTagName(),liveRoomTagVO.getId());
                        LiveRoomTagVO dto = new LiveRoomTagVO(liveRoomTagVO.getId(), liveRoomTagVO.getTagName());
                        backTagList.add(dto);
                    }
                }
            });
            layout_flow_tag_unselected.addView(itemView);
        }
    }

    /**
     * 选中
     */
    private void addSelectedFlow(String trim, String tagId) {
        // As with unselected chips, an empty name adds nothing to the selected flow.
        if (!TextUtils.isEmpty(trim)) {
            // 构建View
            android.view.View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_flow_selected, null);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(trim);
            // The id on the view lets the delete handler remove the matching entries from
            // backTagList.
            itemView.setTag(tagId);
            // Deleting removes every backTagList entry with this id and then this chip, keeping
            // the list and the flow matched.
            itemView.findViewById(R.id.iv_delete).setOnClickListener(view -> {
                String viewTagId = itemView.getTag().toString();
                backTagList.removeIf(new Predicate<LiveRoomTagVO>() {
                    @Override
                    public boolean test(LiveRoomTagVO s) {
                        if (TextUtils.equals(viewTagId, s.getId())) {
                            return true;
                        }
                        return false;
                    }
                });
                layout_flow_tag_selected.removeView(itemView);
            });
            layout_flow_tag_selected.addView(itemView);
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog title so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Zero padding and a transparent plain background let the layout fill the window to its
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable());
        android.view.View view = inflater.inflate(R.layout.layout_custom_living_filter, container, false);


        // Reset and confirm both go to this fragment's onClick, which tells them apart by view id.
        view.findViewById(R.id.bt_reset).setOnClickListener(this);
        view.findViewById(R.id.bt_sure).setOnClickListener(this);

        layout_flow_tag_unselected = view.findViewById(R.id.layout_flow_tag_unselected);
        layout_flow_tag_selected = view.findViewById(R.id.layout_flow_tag_selected);

        tv_type_1 = view.findViewById(R.id.tv_type_1);
        tv_type_2 = view.findViewById(R.id.tv_type_2);
        tv_type_3 = view.findViewById(R.id.tv_type_3);
        tv_type_4 = view.findViewById(R.id.tv_type_4);
        tv_type_5 = view.findViewById(R.id.tv_type_5);

        et_search_name = view.findViewById(R.id.et_search_name);
        // Only afterTextChanged acts; each change, including clearing the box to empty, sends the
        // whole text as a new search.
        et_search_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                requestLiveRoomTagList(s.toString());
            }
        });
        // Tapping option 1 while it is chosen clears options 1 to 4 and selects option 5; tapping
        // it while not chosen selects it and clears the other four, restyling all five to match
        // the new state.
        tv_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTypeSelected1) {
                    isTypeSelected1 = false;
                    isTypeSelected2 = false;
                    isTypeSelected3 = false;
                    isTypeSelected4 = false;
                    tv_type_1.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_1.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_2.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_2.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_3.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_3.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_4.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_4.setTextColor(Color.parseColor("#4E5969"));

                    isTypeSelected5 = true;
                    tv_type_5.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type_selected));
                    tv_type_5.setTextColor(Color.parseColor("#4D7BF6"));
                } else {
                    isTypeSelected1 = true;
                    tv_type_1.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type_selected));
                    tv_type_1.setTextColor(Color.parseColor("#4D7BF6"));

                    isTypeSelected5 = false;
                    isTypeSelected4 = false;
                    isTypeSelected3 = false;
                    isTypeSelected2 = false;
                    tv_type_5.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_5.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_2.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_2.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_3.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_3.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_4.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_4.setTextColor(Color.parseColor("#4E5969"));
                }
            }
        });
        // Same pattern as option 1: tapping the chosen option 2 falls back to option 5, otherwise
        // option 2 becomes the only choice.
        tv_type_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTypeSelected2) {
                    isTypeSelected1 = false;
                    isTypeSelected2 = false;
                    isTypeSelected3 = false;
                    isTypeSelected4 = false;
                    tv_type_2.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_2.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_1.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_1.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_3.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_3.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_4.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_4.setTextColor(Color.parseColor("#4E5969"));

                    isTypeSelected5 = true;
                    tv_type_5.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type_selected));
                    tv_type_5.setTextColor(Color.parseColor("#4D7BF6"));
                } else {
                    isTypeSelected2 = true;
                    tv_type_2.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type_selected));
                    tv_type_2.setTextColor(Color.parseColor("#4D7BF6"));

                    isTypeSelected5 = false;
                    isTypeSelected1 = false;
                    isTypeSelected3 = false;
                    isTypeSelected4 = false;
                    tv_type_5.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_5.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_1.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_1.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_3.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_3.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_4.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_4.setTextColor(Color.parseColor("#4E5969"));
                }
            }
        });
        // Same pattern for option 3, falling back to option 5 when tapped while chosen.
        tv_type_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTypeSelected3) {
                    isTypeSelected1 = false;
                    isTypeSelected2 = false;
                    isTypeSelected3 = false;
                    isTypeSelected4 = false;
                    tv_type_2.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_2.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_1.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_1.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_3.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_3.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_4.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_4.setTextColor(Color.parseColor("#4E5969"));

                    isTypeSelected5 = true;
                    tv_type_5.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type_selected));
                    tv_type_5.setTextColor(Color.parseColor("#4D7BF6"));
                } else {
                    isTypeSelected3 = true;
                    tv_type_3.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type_selected));
                    tv_type_3.setTextColor(Color.parseColor("#4D7BF6"));

                    isTypeSelected5 = false;
                    isTypeSelected1 = false;
                    isTypeSelected2 = false;
                    isTypeSelected4 = false;
                    tv_type_5.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_5.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_1.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_1.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_2.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_2.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_4.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_4.setTextColor(Color.parseColor("#4E5969"));
                }
            }
        });
        // Same pattern for option 4, falling back to option 5 when tapped while chosen.
        tv_type_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTypeSelected4) {
                    isTypeSelected1 = false;
                    isTypeSelected2 = false;
                    isTypeSelected3 = false;
                    isTypeSelected4 = false;
                    tv_type_2.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_2.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_1.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_1.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_3.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_3.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_4.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_4.setTextColor(Color.parseColor("#4E5969"));

                    isTypeSelected5 = true;
                    tv_type_5.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type_selected));
                    tv_type_5.setTextColor(Color.parseColor("#4D7BF6"));
                } else {
                    isTypeSelected4 = true;
                    tv_type_4.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type_selected));
                    tv_type_4.setTextColor(Color.parseColor("#4D7BF6"));

                    isTypeSelected5 = false;
                    isTypeSelected1 = false;
                    isTypeSelected2 = false;
                    isTypeSelected3 = false;
                    tv_type_5.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_5.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_1.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_1.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_2.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_2.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_3.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_3.setTextColor(Color.parseColor("#4E5969"));
                }
            }
        });
        // Option 5 cannot be turned off: tapping it while chosen only clears options 1 to 4 and
        // leaves its own flag and looks unchanged.
        tv_type_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTypeSelected5) {
                    isTypeSelected1 = false;
                    isTypeSelected2 = false;
                    isTypeSelected3 = false;
                    isTypeSelected4 = false;
                    tv_type_2.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_2.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_1.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_1.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_3.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_3.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_4.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_4.setTextColor(Color.parseColor("#4E5969"));
                } else {
                    isTypeSelected5 = true;
                    tv_type_5.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type_selected));
                    tv_type_5.setTextColor(Color.parseColor("#4D7BF6"));

                    isTypeSelected1 = false;
                    isTypeSelected2 = false;
                    isTypeSelected3 = false;
                    isTypeSelected4 = false;
                    tv_type_2.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_2.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_1.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_1.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_3.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_3.setTextColor(Color.parseColor("#4E5969"));

                    tv_type_4.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_tv_type));
                    tv_type_4.setTextColor(Color.parseColor("#4E5969"));
                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {
        // Reset returns the type to option 5 and clears the chosen tags only; the search text and
        // unselected list stay as they are.
        if (view.getId() == R.id.bt_reset) {
            // 重置状态--全部; option 5's handler also gives the five options the looks of that choice.
            tv_type_5.callOnClick();
            // The flags are set again after the click so the state does not depend on whether
            // option 5 was already chosen.
            isTypeSelected5 = true;
            isTypeSelected1 = false;
            isTypeSelected2 = false;
            isTypeSelected3 = false;
            isTypeSelected4 = false;
            // Clears the chosen tags and their chips together so the list and the selected flow
            // stay matched.
            backTagList.clear();
            layout_flow_tag_selected.removeAllViews();
        } else if (view.getId() == R.id.bt_sure) {
            if (null != onActionListener) {
                // 确认按钮，回传条件
                int status = -1;
                if (isTypeSelected1) {
                    status = 1;
                } else if (isTypeSelected2) {
                    status = 2;
                } else if (isTypeSelected3) {
                    status = 3;
                } else if (isTypeSelected4) {
                    status = 4;
                } else if (isTypeSelected5) {
                    status = 0;
                }
                // The listener receives the live backTagList rather than a copy, and the dialog
                // closes afterwards.
                onActionListener.onActionSuccess(status, backTagList);
                this.dismiss();
            } else {
                // Without a listener the dialog stays open and only this message is shown.
                ToastUtils.showShort("筛选条件回传失败！");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sizing is redone on every resume, docking the window to the right edge at full height.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Portrait uses two thirds of the screen width, e.g. 1080 px wide gives 1080 * 2 / 3 =
            // 720 px.
            int widthPixels = getResources().getDisplayMetrics().widthPixels * 2 / 3;
            params.width = Math.round(widthPixels);
            int heightPixels = getResources().getDisplayMetrics().heightPixels;
            // -1 is MATCH_PARENT, so the dialog spans the full screen height.
            params.height = -1;
            params.gravity = Gravity.RIGHT;
            window.setAttributes(params);
        } else {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Other orientations use half the width, e.g. 2400 px gives 1200 px; the integer
            // division happens before rounding.
            params.width = Math.round(getResources().getDisplayMetrics().widthPixels / 2);
            params.height = -1;
            params.gravity = Gravity.RIGHT;
            window.setAttributes(params);
        }
    }

    /**
     * With an unchanged orientation it shows the dialog again if already added, or adds it under
     * the "DeviceSelect" tag; a changed orientation is stored and the dialog is dismissed instead
     * of shown.
     */
    public void show(FragmentManager fm, int orientation) {
        boolean orientationTheSame = this.orientation == orientation;
        this.orientation = orientation;
        if (orientationTheSame) {
            if (isAdded()) {
                //已经显示
                getDialog().show();
            } else {
                show(fm, "DeviceSelect");
            }
        } else {
            dismiss();
        }
    }

    /**
     * Stays null when the system rebuilds the dialog through the no-argument constructor, which is
     * why confirm checks it.
     */
    OnActionListener onActionListener;

    /**
     * Receives status 0 to 4 (or -1) and the chosen tags when the user confirms.
     */
    public interface OnActionListener {
        void onActionSuccess(int statusCode, List<LiveRoomTagVO> backTagList);
    }

}
