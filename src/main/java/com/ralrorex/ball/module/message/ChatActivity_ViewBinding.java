/*
 * Binds ChatActivity's views from a root view and routes clicks on eight of them to the activity's
 * single onClick method. Each clickable view is also kept in a field of this binding so unbind can
 * detach its listener; the other views are only assigned. unbind nulls every bound field on the
 * activity, then clears the stored listeners, and may run once per instance.
 */
package com.ralrorex.ball.module.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Held only so unbind can remove the click listeners; the matching activity fields are cleared
   * separately.
   */
  private View ivBackView;
  private View ibSwitchView;
  private View ivVoiceView;
  private View ivPlaneView;
  private View ivCameraView;
  private View ivAlbumView;
  private View ivEnjoyView;
  private View rlTipsView;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run first or the
   * required lookups throw.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and reused for the typed field, the stored reference and the
    // listener; castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a posted re-enable runs
    // on the main thread, so quick repeat taps reach onClick once. onClick receives the tapped
    // view and must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and keep no extra reference
    // here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_switch, "field 'mIbSwitch' and method 'onClick'");
    target.mIbSwitch = Utils.castView(view, R.id.ib_switch, "field 'mIbSwitch'", ImageButton.class);
    ibSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice' and method 'onClick'");
    target.mIvVoice = Utils.castView(view, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvVoiceSend = Utils.findRequiredViewAsType(source, R.id.tv_voice_send, "field 'mTvVoiceSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_plane, "field 'mIvPlane' and method 'onClick'");
    target.mIvPlane = Utils.castView(view, R.id.iv_plane, "field 'mIvPlane'", ImageView.class);
    ivPlaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLlMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onClick'");
    target.mIvCamera = Utils.castView(view, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album, "field 'mIvAlbum' and method 'onClick'");
    target.mIvAlbum = Utils.castView(view, R.id.iv_album, "field 'mIvAlbum'", ImageView.class);
    ivAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enjoy, "field 'iv_enjoy' and method 'onClick'");
    target.iv_enjoy = Utils.castView(view, R.id.iv_enjoy, "field 'iv_enjoy'", ImageView.class);
    ivEnjoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout and its footer are separate required views; a layout that lacks either id
    // fails binding at this point.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.page_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mClassicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mClassicsFooter'", ClassicsFooter.class);
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RelativeLayout.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.rlBottomLabel = Utils.findRequiredViewAsType(source, R.id.rl_bottom_label, "field 'rlBottomLabel'", RelativeLayout.class);
    target.llChatBottom = Utils.findRequiredViewAsType(source, R.id.ll_chat_bottom, "field 'llChatBottom'", LinearLayout.class);
    // rl_tips is the last clickable view and the only RelativeLayout among them, wired the same
    // way as the image buttons.
    view = Utils.findRequiredView(source, R.id.rl_tips, "field 'rl_tips' and method 'onClick'");
    target.rl_tips = Utils.castView(view, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    rlTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops every reference this binding and the activity hold to the bound views, and detaches the
   * click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Checked before anything is cleared, so a second call throws rather than calling into the
    // stored views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIbSwitch = null;
    target.mRvMessage = null;
    target.mIvVoice = null;
    target.mEtContent = null;
    target.mTvVoiceSend = null;
    target.mIvPlane = null;
    target.mLlMore = null;
    target.mIvCamera = null;
    target.mIvAlbum = null;
    target.iv_enjoy = null;
    target.mRefreshLayout = null;
    target.mClassicsFooter = null;
    target.rlLabel = null;
    target.llLabel = null;
    target.rlBottomLabel = null;
    target.llChatBottom = null;
    target.rl_tips = null;

    // Listeners are removed after the activity fields are nulled, using this binding's own stored
    // View references rather than the cleared fields.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ibSwitchView.setOnClickListener(null);
    ibSwitchView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivPlaneView.setOnClickListener(null);
    ivPlaneView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivAlbumView.setOnClickListener(null);
    ivAlbumView = null;
    ivEnjoyView.setOnClickListener(null);
    ivEnjoyView = null;
    rlTipsView.setOnClickListener(null);
    rlTipsView = null;
  }
}
