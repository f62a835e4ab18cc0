/*
 * Lets the user search sale shops by keyword and keeps the searched keywords in preferences as one
 * dash-joined string. A search from the keyboard hides the input method, records the keyword at
 * the head of the history if it is new, swaps the history panel for the results panel and asks the
 * presenter for page 0. Tapping a history row searches the same way but records nothing.
 * historyList holds every entry newest first, and visibleHistory is what the history adapter
 * shows: up to four rows, or all of them after "more" is pressed. Presenter loading and error
 * callbacks appear as toasts.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.lib.util.StringUtil;
import com.fendatix.p2p.R;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcListActivity;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.adapter.SaleShopAdapter;
import com.fendatix.p2p.ui.carservice.presenter.KeywordSearchPresenter;
import com.fendatix.p2p.ui.carservice.contract.PagedListContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 门店关键字搜索，带本地搜索历史
 */
public class SaleSearchActivity extends BaseZcListActivity<KeywordSearchPresenter, SaleShopAdapter> implements PagedListContract.View2 {


    /**
     * Last searched keyword. It is written to the saved state under "content" and read back in
     * onCreate.
     */
    private String keyword;

    /**
     * Every history entry, newest first, as split from the stored preference string.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Backing list of the history adapter. It is cleared and refilled in place and never
     * reassigned, because the ArrayAdapter holds this exact instance.
     */
    private List<String> visibleHistory = new ArrayList<>();

    //历史记录适配器
    private ArrayAdapter<String> historyAdapter;

    @BindView(R.id.et_input) EditText mEtInput;
    @BindView(R.id.iv_input_clear) ImageView mIvInputClear;
    @BindView(R.id.tv_cancel) TextView mTvCancel;
    @BindView(R.id.find_shop_layout) RelativeLayout mFindShopLayout;

    @BindView(R.id.history_search_layout) LinearLayout mHistorySearchLayout;
    @BindView(R.id.iv_clean_content) ImageView mIvCleanContent;
    @BindView(R.id.listview_history_input) ListView mListviewHistoryInput;
    @BindView(R.id.tv_history_more) TextView mTvHistoryMore;

    public static void start(Context context) {
        Intent intent = new Intent(context, SaleSearchActivity.class);
        context.startActivity(intent);
    }

    @Override protected int getStatusBarColor() {
        return R.color.search_sale_status_bar_bg;
    }

    /**
     * The keyword is restored ahead of super.onCreate, so the field is already set before anything
     * the superclass runs during creation.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            keyword = savedInstanceState.getString("content");
        }
        super.onCreate(savedInstanceState);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_sale_search;
    }

    @Override public void initViews() {
        // Attaching here routes the presenter's view callbacks to this activity.
        presenter.attachView(this);
    }

    @Override public void initAdapter() {
        adapter = new SaleShopAdapter(this);


        // Shops with no telephone number ignore the call tap.
        adapter.setOnCallListener((position, item) -> {
            if (!TextUtils.isEmpty(item.getTelephone())) {
                PhoneCaller.callPhone(this, item.getTelephone());
            }
        });

        // The shop's title serves as both the title and the snippet of the PoiItem built from its
        // latitude and longitude. The address goes to the route screen separately.
        adapter.setOnNavigationListener((position, item) -> RouteMapEntryActivity.start(SaleSearchActivity.this,
                new PoiItem("1",new LatLonPoint(item.getLat(),item.getLon()),item.getTitle(),item.getTitle()),item.getAddress()));

    }


    @Override public void initData() {
        // Only the search action is consumed, by returning true. Other editor actions return false
        // and keep their default handling.
        mEtInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

               /*
               * 开始点击搜索后，应该把搜索的内容保存在本地偏好
               * */
                String inputContent = mEtInput.getText().toString();
                // Search runs only when the input is neither empty nor the text "null"; anything
                // else shows the empty-input message.
                if (!TextUtils.isEmpty(inputContent) && !StringUtil.isEmpty(inputContent)) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    search(inputContent, true);

                } else {
                    showToast("输入的内容不能为空");
                }
                return true;
            }
            return false;
        });

        initHistoryList();

        recyclerView.setBackgroundColor(resolveColor(R.color.global_back_black_color));
    }

    //搜索功能部分
    private void initHistoryList() {
        loadHistory();
        // Rows use the item_search_history layout and show each string in its tv_name text view.
        historyAdapter = new ArrayAdapter<String>(this, R.layout.item_search_history, R.id.tv_name, visibleHistory);
        mListviewHistoryInput.setAdapter(historyAdapter);
        mListviewHistoryInput.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes visibleHistory, not historyList, because the rows are built
            // from visibleHistory.
            String historyText = visibleHistory.get(position);
            mEtInput.setText(historyText);
            mEtInput.setSelection(historyText.length());//移动光标
            // Passing false means a tapped history entry is neither added again nor moved to the
            // top.
            search(historyText, false);
        });
        refreshHistoryView();
    }

    /**
     * Rebuilds the visible rows from historyList. With no entries it shows the no-records label,
     * with one to four it shows them all and hides the label, and with more it shows the first
     * four under a "more" label. For example, six entries show indexes 0 to 3 with "more" visible.
     */
    private void refreshHistoryView() {
        int historySize = historyList.size();
        visibleHistory.clear();

        if (historySize <= 0) {
            mTvHistoryMore.setVisibility(View.VISIBLE);
            mTvHistoryMore.setText("暂无记录");
        } else if (historySize <= 4) {
            visibleHistory.addAll(historyList);
            mTvHistoryMore.setVisibility(View.GONE);
        } else {
            // addAll copies the four elements out of the subList view, so visibleHistory does not
            // stay tied to historyList.
            List<String> subList = historyList.subList(0, 4);
            visibleHistory.addAll(subList);
            mTvHistoryMore.setVisibility(View.VISIBLE);
            mTvHistoryMore.setText("更多");
        }
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * A null or empty preference leaves the list empty. Entries are appended to whatever
     * historyList already holds.
     */
    private void loadHistory() {
        String historyStr = PrefsHub.getHistorySearchContent();
        if (!TextUtils.isEmpty(historyStr)) {
            String[] historyContent = historyStr.split("-");
            historyList.addAll(Arrays.asList(historyContent));
        }
    }


    // 执行搜索，isAdd 为 true 时把关键字记入历史
    private void search(String keyword, boolean isAdd) {
        // The match is exact. An existing keyword changes nothing, neither its position nor the
        // stored string. A new one goes to index 0, then the rows are rebuilt and the history is
        // saved.
        if (isAdd) {
            boolean addFlag = true;
            for (String everyWordHistory : historyList) {
                if (TextUtils.equals(everyWordHistory, keyword)) {
                    addFlag = false;
                }
            }
            if (addFlag) {
                this.historyList.add(0, keyword);
                refreshHistoryView();
                saveHistory();
            }
        }

        mHistorySearchLayout.setVisibility(View.GONE);
        mFindShopLayout.setVisibility(View.VISIBLE);

        this.keyword = keyword;
        // The keyword must reach the presenter before loadPage runs, because that page request
        // uses it.
        presenter.setKeyword(this.keyword);
        // A new keyword starts over from the first page.
        presenter.loadPage(0);
    }

    /**
     * Joins the entries with "-" and then cuts off the trailing separator. For example, ["b", "a"]
     * gives "b-a-", which is stored as "b-a". It runs only after an entry has been added, so the
     * list is never empty here.
     */
    private void saveHistory() {
        StringBuilder sb = new StringBuilder();
        String separator = "-";
        for (String everyWordHistory : historyList) {
            sb.append(everyWordHistory).append(separator);
        }
        String allHistory = sb.toString();

        PrefsHub.setHistorySearchContent(allHistory.substring(0, allHistory.length() - separator.length()));
    }


    @Override public void showLoading(String message) {
        App.showToast(this, message);
    }

    /**
     * Ends progress by cancelling the app toast that showLoading raised.
     */
    @Override public void hideLoading() {
        App.cancelToast();
    }

    /**
     * The error type is ignored, and every error appears as the same toast.
     */
    @Override public void showError(String message, String type) {
        showToast(message);
    }

    //控制清除是否显示
    @OnTextChanged(R.id.et_input)
    public void textInputChanged(CharSequence sequence) {
        // The length is read from the field itself. When the text becomes empty, the history panel
        // is shown again, and the results panel is left as it is.
        int inputLength = mEtInput.length();
        if (inputLength > 0) {
            mIvInputClear.setVisibility(View.VISIBLE);
        } else {
            mIvInputClear.setVisibility(View.GONE);
            mHistorySearchLayout.setVisibility(View.VISIBLE);//还有隐藏控制
        }
    }

    @OnClick(value = {R.id.iv_input_clear, R.id.tv_cancel, R.id.iv_clean_content, R.id.tv_history_more}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clean_content:
                cleanHistory();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_history_more:
                showMoreHistory();
                break;
            case R.id.iv_input_clear:
                // Clearing the text fires textInputChanged, which hides this icon and brings back
                // the history panel.
                mEtInput.setText("");
                break;
        }
    }

    /**
     * The stored string becomes empty, which loadHistory later reads as no history. Both lists are
     * cleared, so the next refresh starts from nothing.
     */
    private void cleanHistory() {
        PrefsHub.setHistorySearchContent("");
        visibleHistory.clear();
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        mTvHistoryMore.setVisibility(View.VISIBLE);
        mTvHistoryMore.setText("暂无记录");
    }

    /**
     * With four or fewer entries every one is already visible, so only the label is hidden. With
     * more than four, every entry is copied into the visible rows.
     */
    private void showMoreHistory() {
        if (historyList.size() <= 0) {
            mTvHistoryMore.setVisibility(View.VISIBLE);
            mTvHistoryMore.setText("暂无记录");
        } else if (historyList.size() <= 4) {
            mTvHistoryMore.setVisibility(View.GONE);
        } else {
            visibleHistory.clear();
            visibleHistory.addAll(historyList);
            mTvHistoryMore.setVisibility(View.GONE);
        }
        historyAdapter.notifyDataSetChanged();
    }


    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This uses the same "content" key that onCreate reads back.
        outState.putString("content", keyword);

    }
}
