/*
 * Binds BankcardFragment's six form views to its fields and returns an unbinder that clears them.
 * Clicks on the bank-list row call showBankList, and clicks on the next button call onClick.
 * bindViews stores each clickable view on the unbinder so its listener can be removed later, and
 * the unbinder allows exactly one unbind.
 */
package com.ellalor.company.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellalor.company.R;

public class BankcardFragment$$ViewBinder<T extends BankcardFragment> implements butterknife.internal.ViewBinder {

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T)(BankcardFragment)target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    BankcardUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ll_bank_list is both a field and a click source; its click calls showBankList rather than
    // onClick.
    view = (View)finder.findRequiredView(source, R.id.ll_bank_list, "field 'llBankList' and method 'showBankList'");
    target.llBankList = (LinearLayout)finder.castView(view, R.id.ll_bank_list, "field 'llBankList'");
    // Kept so unbindViews can remove the listener from this view directly.
    unbinder.bankListView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBankList();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_instalment_bank, "field 'tvInstalmentBank'");
    target.tvInstalmentBank = (TextView)finder.castView(view, R.id.tv_instalment_bank, "field 'tvInstalmentBank'");
    view = (View)finder.findRequiredView(source, R.id.tv_bank_realname, "field 'tvBankRealname'");
    target.tvBankRealname = (TextView)finder.castView(view, R.id.tv_bank_realname, "field 'tvBankRealname'");
    view = (View)finder.findRequiredView(source, R.id.et_bank_card, "field 'etBankCard'");
    target.etBankCard = (EditText)finder.castView(view, R.id.et_bank_card, "field 'etBankCard'");
    view = (View)finder.findRequiredView(source, R.id.et_bank_phone, "field 'etBankPhone'");
    target.etBankPhone = (EditText)finder.castView(view, R.id.et_bank_phone, "field 'etBankPhone'");
    // The next button is likewise both a field and a click source; its click passes the view to
    // onClick, which switches on its id.
    view = (View)finder.findRequiredView(source, R.id.tv_instalment_next, "field 'tvInstalmentNext' and method 'onClick'");
    target.tvInstalmentNext = (TextView)finder.castView(view, R.id.tv_instalment_next, "field 'tvInstalmentNext'");
    unbinder.nextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected BankcardUnbinder<T> createUnbinder(T target) {
    return new BankcardUnbinder<T>(target);
  }

  /**
   * Holds the fragment until unbind; unbind nulls it, so a second call throws
   * IllegalStateException.
   */
  protected static class BankcardUnbinder<T extends BankcardFragment> implements Unbinder {
    private T target;

    View bankListView;

    View nextView;

    protected BankcardUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Removes both click listeners and nulls all six fields.
     */
    protected void unbindViews(T target) {
      bankListView.setOnClickListener(null);
      target.llBankList = null;
      target.tvInstalmentBank = null;
      target.tvBankRealname = null;
      target.etBankCard = null;
      target.etBankPhone = null;
      nextView.setOnClickListener(null);
      target.tvInstalmentNext = null;
    }
  }
}
