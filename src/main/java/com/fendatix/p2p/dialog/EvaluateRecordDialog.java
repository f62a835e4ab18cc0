/*
 * Shows one evaluation record in a centered dialog. newInstance serializes the record to JSON in
 * the arguments and onCreate parses it back. onCreateView then inflates the layout and fills it
 * through showRecord whenever the parse produced a record. onStart sizes the window to 85% of the
 * screen width, gives it a transparent background and lets the height follow the content.
 */
package com.fendatix.p2p.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.util.DateUtils;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.EvaluateRecordBean;
import com.fendatix.p2p.glide.GlideApp;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 查看评论弹框：租客对本订单的评价（头像、昵称、好评/差评、时间、订单号、内容、标签）
 */
public class EvaluateRecordDialog extends DialogFragment {

    /**
     * Parsed in onCreate; stays null when newInstance was given a null record, because Gson writes
     * null as "null" and reads it back as null.
     */
    private EvaluateRecordBean record;

    /**
     * The record travels in the arguments as JSON, so it survives a re-creation of the dialog.
     */
    public static EvaluateRecordDialog newInstance(EvaluateRecordBean record) {
        EvaluateRecordDialog fragment = new EvaluateRecordDialog();
        Bundle args = new Bundle();
        // The key "record" must match the one read in onCreate.
        args.putString("record", new Gson().toJson(record));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        record = new Gson().fromJson(getArguments().getString("record"), EvaluateRecordBean.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the dialog's title bar; the request is made before the content view is returned.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_evaluate_record, container, false);
        // Close only dismisses; nothing is saved or reported.
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        if (record != null) {
            showRecord(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Color 0 is fully transparent, so the default dialog frame does not show behind the
        // layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, on a 1080-pixel-wide screen the window becomes (int)(0.85 × 1080) = 918
        // pixels wide.
        getDialog().getWindow().setLayout((int) (0.85 * dm.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void showRecord(View view) {
        // With a null or empty icon Glide is skipped and the avatar view keeps what the layout
        // gives it; when a load does run, both the placeholder and the error image are
        // icon_avatar.
        if (!TextUtils.isEmpty(record.getIcon())) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.icon_avatar)
                    .error(R.drawable.icon_avatar);
            GlideApp.with(getContext())
                    .load(record.getIcon())
                    .apply(options)
                    .into((ImageView) view.findViewById(R.id.iv_avatar));
        }
        ((TextView) view.findViewById(R.id.tv_nickname)).setText(record.getName());
        // 1 是好评，其它都是差评
        ((ImageView) view.findViewById(R.id.iv_good)).setImageResource(
                record.getType() == 1 ? R.drawable.evaluate_good : R.drawable.evaluate_nogood);
        ((TextView) view.findViewById(R.id.tv_time)).setText(DateUtils.formatDateString(record.getTime(), "yyyy-M-d HH:mm"));
        ((TextView) view.findViewById(R.id.tv_order)).setText("订单号: " + record.getOrderId());
        ((TextView) view.findViewById(R.id.tv_content)).setText(record.getContent());

        final TagFlowLayout flowLayout = view.findViewById(R.id.flowlayout);
        // Tags are shown only when EmptyUtils reports the list as not empty; otherwise the whole
        // flow layout is set to GONE so it takes no space.
        if (EmptyUtils.isNotEmpty(record.getTitleList())) {
            flowLayout.setAdapter(new TagAdapter<EvaluateRecordBean.Title>(record.getTitleList()) {
                @Override
                public View getView(FlowLayout parent, int position, EvaluateRecordBean.Title title) {
                    // Each tag is inflated against flowLayout so it gets that parent's layout
                    // params, but it is not attached (false); the adapter returns it to the
                    // TagFlowLayout instead.
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_evaluate_text, flowLayout, false);
                    // An empty title leaves the inflated view's text unchanged rather than setting
                    // an empty string.
                    if (!TextUtils.isEmpty(title.getTitle())) {
                        tv.setText(title.getTitle());
                    }
                    return tv;
                }
            });
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }
}
