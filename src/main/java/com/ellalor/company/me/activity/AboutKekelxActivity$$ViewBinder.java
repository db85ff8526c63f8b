/*
 * Adds the about screen's logo image and version text view to the base activity bindings and
 * attaches no listeners. bindViews runs the base binding first. Casting its unbinder to
 * AboutUnbinder depends on the base binder building it through the overridden createUnbinder. The
 * two required views are looked up afterward. Unbinding clears the base bindings and then these
 * two fields.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class AboutKekelxActivity$$ViewBinder<T extends AboutKekelxActivity> extends BasicActivity$$ViewBinder {
  @Override
  public Unbinder bind(Finder finder, BasicActivity target, Object source) {
    // Both bind overloads route to bindViews, so callers get the same result whichever static type
    // they pass.
    return bindViews(finder, (T) target, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected ActivityViewUnbinder createUnbinder(BasicActivity target) {
    return newUnbinder((T) target);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    AboutUnbinder unbinder = (AboutUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_activity_about_version, "field 'tvActivityAboutVersion'");
    target.tvActivityAboutVersion = finder.castView(view, R.id.tv_activity_about_version, "field 'tvActivityAboutVersion'");
    return unbinder;
  }

  protected AboutUnbinder<T> newUnbinder(T target) {
    return new AboutUnbinder<T>(target);
  }

  protected static class AboutUnbinder<T extends AboutKekelxActivity> extends ActivityViewUnbinder {
    protected AboutUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(BasicActivity target) {
      unbindViews((T) target);
    }

    protected void unbindViews(T target) {
      // Base cleanup runs before this screen's two fields are nulled.
      super.unbind(target);
      target.ivLogo = null;
      target.tvActivityAboutVersion = null;
    }
  }
}
