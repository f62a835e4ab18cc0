/*
 * Lets the user pick a feedback type from a tag list, type feedback and an optional contact, and
 * submit them through LeaveMessagePresenter; it also offers a phone-service button. Clicks on the
 * submit and phone buttons reach onClick, which builds an AspectJ join point and passes it to
 * checkFastClick, and only that method decides whether dispatchClick runs. The submit button is
 * enabled only while the content field has text. Opening the keyboard scrolls the input area into
 * view, and touches outside a field hide the keyboard. On success the screen shows the message and
 * closes shortly after.
 */
package com.fendatix.p2p.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.util.DensityUtils;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.lib.util.ScreenUtils;
import com.fendatix.lib.widget.KeyboardLayout;
import com.fendatix.p2p.R;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.aspect.FastClickAspect;
import com.fendatix.p2p.aspect.anno.NoFastClick;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.my.contract.FeedBackContract;
import com.fendatix.p2p.ui.my.presenter.LeaveMessagePresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class FeedBackActivity extends BaseZcActivity<LeaveMessagePresenter> implements FeedBackContract.FeedBackView {
    /**
     * Describes the execution of onClick; initStaticParts sets it in the static initializer before
     * any click can happen.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Feedback types in display order. Each pair holds a tag label and the type code passed to
     * leaveMessage, and a tag's position indexes straight into this list.
     */
    private static final List<Pair<String, Integer>> feedbackTypes;


    @BindView(R.id.keyboard_layout)
    KeyboardLayout mKeyboardLayout;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.input_layout)
    RelativeLayout mInputLayout;
    @BindView(R.id.et_input_content)
    EditText mEtInputContent;
    @BindView(R.id.et_user_contact)
    EditText mEtUserContact;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    static {
        // Must run first so onClickStaticPart is ready when onClick builds its join point.
        initStaticParts();
        feedbackTypes = new ArrayList<>();
        feedbackTypes.add(Pair.create("", 11));
        feedbackTypes.add(Pair.create("", 12));
        feedbackTypes.add(Pair.create("", 13));
        feedbackTypes.add(Pair.create("", 14));
        feedbackTypes.add(Pair.create("", 15));
        feedbackTypes.add(Pair.create("", 16));
        feedbackTypes.add(Pair.create("", 17));
    }

    /**
     * Index of the tag clicked last; it starts at 0, so the first feedback type is preselected.
     */
    private int selectedTagIndex = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitleWithLeft(true, view -> finish(), getString(R.string.feedback_title));
        mFlowLayout.setAdapter(new TagAdapter<Pair<String, Integer>>(feedbackTypes) {

            @Override
            public View getView(FlowLayout parent, int position, Pair<String, Integer> type) {
                TextView tv = (TextView) LayoutInflater.from(App.getAppContext()).inflate(R.layout.view_feedback_text, mFlowLayout, false);
                tv.setText(type.first);
                return tv;
            }
        });

        // Preselects the tag at selectedTagIndex, which is the first tag when the screen opens.
        mFlowLayout.getAdapter().setSelectedList(new int[]{selectedTagIndex});
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // Clicking the tag that was clicked last resets the selection to just that tag; the
            // recorded index is updated on every click.
            if (selectedTagIndex == position) {
                mFlowLayout.getAdapter().setSelectedList(new int[]{position});
            }
            selectedTagIndex = position;
            return true;
        });
        setupKeyboardListener();

    }

    @NoFastClick(ids = {R.id.ll_phone_service, R.id.btn_submit})
    @OnClick({R.id.ll_phone_service, R.id.btn_submit})
    public void onClick(View view) {
        // the click goes through the fast-click check before it is handled
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        // The same join point is passed both as a plain join point and as a proceeding one;
        // checkFastClick reads the method annotation and the clicked view from it.
        checkFastClick(this, view, joinPoint, FastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Runs the real action for the two bound ids: the phone button calls PhoneCaller, and submit
     * hands off to submitFeedback for validation. Any other id does nothing.
     */
    private static final void dispatchClick(FeedBackActivity feedBackActivity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.ll_phone_service:
                PhoneCaller.callPhone(feedBackActivity, "");
                break;
            case R.id.btn_submit:
                feedBackActivity.submitFeedback();
                break;
        }
    }

    /**
     * Drops repeated taps on the same view that come within 500 ms, using state held by the shared
     * FastClickAspect instance. For example, take taps on submit at 0, 300 and 700 ms. The first
     * is dispatched if the previous tap was on another view or over 500 ms earlier. The second is
     * dropped and moves the stored time to 300. The third comes only 400 ms after that, so it is
     * dropped too.
     */
    private static final void checkFastClick(FeedBackActivity feedBackActivity, View view, JoinPoint clickJoinPoint, FastClickAspect fastClickAspect, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        NoFastClick noFastClick = method.getAnnotation(NoFastClick.class);
        int[] ids = noFastClick.ids();
        // onClick must carry NoFastClick, because its ids are read without a null check on the
        // annotation.
        if (ids == null)
            return;

        //获取点击的View
        View clickedView = (View) joinPoint.getArgs()[0];

        // The check applies only when the clicked view's id is listed in the annotation; otherwise
        // the flag stays off and the click is always dispatched.
        for (int i = 0; i < ids.length; i++) {
            if (clickedView.getId() == ids[i]){
                FastClickAspect.setCheckEnabled(fastClickAspect, true);
                break;
            }
        }

        if (!FastClickAspect.isCheckEnabled(fastClickAspect) ||
                FastClickAspect.getLastView(fastClickAspect) != clickedView ||
                System.currentTimeMillis() - FastClickAspect.getLastClickTime(fastClickAspect) > 500){
            FastClickAspect.setLastView(fastClickAspect, clickedView);
            FastClickAspect.setLastClickTime(fastClickAspect, System.currentTimeMillis());
            dispatchClick(feedBackActivity, view, joinPoint);
        }else {
            // A dropped tap still updates the stored time, so the 500 ms window restarts from that
            // tap and steady tapping stays suppressed.
            FastClickAspect.setLastClickTime(fastClickAspect, System.currentTimeMillis());
        }

        // The flag is cleared after each click so the next click decides it again from its own id.
        FastClickAspect.setCheckEnabled(fastClickAspect, false);
    }

    /**
     * 监听键盘
     */
    private void setupKeyboardListener() {
        // Only the keyboard opening triggers a scroll; when it closes, the event is logged and
        // nothing else happens.
        mKeyboardLayout.setKeyboardListener((isActive, keyboardHeight) -> {
            Log.e(className, "isActive:" + isActive + " keyboardHeight:" + keyboardHeight);
            if (isActive) {
                scrollToInput();
            }
        });
    }

    /**
     * 滚动内容布局到可见输入框位置
     */
    private void scrollToInput() {
        // Runs 100 ms later on the scroll view's message queue. The target y is the input layout's
        // top plus the status bar height, minus 30 dp converted to pixels.
        mScrollview.postDelayed(() -> mScrollview.smoothScrollTo(0, mInputLayout.getTop() + ScreenUtils.getStatusBarHeight(this) -
                DensityUtils.dp2px(getApplicationContext(), 30.0F)), 100);
    }

    /**
     * 设置按钮是否可用
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    /**
     * 检测表情
     */
    public static boolean containsEmoji(String string) {
        Pattern pattern = Pattern
                .compile("");
        Matcher matcher = pattern.matcher(string);
        return matcher.find();
    }

    @OnTextChanged(R.id.et_input_content)
    public void textFeedbackChanged(CharSequence text) {
        // Enabled whenever the raw text is non-empty, so spaces alone enable the button;
        // submitFeedback trims them and rejects that case with a toast.
        if (TextUtils.isEmpty(text)) {
            setSubmitEnabled(false);
        } else {
            setSubmitEnabled(true);
        }
    }


    /**
     * 提交反馈
     */
    private void submitFeedback() {
        // The content is trimmed before both checks and before it is sent.
        String input = mEtInputContent.getText().toString().trim();


        if (TextUtils.isEmpty(input)) {
            showToast(R.string.feedback_input_content);
            return;
        }

        if (containsEmoji(input)) {
            showToast(R.string.feedback_not_input_emoji);
            return;
        }
        // The contact is optional and is sent untrimmed, possibly empty.
        String contact = mEtUserContact.getText().toString();

        presenter.leaveMessage(input, contact, getSelectedType());

    }

    /**
     * 获取选择的反馈类型
     */
    private int getSelectedType() {
        // Takes the first index in the flow layout's selection, or 0 when nothing is selected, and
        // returns that entry's type code; for example, index 2 gives 13.
        Set<Integer> selectedIndex = mFlowLayout.getSelectedList();
        int index = 0;
        if (EmptyUtils.isNotEmpty(selectedIndex)) {
            index = selectedIndex.iterator().next();
        }
        return feedbackTypes.get(index).second;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs only for touches that no view consumed. On a press it hides the keyboard if a
        // focused view with a window token exists, and the event is still passed to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (imm != null) {
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void showSubmitSuccess(String msg) {
        showToast(msg);
        // The screen closes 200 ms after the success message is shown.
        finishDelayed(200L);
    }

    @Override
    public void showLoading(String msg) {
        App.showToast(this, msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String type) {
        showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int resId, String text) {
        FragmentToastHelper.show(this, resId, text);
    }

    /**
     * Builds the StaticPart for the public onClick(View) method of this class, which onClick
     * reuses for every join point it creates.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("FeedBackActivity.java", FeedBackActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fendatix.p2p.ui.my.activity.FeedBackActivity", "android.view.View", "view", "", "void"), 179);
    }
}
