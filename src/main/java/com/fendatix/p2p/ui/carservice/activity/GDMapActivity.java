/*
 * Lets the user type a keyword and runs a place search in a GDSearchFragment hosted in
 * search_container. initViews wires both the keyboard's search action and the search button to
 * search. initData finds or creates the fragment, and search hands the trimmed keyword to it.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fendatix.lib.util.KeyboardUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.carservice.fragment.GDSearchFragment;

/**
 * 地图选点：按关键字搜索地点，点选的地点（PoiItem）作为 extra "result" 返回给调用者
 */
public class GDMapActivity extends BaseZcActivity {

    private static final String TAG_SEARCH = "gd_search";

    private EditText keywordInput;
    private GDSearchFragment searchFragment;

    /**
     * @param activity    收结果的界面
     * @param context     打开本界面的上下文
     * @param requestCode 结果的请求码
     */
    public static void startForResult(Activity activity, Context context, int requestCode) {
        // The intent is built from context but started through activity, so the result is
        // delivered to activity's onActivityResult with requestCode.
        Intent intent = new Intent(context, GDMapActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gd_map;
    }

    @Override
    public void initViews() {
        windowHelper.setTitle(R.string.gd_map_title);
        keywordInput = findViewById(R.id.et_keyword);
        keywordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes the search action; any other editor action falls through
                // to default handling.
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
    }

    @Override
    public void initData() {
        // After re-creation the fragment manager already holds the fragment under this tag, so it
        // is reused instead of being added a second time.
        searchFragment = (GDSearchFragment) getSupportFragmentManager().findFragmentByTag(TAG_SEARCH);
        if (searchFragment == null) {
            // 不限城市，在全国范围内搜索
            searchFragment = GDSearchFragment.newInstance("");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_container, searchFragment, TAG_SEARCH)
                    .commit();
        }
    }

    private void search() {
        String keyword = keywordInput.getText().toString().trim();
        // Input made only of whitespace trims to empty, so a toast is shown and no search runs.
        if (keyword.isEmpty()) {
            showToast(R.string.gd_map_keyword_empty);
            return;
        }
        KeyboardUtils.hideSoftInput(keywordInput);
        searchFragment.resetSearch(0, keyword);
    }
}
