/*
 * Binds the six views of the voice-and-brightness header into a
 * PadFragment.VoiceAndBrightViewHolder. These are two SeekBars, the power ImageView and its
 * RelativeLayout, the content LinearLayout and the not-connected ImageView. No click listener is
 * set, so the returned VoiceAndBrightUnbinder only has to null the same six fields. Every id must
 * exist in source; a missing one stops binding with an error that names the field.
 */
package com.ellalor.company.pad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class PadFragment$VoiceAndBrightViewHolder$$ViewBinder<T extends PadFragment.VoiceAndBrightViewHolder> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    VoiceAndBrightUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view by id, then casts it to the field's type. A view of the wrong type
    // fails at castView, and the description appears in the message.
    view = (View) finder.findRequiredView(source, R.id.sb_light, "field 'seekbarPadfragmentBright'");
    target.seekbarPadfragmentBright = (SeekBar) finder.castView(view, R.id.sb_light, "field 'seekbarPadfragmentBright'");
    view = (View) finder.findRequiredView(source, R.id.sb_voice, "field 'seekbarPadfragmentVoice'");
    target.seekbarPadfragmentVoice = (SeekBar) finder.castView(view, R.id.sb_voice, "field 'seekbarPadfragmentVoice'");
    view = (View) finder.findRequiredView(source, R.id.iv_power, "field 'ivPadfragmentPower'");
    target.ivPadfragmentPower = (ImageView) finder.castView(view, R.id.iv_power, "field 'ivPadfragmentPower'");
    view = (View) finder.findRequiredView(source, R.id.ll_pad_voiceandbright_content, "field 'llPadVoiceAndBrightContent'");
    target.llPadVoiceAndBrightContent = (LinearLayout) finder.castView(view, R.id.ll_pad_voiceandbright_content, "field 'llPadVoiceAndBrightContent'");
    view = (View) finder.findRequiredView(source, R.id.iv_padfragment_unconnectwifi, "field 'ivPadUnConnectWifi'");
    target.ivPadUnConnectWifi = (ImageView) finder.castView(view, R.id.iv_padfragment_unconnectwifi, "field 'ivPadUnConnectWifi'");
    // PadFragment.loadData also looks up rl_power directly, so the same view ends up referenced
    // both here and there.
    view = (View) finder.findRequiredView(source, R.id.rl_power, "field 'rlPower'");
    target.rlPower = (RelativeLayout) finder.castView(view, R.id.rl_power, "field 'rlPower'");
    return unbinder;
  }

  protected VoiceAndBrightUnbinder<T> createUnbinder(T target) {
    return new VoiceAndBrightUnbinder<T>(target);
  }

  protected static class VoiceAndBrightUnbinder<T extends PadFragment.VoiceAndBrightViewHolder> implements Unbinder {
    private T target;

    protected VoiceAndBrightUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Same once-only guard as the other unbinders: after the first unbind, target is null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * This must clear exactly the fields that bindViews sets. Any new binding above needs a
     * matching null assignment here.
     */
    protected void unbindViews(T target) {
      target.seekbarPadfragmentBright = null;
      target.seekbarPadfragmentVoice = null;
      target.ivPadfragmentPower = null;
      target.llPadVoiceAndBrightContent = null;
      target.ivPadUnConnectWifi = null;
      target.rlPower = null;
    }
  }
}
