/*
 * Connects the fragment's widget fields to the views of its inflated layout, and later disconnects
 * them. bind looks up each id in source through the Finder, casts the view to the field's type and
 * assigns it on target. Ten of these views also get a click listener that forwards to
 * target.onClick, and those ten are stored on a FragmentUnbinder. Calling unbind on the returned
 * unbinder removes those listeners and nulls every field that bind assigned. bind must run on an
 * inflated view before any field is read, and unbind may run at most once per binding.
 */
package com.ellalor.company.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ellalor.company.R;
import com.ellalor.company.view.RatioImageView;

/**
 * Generic in T, so a subclass of PersoninfoFragment binds through the same lookups and receives
 * the same typed fields.
 */
public class PersoninfoFragment$$ViewBinder<T extends PersoninfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found; createUnbinder is protected so a subclass can supply its own unbinder.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // A required lookup: the description string names the field and method for the Finder's error
    // if the id is missing from source. This view is both a field and a click target.
    View view = (View) finder.findRequiredView(source, R.id.tv_instalment_next, "field 'tvInstalmentNext' and method 'onClick'");
    target.tvInstalmentNext = (TextView) finder.castView(view, R.id.tv_instalment_next, "field 'tvInstalmentNext'");
    // Keeps the raw View so unbind can remove its listener even after target.tvInstalmentNext has
    // been set to null.
    unbinder.viewInstalmentNext = view;
    // A debouncing listener keeps a quick second tap on the submit view from firing another
    // submit. doClick passes the view on, and onClick picks the action from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A plain field: it is looked up and cast only, with no listener and no entry on the unbinder.
    View view1 = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view1, R.id.et_name, "field 'etName'");
    View view2 = (View) finder.findRequiredView(source, R.id.et_identity_id, "field 'etIdentityId'");
    target.etIdentityId = (EditText) finder.castView(view2, R.id.et_identity_id, "field 'etIdentityId'");
    View view3 = (View) finder.findRequiredView(source, R.id.car_owner_name, "field 'carOwnerName'");
    target.carOwnerName = (TextView) finder.castView(view3, R.id.car_owner_name, "field 'carOwnerName'");
    View view4 = (View) finder.findRequiredView(source, R.id.iv_upload_credit, "field 'ivUploadCredit'");
    // castView checks the found view against the custom RatioImageView type, so a layout that
    // changes this widget to another type fails here rather than at first use.
    target.ivUploadCredit = (RatioImageView) finder.castView(view4, R.id.iv_upload_credit, "field 'ivUploadCredit'");
    View view5 = (View) finder.findRequiredView(source, R.id.iv_upload_notice, "field 'ivUploadNotice'");
    target.ivUploadNotice = (RatioImageView) finder.castView(view5, R.id.iv_upload_notice, "field 'ivUploadNotice'");
    View view6 = (View) finder.findRequiredView(source, R.id.ll_car_owner, "field 'llCarContainer' and method 'onClick'");
    target.llCarContainer = (LinearLayout) finder.castView(view6, R.id.ll_car_owner, "field 'llCarContainer'");
    unbinder.viewCarContainer = view6;
    // The same forwarding as above. Every clickable view shares target.onClick, so a new clickable
    // id also needs a case in that switch.
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view7 = (View) finder.findRequiredView(source, R.id.iv_loan, "field 'ivLoan'");
    target.ivLoan = (RatioImageView) finder.castView(view7, R.id.iv_loan, "field 'ivLoan'");
    View view8 = (View) finder.findRequiredView(source, R.id.ll_loan_container, "field 'llLoanContainer' and method 'onClick'");
    target.llLoanContainer = (LinearLayout) finder.castView(view8, R.id.ll_loan_container, "field 'llLoanContainer'");
    unbinder.viewLoanContainer = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view9 = (View) finder.findRequiredView(source, R.id.iv_hold_loan, "field 'ivHoldLoan'");
    target.ivHoldLoan = (RatioImageView) finder.castView(view9, R.id.iv_hold_loan, "field 'ivHoldLoan'");
    View view10 = (View) finder.findRequiredView(source, R.id.ll_hold_loan, "field 'llHoldLoan' and method 'onClick'");
    target.llHoldLoan = (LinearLayout) finder.castView(view10, R.id.ll_hold_loan, "field 'llHoldLoan'");
    unbinder.viewHoldLoan = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view11 = (View) finder.findRequiredView(source, R.id.iv_marriage, "field 'ivMarriage'");
    target.ivMarriage = (RatioImageView) finder.castView(view11, R.id.iv_marriage, "field 'ivMarriage'");
    View view12 = (View) finder.findRequiredView(source, R.id.ll_marriage_container,
        "field 'llMarriageContainer' and method 'onClick'");
    target.llMarriageContainer = (LinearLayout) finder.castView(view12, R.id.ll_marriage_container,
        "field 'llMarriageContainer'");
    unbinder.viewMarriageContainer = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view13 = (View) finder.findRequiredView(source, R.id.iv_household_head, "field 'ivHouseholdHead'");
    target.ivHouseholdHead = (RatioImageView) finder.castView(view13, R.id.iv_household_head, "field 'ivHouseholdHead'");
    View view14 = (View) finder.findRequiredView(source, R.id.ll_household_head, "field 'llHouseholdHead' and method 'onClick'");
    target.llHouseholdHead = (LinearLayout) finder.castView(view14, R.id.ll_household_head, "field 'llHouseholdHead'");
    unbinder.viewHouseholdHead = view14;
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view15 = (View) finder.findRequiredView(source, R.id.iv_household_main, "field 'ivHouseholdMain'");
    target.ivHouseholdMain = (RatioImageView) finder.castView(view15, R.id.iv_household_main, "field 'ivHouseholdMain'");
    View view16 = (View) finder.findRequiredView(source, R.id.ll_household_main, "field 'llHouseholdMain' and method 'onClick'");
    target.llHouseholdMain = (LinearLayout) finder.castView(view16, R.id.ll_household_main, "field 'llHouseholdMain'");
    unbinder.viewHouseholdMain = view16;
    view16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view17 = (View) finder.findRequiredView(source, R.id.iv_household_owner, "field 'ivHouseholdOwner'");
    target.ivHouseholdOwner = (RatioImageView) finder.castView(view17, R.id.iv_household_owner, "field 'ivHouseholdOwner'");
    View view18 = (View) finder.findRequiredView(source, R.id.ll_household_owner, "field 'llHouseholdOwner' and method 'onClick'");
    target.llHouseholdOwner = (LinearLayout) finder.castView(view18, R.id.ll_household_owner, "field 'llHouseholdOwner'");
    unbinder.viewHouseholdOwner = view18;
    view18.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view19 = (View) finder.findRequiredView(source, R.id.et_carowner_relation, "field 'etCarownerRelation'");
    target.etCarownerRelation = (EditText) finder.castView(view19, R.id.et_carowner_relation, "field 'etCarownerRelation'");
    // Field only, with no click handler; the fragment only shows or hides this row.
    View view20 = (View) finder.findRequiredView(source, R.id.ll_carowner_relation, "field 'llCarownerRelation'");
    target.llCarownerRelation = (LinearLayout) finder.castView(view20, R.id.ll_carowner_relation,
        "field 'llCarownerRelation'");
    View view21 = (View) finder.findRequiredView(source, R.id.ll_credit_container,
        "field 'llCreditContainer' and method 'onClick'");
    target.llCreditContainer = (LinearLayout) finder.castView(view21, R.id.ll_credit_container,
        "field 'llCreditContainer'");
    unbinder.viewCreditContainer = view21;
    view21.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view22 = (View) finder.findRequiredView(source, R.id.ll_notice_container,
        "field 'llNoticeContainer' and method 'onClick'");
    target.llNoticeContainer = (LinearLayout) finder.castView(view22, R.id.ll_notice_container,
        "field 'llNoticeContainer'");
    unbinder.viewNoticeContainer = view22;
    view22.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view23 = (View) finder.findRequiredView(source, R.id.et_carowner_name, "field 'etCarownerName'");
    target.etCarownerName = (EditText) finder.castView(view23, R.id.et_carowner_name, "field 'etCarownerName'");
    View view24 = (View) finder.findRequiredView(source, R.id.ll_carowner_name, "field 'llCarownerName'");
    target.llCarownerName = (LinearLayout) finder.castView(view24, R.id.ll_carowner_name, "field 'llCarownerName'");
    // The caller keeps this to call unbind when the view is torn down.
    return unbinder;
  }

  /**
   * Default hook that wraps target; overriding it changes which unbinder bind fills in.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) { return new FragmentUnbinder<>(target); }

  /**
   * Holds the target and the ten views that received listeners, so one object owns all cleanup for
   * one binding.
   */
  protected static class FragmentUnbinder<T extends PersoninfoFragment> implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private T target;

    /**
     * Each of these views received a listener in bind. They are package-private so bind can assign
     * them directly.
     */
    View viewInstalmentNext;

    View viewCarContainer;

    View viewLoanContainer;

    View viewHoldLoan;

    View viewMarriageContainer;

    View viewHouseholdHead;

    View viewHouseholdMain;

    View viewHouseholdOwner;

    View viewCreditContainer;

    View viewNoticeContainer;

    protected FragmentUnbinder(T target) { this.target = target; }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of running releaseViews on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Must run before target is nulled, because releaseViews needs the target to clear its
      // fields.
      releaseViews(target);
      target = null;
    }

    /**
     * Mirrors bind: it removes each listener that bind set and nulls each field that bind
     * assigned, plain fields included. Any field added to bind must also be cleared here.
     */
    protected void releaseViews(T target) {
      viewInstalmentNext.setOnClickListener(null);
      target.tvInstalmentNext = null;
      target.etName = null;
      target.etIdentityId = null;
      target.carOwnerName = null;
      target.ivUploadCredit = null;
      target.ivUploadNotice = null;
      viewCarContainer.setOnClickListener(null);
      target.llCarContainer = null;
      target.ivLoan = null;
      viewLoanContainer.setOnClickListener(null);
      target.llLoanContainer = null;
      target.ivHoldLoan = null;
      viewHoldLoan.setOnClickListener(null);
      target.llHoldLoan = null;
      target.ivMarriage = null;
      viewMarriageContainer.setOnClickListener(null);
      target.llMarriageContainer = null;
      target.ivHouseholdHead = null;
      viewHouseholdHead.setOnClickListener(null);
      target.llHouseholdHead = null;
      target.ivHouseholdMain = null;
      viewHouseholdMain.setOnClickListener(null);
      target.llHouseholdMain = null;
      target.ivHouseholdOwner = null;
      viewHouseholdOwner.setOnClickListener(null);
      target.llHouseholdOwner = null;
      target.etCarownerRelation = null;
      target.llCarownerRelation = null;
      viewCreditContainer.setOnClickListener(null);
      target.llCreditContainer = null;
      viewNoticeContainer.setOnClickListener(null);
      target.llNoticeContainer = null;
      target.etCarownerName = null;
      target.llCarownerName = null;
    }
  }
}
