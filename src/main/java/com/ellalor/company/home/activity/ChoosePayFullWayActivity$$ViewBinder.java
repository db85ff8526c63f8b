/*
 * Connects ChoosePayFullWayActivity's fields and click handling to its layout, on top of the base
 * activity binder. The typed bind first lets the base binder bind its own views and produce the
 * unbinder. It then looks up each required view by id and casts it into the matching activity
 * field. For the six clickable views it also keeps the view in a PayViewUnbinder and attaches a
 * listener that forwards to the activity's onClick. PayViewUnbinder reverses this: it runs the
 * base unbind, clears those six listeners and nulls every field that bind set.
 */
package com.ellalor.company.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

/**
 * Needed because the overrides below cast the base-typed target to T; a target that is not a
 * ChoosePayFullWayActivity fails there with ClassCastException.
 */
@SuppressWarnings("unchecked")
public class ChoosePayFullWayActivity$$ViewBinder<T extends ChoosePayFullWayActivity> extends BasicActivity$$ViewBinder{

    /**
     * Entry point taking the base activity type; it routes to the typed bind so this screen's
     * fields are bound, not only the base ones.
     */
    @Override
    public Unbinder bind(Finder finder, BasicActivity target,Object source){
        return bind(finder,(T)target,source);
    }

    /**
     * Entry point taking an untyped target; the cast means only a ChoosePayFullWayActivity can be
     * bound through it.
     */
    @Override
    public Unbinder bind(Finder finder,Object target,Object source){
        return bind(finder,(T)target,source);
    }

    /**
     * Overrides the base factory so that a PayViewUnbinder is produced; the cast in the typed bind
     * holds only if super.bind returns the unbinder built through this method.
     */
    @Override
    protected ActivityViewUnbinder createUnbinder(BasicActivity target){
        return createUnbinder((T)target);
    }

    /**
     * Typed factory; the returned unbinder holds no view references until the typed bind fills
     * them in.
     */
    protected PayViewUnbinder<T> createUnbinder(T target){
        return new PayViewUnbinder<T>(target);
    }

    /**
     * Binds in a fixed order, base views first and then each view of this screen. A missing or
     * wrongly typed view stops the binding with an exception from Finder, so the fields after it
     * stay unbound.
     */
    public Unbinder bind(Finder finder,final T target,Object source){
        final PayViewUnbinder<T> unbinder=(PayViewUnbinder<T>)super.bind(finder,
                target,source);
        View view;

        // The quoted description names the field, and the method where one is bound, for Finder's
        // error message when the id cannot be found or cast.
        view=finder.findRequiredView(source,R.id.tv_activity_payfullchoosepayway_name,
                "field 'tvActivityPayfullchoosepaywayName'");
        target.tvActivityPayfullchoosepaywayName=finder.castView(view,R.id.tv_activity_payfullchoosepayway_name,
                "field 'tvActivityPayfullchoosepaywayName'");

        view=finder.findRequiredView(source,R.id.tv_activity_payfullchoosepayway_phone,
                "field 'tvActivityPayfullchoosepaywayPhone'");
        target.tvActivityPayfullchoosepaywayPhone=finder.castView(view,R.id.tv_activity_payfullchoosepayway_phone,
                "field 'tvActivityPayfullchoosepaywayPhone'");

        view=finder.findRequiredView(source,R.id.tv_activity_payfullchoosepayway_totalprice,
                "field 'tvActivityPayfullchoosepaywayTotalprice'");
        target.tvActivityPayfullchoosepaywayTotalprice=finder.castView(view,R.id.tv_activity_payfullchoosepayway_totalprice,
                "field 'tvActivityPayfullchoosepaywayTotalprice'");

        view=finder.findRequiredView(source,R.id.tv_activity_payfullchoosepayway_topay,
                "field 'tvActivityPayfullchoosepaywayTopay' and method 'onClick'");
        target.tvActivityPayfullchoosepaywayTopay=finder.castView(view,R.id.tv_activity_payfullchoosepayway_topay,
                "field 'tvActivityPayfullchoosepaywayTopay'");
        // Kept on the unbinder so that unbindViews can clear the listener even though it nulls the
        // activity's field.
        unbinder.topayView=view;
        // Each clickable view gets its own debouncing listener that passes the clicked view on, so
        // the activity's onClick tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onClick(p0);
            }
        });

        // Checkboxes get no listener here; their checked state is changed by the row-click cases
        // in the activity's onClick.
        view=finder.findRequiredView(source,R.id.checkbox_weichartpay,"field 'checkboxWeichartpay'");
        target.checkboxWeichartpay=finder.castView(view,R.id
                .checkbox_weichartpay,"field 'checkboxWeichartpay'");

        view=finder.findRequiredView(source,R.id.rl_pay_weichartpay,"field 'rlPayWeichartpay' and method 'onClick'");
        target.rlPayWeichartpay=finder.castView(view,R.id
                .rl_pay_weichartpay,"field 'rlPayWeichartpay'");
        unbinder.weichartPayView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onClick(p0);
            }
        });

        view=finder.findRequiredView(source,R.id.checkbox_alipay,"field 'checkboxAlipay'");
        target.checkboxAlipay=finder.castView(view,R.id
                .checkbox_alipay,"field 'checkboxAlipay'");

        view=finder.findRequiredView(source,R.id.rl_pay_alipay,"field 'rlPayAlipay' and method 'onClick'");
        target.rlPayAlipay=finder.castView(view,R.id
                .rl_pay_alipay,"field 'rlPayAlipay'");
        unbinder.alipayView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onClick(p0);
            }
        });

        view=finder.findRequiredView(source,R.id.checkbox_tonglian,"field 'checkboxTonglian'");
        target.checkboxTonglian=finder.castView(view,R.id
                .checkbox_tonglian,"field 'checkboxTonglian'");
        view=finder.findRequiredView(source,R.id.rl_pay_tonglian,"field 'rlPayTonglian' and method 'onClick'");
        target.rlPayTonglian=finder.castView(view,R.id
                .rl_pay_tonglian,"field 'rlPayTonglian'");
        unbinder.tonglianPayView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onClick(p0);
            }
        });

        view=finder.findRequiredView(source,R.id.checkbox_other_pay,"field 'checkboxOtherPay'");
        target.checkboxOtherPay=finder.castView(view,R.id
                .checkbox_other_pay,"field 'checkboxOtherPay'");

        view=finder.findRequiredView(source,R.id.rl_other_pay,"field 'rlOtherPay' and method 'onClick'");
        target.rlOtherPay=finder.castView(view,R.id
                .rl_other_pay,"field 'rlOtherPay'");
        unbinder.otherPayView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onClick(p0);
            }
        });

        view=finder.findRequiredView(source,R.id.checkbox_pay_protocol,"field 'checkboxPayProtocol'");
        target.checkboxPayProtocol=finder.castView(view,R.id
                .checkbox_pay_protocol,"field 'checkboxPayProtocol'");

        view=finder.findRequiredView(source,R.id.tv_payfull_protocol,"field 'tvPayfullProtocol' and method 'onClick'");
        target.tvPayfullProtocol=finder.castView(view,R.id
                .tv_payfull_protocol,"field 'tvPayfullProtocol'");
        unbinder.protocolView=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onClick(p0);
            }
        });

        return unbinder;
    }

    /**
     * Holds the six clickable views so their listeners can be detached on unbind; these fields
     * stay null until the typed bind sets them.
     */
    protected static class PayViewUnbinder<T extends ChoosePayFullWayActivity> extends ActivityViewUnbinder{
        View topayView;
        View weichartPayView;
        View alipayView;
        View tonglianPayView;
        View otherPayView;
        View protocolView;

        protected PayViewUnbinder(T target){
            super(target);
        }

        /**
         * Routes the base unbind call to the typed version.
         */
        @Override
        protected void unbind(BasicActivity target){
            unbindViews((T)target);
        }

        /**
         * Runs the base unbind first, then detaches the listeners through the stored views rather
         * than the activity's fields. It must only run after a complete bind, because a view field
         * that was never set is null when setOnClickListener is called on it.
         */
        protected void unbindViews(T target){
            super.unbind(target);
            target.tvActivityPayfullchoosepaywayName=null;
            target.tvActivityPayfullchoosepaywayPhone=null;
            target.tvActivityPayfullchoosepaywayTotalprice=null;
            topayView.setOnClickListener(null);
            target.tvActivityPayfullchoosepaywayTopay=null;
            target.checkboxWeichartpay=null;
            weichartPayView.setOnClickListener(null);
            target.rlPayWeichartpay=null;
            target.checkboxAlipay=null;
            alipayView.setOnClickListener(null);
            target.rlPayAlipay=null;
            target.checkboxTonglian=null;
            tonglianPayView.setOnClickListener(null);
            target.rlPayTonglian=null;
            target.checkboxOtherPay=null;
            otherPayView.setOnClickListener(null);
            target.rlOtherPay=null;
            target.checkboxPayProtocol=null;
            protocolView.setOnClickListener(null);
            target.tvPayfullProtocol=null;

        }
    }
}
