/*
 * Binds the invite screen's views into the activity's fields and wires its listeners. A long press
 * on the QR image calls imageLongClick, and clicks on the two share rows call linearLayoutClick.
 * Each view that carries a listener is also kept in a field so unbind can detach it. unbind clears
 * the activity's view fields, removes the listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.fendatix.p2p.ui.friends.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class InviteFriendsActivity_ViewBinding<T extends InviteFriendsActivity> implements Unbinder {
  /**
   * Null after unbind; this is how unbind detects that bindings were already cleared.
   */
  protected T target;

  /**
   * Views that carry listeners, kept only so unbind can remove those listeners.
   */
  private View view2131231112;

  private View view2131231172;

  private View view2131231174;

  @UiThread
  public InviteFriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from the layout or the view has another type,
    // and the string names the field in that failure.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvTitle'", TextView.class);
    // The QR view backs both a field and a method, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQRCode' and method 'imageLongClick'");
    target.ivQRCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQRCode'", ImageView.class);
    view2131231112 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // This return value decides whether the long press is consumed, and imageLongClick always
        // returns false.
        return target.imageLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_Circle_of_Friends, "field 'mLyShareCircle' and method 'linearLayoutClick'");
    target.mLyShareCircle = Utils.castView(view, R.id.ly_Circle_of_Friends, "field 'mLyShareCircle'", LinearLayout.class);
    view2131231172 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wechat, "field 'mLyShareWeChat' and method 'linearLayoutClick'");
    target.mLyShareWeChat = Utils.castView(view, R.id.ly_wechat, "field 'mLyShareWeChat'", LinearLayout.class);
    view2131231174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearLayoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvTitle = null;
    target.ivQRCode = null;
    target.mLyShareCircle = null;
    target.mLyShareWeChat = null;

    // Listeners are removed through the stored views, because the target's fields were nulled just
    // above.
    view2131231112.setOnLongClickListener(null);
    view2131231112 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;

    this.target = null;
  }
}
