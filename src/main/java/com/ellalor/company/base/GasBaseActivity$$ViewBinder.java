/*
 * Binds GasBaseActivity's views after the parent binder has bound BasicActivity's, looking up each
 * view by its own id and casting it into the matching field. The unbinder comes from
 * createUnbinder, which defers to the overridable newUnbinder so subclass binders can supply their
 * own unbinder type; bind relies on that by casting the parent's result to GasBaseUnbinder. On
 * unbind, the parent's fields are cleared first, then these.
 */
package com.ellalor.company.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;

public class GasBaseActivity$$ViewBinder<T extends GasBaseActivity> extends BasicActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only while createUnbinder keeps returning newUnbinder's result, so any
    // override of newUnbinder must still return a GasBaseUnbinder.
    GasBaseUnbinder unbinder = (GasBaseUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the layout lacks the id; the quoted field name appears in that
    // failure message.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.bmapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_gas_name, "field 'tvGasName'");
    target.tvGasName = finder.castView(view, R.id.tv_gas_name, "field 'tvGasName'");
    view = finder.findRequiredView(source, R.id.tv_gas_address, "field 'tvGasAddress'");
    target.tvGasAddress = finder.castView(view, R.id.tv_gas_address, "field 'tvGasAddress'");
    view = finder.findRequiredView(source, R.id.tv_gas_phone, "field 'tvGasPhone'");
    target.tvGasPhone = finder.castView(view, R.id.tv_gas_phone, "field 'tvGasPhone'");
    view = finder.findRequiredView(source, R.id.tv_gas_distance, "field 'tvGasDistance'");
    target.tvGasDistance = finder.castView(view, R.id.tv_gas_distance, "field 'tvGasDistance'");
    view = finder.findRequiredView(source, R.id.tv_go_there, "field 'tvGoThere'");
    target.tvGoThere = finder.castView(view, R.id.tv_go_there, "field 'tvGoThere'");
    view = finder.findRequiredView(source, R.id.rl_go_there, "field 'rlGoThere'");
    target.rlGoThere = finder.castView(view, R.id.rl_go_there, "field 'rlGoThere'");
    view = finder.findRequiredView(source, R.id.view_gas, "field 'viewGas'");
    target.viewGas = finder.castView(view, R.id.view_gas, "field 'viewGas'");
    return unbinder;
  }

  @Override protected ActivityViewUnbinder createUnbinder(T target) {
    return newUnbinder(target);
  }

  /**
   * Subclass binders override this hook to add their own cleanup, as PoiSearchBaseActivity's
   * binder does.
   */
  protected GasBaseUnbinder<T> newUnbinder(T target) {
    return new GasBaseUnbinder<T>(target);
  }

  protected static class GasBaseUnbinder<T extends GasBaseActivity> extends ActivityViewUnbinder {
    /**
     * Casts to T and forwards so that subclass overrides of unbindViews(T) run during unbinding.
     */
    @Override protected void unbind(BasicActivity target) {
      unbindViews((T) target);
    }

    protected GasBaseUnbinder(T target) {
      super(target);
    }

    protected void unbindViews(T target) {
      // The parent unbinder clears BasicActivity's bindings before this class nulls its own
      // fields.
      super.unbind(target);
      target.mapView = null;
      target.tvGasName = null;
      target.tvGasAddress = null;
      target.tvGasPhone = null;
      target.tvGasDistance = null;
      target.tvGoThere = null;
      target.rlGoThere = null;
      target.viewGas = null;
    }
  }
}
