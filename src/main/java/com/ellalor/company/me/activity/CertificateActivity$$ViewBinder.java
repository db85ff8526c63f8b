/*
 * Binds the real-name screen's name and ID inputs and its confirm text view to CertificateActivity
 * fields. Taps on the confirm view go to the activity's onClick, which takes no arguments. The
 * bind overloads cast to T and hand off to bindViews, which takes the parent's unbinder and adds
 * the clickable view to it, so unbindViews can drop that listener.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

public class CertificateActivity$$ViewBinder<T extends CertificateActivity> extends BasicActivity$$ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, BasicActivity activity, Object source)
  {
    return bindViews(finder, (T) activity, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected BasicActivity$$ViewBinder.ActivityViewUnbinder createUnbinder(BasicActivity activity)
  {
    return createViewUnbinder((T) activity);
  }

  protected CertificateActivity$$ViewBinder.CertificateUnbinder<T> createViewUnbinder(T target)
  {
    return new CertificateActivity$$ViewBinder.CertificateUnbinder(target);
  }

  public Unbinder bindViews(Finder finder, T target, Object source)
  {
    // The parent binding must produce a CertificateUnbinder through the createUnbinder override
    // here, or this cast throws.
    CertificateActivity$$ViewBinder.CertificateUnbinder unbinder = (CertificateActivity$$ViewBinder.CertificateUnbinder)super.bind(finder, target, source);
    View view = (View)finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = ((EditText)finder.castView(view, R.id.et_name, "field 'etName'"));
    view = (View)finder.findRequiredView(source, R.id.et_identity_id, "field 'etIdentityId'");
    target.etIdentityId = ((EditText)finder.castView(view, R.id.et_identity_id, "field 'etIdentityId'"));
    view = (View)finder.findRequiredView(source, R.id.tv_certificate_sure, "field 'tv_certificate_sure' and method 'onClick'");
    target.tv_certificate_sure = ((TextView)finder.castView(view, R.id.tv_certificate_sure, "field 'tv_certificate_sure'"));
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Only one view is clickable, so the handler takes no view and needs no id switch.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected static class CertificateUnbinder<T extends CertificateActivity> extends BasicActivity$$ViewBinder.ActivityViewUnbinder
  {
    View sureView;

    protected CertificateUnbinder(T target)
    {
      super(target);
    }

    @Override
    protected void unbind(BasicActivity activity)
    {
      unbindViews((T) activity);
    }

    /**
     * The parent unbinds first; the listener is then cleared through the held view before the
     * matching field is nulled.
     */
    protected void unbindViews(T target)
    {
      super.unbind(target);
      target.etName = null;
      target.etIdentityId = null;
      this.sureView.setOnClickListener(null);
      target.tv_certificate_sure = null;
    }
  }
}
