/*
 * Binds MyMainTainFragment's list view for ButterKnife. bind looks up the required mycar_listview
 * in the source, casts it and stores it in the fragment's field, then returns a ViewUnbinder that
 * nulls that field. unbind works once per bind; a second call throws IllegalStateException because
 * target is cleared after the first.
 */
package com.ellalor.company.car.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class MyMainTainFragment$$ViewBinder<T extends com.ellalor.company.car.fragment.MyMainTainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view = (View) finder.findRequiredView(source, R.id.mycar_listview, "field 'mycarListview'");
    target.mycarListview = (ListView) finder.castView(view, R.id.mycar_listview, "field 'mycarListview'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends com.ellalor.company.car.fragment.MyMainTainFragment> implements Unbinder {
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
      target.mycarListview = null;
    }
  }
}
