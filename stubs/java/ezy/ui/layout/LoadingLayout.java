// Stand-in for ezy LoadingLayout 1.0.1 (com.github.czy1121:loadinglayout, not served):
// ezy.ui.layout.LoadingLayout, a FrameLayout around one content view that shows either the content,
// a loading, empty or error view (layouts _loading_layout_loading / _empty / _error in
// stubs/res; the error view holds R.id.error_image).
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class LoadingLayout extends FrameLayout {
    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = inflate(R.layout._loading_layout_loading);
        }
        show(loadingView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = inflate(R.layout._loading_layout_error);
        }
        show(errorView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = inflate(R.layout._loading_layout_empty);
        }
        show(emptyView);
    }

    public void showContent() {
        show(contentView);
    }

    private View inflate(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        return view;
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }
}
