/*
 * Connects DynamicPublishActivity to its layout through ButterKnife. The two-argument constructor
 * finds each id under the given root view, checks its type and stores it in a field of the
 * activity. For the clickable views it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick, so the activity
 * tells those clicks apart by view id. unbind nulls every activity field the constructor filled,
 * then detaches the listeners through the private view fields; it may run once, and a second call
 * throws.
 */
package com.ralrorex.ball.module.dynamic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorex.ball.R;

/**
 * Binds the views of DynamicPublishActivity and sends clicks on 8 of them to its onClick. unbind undoes it.
 */
public class DynamicPublishActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what makes a second unbind throw.
   */
  private DynamicPublishActivity target;

  /**
   * The eight clickable views are kept here as well as on the activity because unbind nulls the
   * activity's fields before it removes the listeners, and it still needs these references for
   * that step.
   */
  private View ivBackView;

  private View tvPublishView;

  private View tvLookRangeView;

  private View ivIcon1View;

  private View ivIcon2View;

  private View ivIcon3View;

  private View ibPlayView;

  private View ivVoiceDeleteView;

  @UiThread
  public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target) {
    // Searches the whole window from its decor view, so the activity's content layout must already
    // be set; any id that is not found makes the constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicPublishActivity_ViewBinding(final DynamicPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is not under source and puts the description string in
    // the message; castView then throws if the view is not an ImageView. The same pattern repeats
    // for every clickable view below.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Each clickable view gets its own anonymous listener, but all of them call the same
    // target.onClick with the clicked view, so the activity must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in this
    // binding.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRvPicture'", RecyclerView.class);
    target.mCbForward = Utils.findRequiredViewAsType(source, R.id.cb_forward, "field 'mCbForward'", CheckBox.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_range, "field 'mTvLookRange' and method 'onClick'");
    target.mTvLookRange = Utils.castView(view, R.id.tv_look_range, "field 'mTvLookRange'", TextView.class);
    tvLookRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_1, "field 'mIvIcon1' and method 'onClick'");
    target.mIvIcon1 = Utils.castView(view, R.id.iv_icon_1, "field 'mIvIcon1'", ImageView.class);
    ivIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_2, "field 'mIvIcon2' and method 'onClick'");
    target.mIvIcon2 = Utils.castView(view, R.id.iv_icon_2, "field 'mIvIcon2'", ImageView.class);
    ivIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_3, "field 'mIvIcon3' and method 'onClick'");
    target.mIvIcon3 = Utils.castView(view, R.id.iv_icon_3, "field 'mIvIcon3'", ImageView.class);
    ivIcon3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTextNumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'mTvTextNumber'", TextView.class);
    target.mLlOperator = Utils.findRequiredViewAsType(source, R.id.ll_operator, "field 'mLlOperator'", LinearLayout.class);
    target.mIbVoiceStart = Utils.findRequiredViewAsType(source, R.id.ib_voice_start, "field 'mIbVoiceStart'", ImageButton.class);
    // ib_play and iv_voice_delete are the only views of the voice block wired to onClick;
    // ib_voice_start, ll_voice and the ripple view are bound as fields only.
    view = Utils.findRequiredView(source, R.id.ib_play, "field 'mIbPlay' and method 'onClick'");
    target.mIbPlay = Utils.castView(view, R.id.ib_play, "field 'mIbPlay'", ImageButton.class);
    ibPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'mTvVoiceTime'", TextView.class);
    target.mLlVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_delete, "field 'mIvVoiceDelete' and method 'onClick'");
    target.mIvVoiceDelete = Utils.castView(view, R.id.iv_voice_delete, "field 'mIvVoiceDelete'", ImageView.class);
    ivVoiceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvVoiceRipple = Utils.findRequiredViewAsType(source, R.id.iv_voice_ripple, "field 'mIvVoiceRipple'", ImageView.class);
    target.mTvVoiceText = Utils.findRequiredViewAsType(source, R.id.tv_voice_text, "field 'mTvVoiceText'", TextView.class);
    target.mLlBottomVoice = Utils.findRequiredViewAsType(source, R.id.ll_bottom_voice, "field 'mLlBottomVoice'", LinearLayout.class);
    target.mLlForward = Utils.findRequiredViewAsType(source, R.id.ll_forward, "field 'mLlForward'", LinearLayout.class);
    target.mTvForwardName = Utils.findRequiredViewAsType(source, R.id.tv_forward_name, "field 'mTvForwardName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPublishActivity target = this.target;
    // Copying target into a local and clearing the field first marks the binding as unbound before
    // any clearing happens.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so activity code that runs later must not
    // use them.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtContent = null;
    target.mTvPublish = null;
    target.mRvPicture = null;
    target.mCbForward = null;
    target.mTvTopic = null;
    target.mTvLookRange = null;
    target.mIvIcon1 = null;
    target.mIvIcon2 = null;
    target.mIvIcon3 = null;
    target.mTvTextNumber = null;
    target.mLlOperator = null;
    target.mIbVoiceStart = null;
    target.mIbPlay = null;
    target.mTvVoiceTime = null;
    target.mLlVoice = null;
    target.mIvVoiceDelete = null;
    target.mIvVoiceRipple = null;
    target.mTvVoiceText = null;
    target.mLlBottomVoice = null;
    target.mLlForward = null;
    target.mTvForwardName = null;

    // Each listener captured the final target parameter, so removing it stops the views from
    // keeping the activity reachable; the private references are then dropped as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvLookRangeView.setOnClickListener(null);
    tvLookRangeView = null;
    ivIcon1View.setOnClickListener(null);
    ivIcon1View = null;
    ivIcon2View.setOnClickListener(null);
    ivIcon2View = null;
    ivIcon3View.setOnClickListener(null);
    ivIcon3View = null;
    ibPlayView.setOnClickListener(null);
    ibPlayView = null;
    ivVoiceDeleteView.setOnClickListener(null);
    ivVoiceDeleteView = null;
  }
}
