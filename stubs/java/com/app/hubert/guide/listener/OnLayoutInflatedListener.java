// Stand-in for NewbieGuide v2.4.x (not served): com.app.hubert.guide.listener.OnLayoutInflatedListener,
// told the page's inflated layout.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
