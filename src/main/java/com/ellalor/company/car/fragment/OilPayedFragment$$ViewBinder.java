/*
 * Binds OilPayedFragment's lv_fragment_oilpayed list view for ButterKnife. bind looks up the
 * required view in the source, casts it to ListView and assigns the field. The returned
 * ViewUnbinder nulls the field on unbind, which can run once; a second call throws
 * IllegalStateException because target is then null.
 */
package com.ellalor.company.car.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class OilPayedFragment$$ViewBinder<T extends com.ellalor.company.car.fragment.OilPayedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view = (View) finder.findRequiredView(source, R.id.lv_fragment_oilpayed, "field 'lv_fragment_oilpayed'");
    target.lv_fragment_oilpayed = (ListView) finder.castView(view, R.id.lv_fragment_oilpayed,
        "field 'lv_fragment_oilpayed'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends com.ellalor.company.car.fragment.OilPayedFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Override point, reached from unbind while target is still set.
     */
    protected void unbind(T target) {
      target.lv_fragment_oilpayed = null;
    }
  }
}
