/*
 * Hosts a three-page message center, with a chat conversation list, a platform-activity list and a
 * system-message list, shown in a ViewPager linked to a TabLayout that uses custom tab views.
 * initData adds the fragments in that order, and the tab loop labels positions 0 to 2 to match, so
 * the fragment index, tab index and tabTitles index must stay aligned. Between onResume and
 * onStop, a chat SDK message listener passes incoming messages to the notifier and refreshes the
 * conversation list on the UI thread. The read-all action shown on the system-message page goes
 * through one OnReadAllListener, which initData sets to the SystemMsgFragment.
 */
package com.fendatix.p2p.ui.messagecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fendatix.lib.base.CustomViewPagerAdapterNoTitle;
import com.fendatix.lib.util.TabLayoutUtil;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.messagecenter.fragment.PlatformActiveFragment;
import com.fendatix.p2p.ui.messagecenter.fragment.SystemMsgFragment;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ConversationListFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseZcActivity {
    /**
     * Kept as a field so the message callbacks can refresh this list. It stays null until initData
     * creates it.
     */
    private ConversationListFragment conversationFragment;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private List<Fragment> fragments;
    private CustomViewPagerAdapterNoTitle pagerAdapter;
    /**
     * Only the length of this array is used here. It sets the offscreen page limit and the number
     * of tab views; the tab texts themselves are set in the loop.
     */
    private int[] tabTitles = {R.string.msgcenter_chat, R.string.msgcenter_platfrom_active, R.string.msgcenter_system_notice};

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_messagecenter;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        windowHelper.setTitle("消息");
        fragments = new ArrayList<>();
        conversationFragment = new ConversationListFragment();
        fragments.add(conversationFragment);
        fragments.add(PlatformActiveFragment.newInstance());
        SystemMsgFragment fragment = SystemMsgFragment.newInstance();
        fragments.add(fragment);
        // Makes the system-message fragment the receiver of read-all taps. A later call to
        // setOnMsgReadAllListener would replace it.
        setOnMsgReadAllListener(fragment);
        pagerAdapter = new CustomViewPagerAdapterNoTitle(getSupportFragmentManager(), getApplicationContext(), fragments);
        // With three titles the limit is 2, so both neighbours of any page stay alive and none of
        // the three fragments is destroyed while swiping.
        mViewpager.setOffscreenPageLimit(tabTitles.length - 1);
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2) {//系统消息列表界面
                    // Index 2 matches the position where SystemMsgFragment was added. Every other
                    // page hides the right action, so read-all can only be tapped on that page.
                    windowHelper.setRightText("一键已读", v -> dispatchReadAll());
                } else {
                    windowHelper.hideRight();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Creates one tab per adapter page. getTabAt(i) below relies on the adapter having at
        // least tabTitles.length pages, which holds because exactly three fragments were added.
        mTablayout.setupWithViewPager(mViewpager);
        for (int i = 0; i < tabTitles.length; i++) {
            // Passing the tab layout as parent with attachToRoot false gives correct layout
            // params, while setCustomView does the actual attaching.
            View view = LayoutInflater.from(activity).inflate(R.layout.view_custom_tab, mTablayout, false);

            TextView tabTitle = (TextView) view.findViewById(R.id.tv_tab_title);

            if (i == 0) {
                tabTitle.setText("私信");
                // Only tab 0 starts in the selected colour because the pager opens on page 0. The
                // listener below keeps the colours in step after that.
                tabTitle.setTextColor(resolveColor(R.color.tab_text_selected));
            } else if (i == 1) {
                tabTitle.setText("平台活动");
                tabTitle.setTextColor(resolveColor(R.color.tab_text_unselected));
            } else {
                tabTitle.setText("系统消息");
                tabTitle.setTextColor(resolveColor(R.color.tab_text_unselected));
            }

            mTablayout.getTabAt(i).setCustomView(view);
        }

        // Finds the title TextView inside each tab's custom view, so every tab must have been
        // given a custom view by the loop above.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
                View customView = tab.getCustomView();
                TextView tabTitle = (TextView) customView.findViewById(R.id.tv_tab_title);
                TextView unreadMsgNumberView = (TextView) customView.findViewById(R.id.unread_msg_number);
                tabTitle.setTextColor(resolveColor(R.color.tab_text_selected));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getPosition();
                View customView = tab.getCustomView();
                TextView tabTitle = (TextView) customView.findViewById(R.id.tv_tab_title);
                TextView unreadMsgNumberView = (TextView) customView.findViewById(R.id.unread_msg_number);
                tabTitle.setTextColor(resolveColor(R.color.tab_text_unselected));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        TabLayoutUtil.setTabPadding(mTablayout, 30);
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void dispatchReadAll() {
        if (readAllListener != null) {
            readAllListener.onReadAll();
        }
    }

    /**
     * Called from the message callbacks, so the work is posted to the UI thread before any view is
     * touched.
     */
    private void refreshConversations() {
        runOnUiThread(() -> {
            updateUnreadBadges();
            // Guarded against null because the field is only set in initData.
            if (conversationFragment != null) {
                conversationFragment.refresh();
            }
        });
    }

    /**
     * Only received, command and recalled messages trigger a refresh. Read, delivered and changed
     * events are ignored. Each received message is also passed to the notifier before the refresh.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                DemoHelper.getInstance().getNotifier().onNewMsg(message);
            }
            refreshConversations();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            refreshConversations();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshConversations();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Added on every resume and removed on stop, so updates arrive only while the activity is
        // between those two states.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    private OnReadAllListener readAllListener;

    /**
     * Holds a single listener: a second call overwrites the first, and null turns read-all into a
     * no-op.
     */
    public void setOnMsgReadAllListener(OnReadAllListener listener) {
        this.readAllListener = listener;
    }

    /**
     * Implemented by the page that reacts when the user triggers read-all from the title bar.
     */
    public interface OnReadAllListener {
        void onReadAll();
    }

    private void updateUnreadBadges() {

    }
}
