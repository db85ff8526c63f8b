/*
 * Connects RelationshipFragment's view fields to views found in a layout source and routes clicks
 * on three of them to the fragment's onClick. bind looks up each view by id, casts it to the
 * field's type and assigns it. It attaches a debouncing click listener to the two relation
 * containers and the next button, and records those three views in the unbinder. The returned
 * RelationshipViewUnbinder later nulls every field, removes those listeners, and rejects a second
 * unbind.
 */
package com.ellalor.company.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;

public class RelationshipFragment$$ViewBinder<T extends RelationshipFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so the clickable views can be stored on it as they
    // are found. createUnbinder is a protected hook, so a subclass can supply its own unbinder.
    RelationshipViewUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so
    // every one of these views must exist in the layout. castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.et_relation_aname, "field 'etRelationAname'");
    target.etRelationAname = finder.castView(view, R.id.et_relation_aname, "field 'etRelationAname'");
    view = finder.findRequiredView(source, R.id.tv_apply_arelation, "field 'tvApplyArelation'");
    target.tvApplyArelation = finder.castView(view, R.id.tv_apply_arelation, "field 'tvApplyArelation'");
    view = finder.findRequiredView(source, R.id.ll_container_arelation, "field 'llContainerArelation' and method 'onClick'");
    target.llContainerArelation = finder.castView(view, R.id.ll_container_arelation, "field 'llContainerArelation'");
    // The view is kept here because unbind must later remove this click listener. The target field
    // is cleared separately.
    unbinder.arelationView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. All three clickable
    // views call the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone_arelation, "field 'etPhoneArelation'");
    target.etPhoneArelation = finder.castView(view, R.id.et_phone_arelation, "field 'etPhoneArelation'");
    view = finder.findRequiredView(source, R.id.et_addr_arelation, "field 'etAddrArelation'");
    target.etAddrArelation = finder.castView(view, R.id.et_addr_arelation, "field 'etAddrArelation'");
    view = finder.findRequiredView(source, R.id.et_company_arelation, "field 'etCompanyArelation'");
    target.etCompanyArelation = finder.castView(view, R.id.et_company_arelation, "field 'etCompanyArelation'");
    view = finder.findRequiredView(source, R.id.et_relation_bname, "field 'etRelationBname'");
    target.etRelationBname = finder.castView(view, R.id.et_relation_bname, "field 'etRelationBname'");
    view = finder.findRequiredView(source, R.id.tv_apply_brelation, "field 'tvApplyBrelation'");
    target.tvApplyBrelation = finder.castView(view, R.id.tv_apply_brelation, "field 'tvApplyBrelation'");
    view = finder.findRequiredView(source, R.id.ll_container_brelation, "field 'llContainerBrelation' and method 'onClick'");
    target.llContainerBrelation = finder.castView(view, R.id.ll_container_brelation, "field 'llContainerBrelation'");
    unbinder.brelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone_brelation, "field 'etPhoneBrelation'");
    target.etPhoneBrelation = finder.castView(view, R.id.et_phone_brelation, "field 'etPhoneBrelation'");
    view = finder.findRequiredView(source, R.id.et_addr_brelation, "field 'etAddrBrelation'");
    target.etAddrBrelation = finder.castView(view, R.id.et_addr_brelation, "field 'etAddrBrelation'");
    view = finder.findRequiredView(source, R.id.et_company_brelation, "field 'etCompanyBrelation'");
    target.etCompanyBrelation = finder.castView(view, R.id.et_company_brelation, "field 'etCompanyBrelation'");
    view = finder.findRequiredView(source, R.id.tv_instalment_next, "field 'tvInstalmentNext' and method 'onClick'");
    target.tvInstalmentNext = finder.castView(view, R.id.tv_instalment_next, "field 'tvInstalmentNext'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder and call unbind once the fragment's views are gone, or
    // the fragment keeps references to them.
    return unbinder;
  }

  protected RelationshipViewUnbinder<T> createUnbinder(T target) {
    return new RelationshipViewUnbinder<>(target);
  }

  /**
   * Holds the target plus the three views whose listeners bind attached. A null target marks an
   * unbinder that has already been used.
   */
  protected static class RelationshipViewUnbinder<T extends RelationshipFragment> implements Unbinder {
    private T target;

    View arelationView;

    View brelationView;

    View nextView;

    protected RelationshipViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of running the clearing again. Setting target to null
      // afterwards is what makes that check work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every bound field is nulled, and each stored clickable view has its listener removed before
     * its field is cleared. Subclasses can override this to clear more.
     */
    protected void unbind(T target) {
      target.etRelationAname = null;
      target.tvApplyArelation = null;
      arelationView.setOnClickListener(null);
      target.llContainerArelation = null;
      target.etPhoneArelation = null;
      target.etAddrArelation = null;
      target.etCompanyArelation = null;
      target.etRelationBname = null;
      target.tvApplyBrelation = null;
      brelationView.setOnClickListener(null);
      target.llContainerBrelation = null;
      target.etPhoneBrelation = null;
      target.etAddrBrelation = null;
      target.etCompanyBrelation = null;
      nextView.setOnClickListener(null);
      target.tvInstalmentNext = null;
    }
  }
}
