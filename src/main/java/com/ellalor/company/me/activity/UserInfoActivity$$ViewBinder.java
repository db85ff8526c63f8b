/*
 * Connects UserInfoActivity's seven clickable account views to its fields and to its single
 * onClick handler, on top of the base activity binding. bind starts from the base binding, then
 * for each view looks it up by id, casts it into the activity's field, keeps the raw view on the
 * unbinder and attaches a debouncing listener. ViewUnbinder.unbind reverses this after the base
 * unbind runs: it removes every listener and nulls every field. Both sides must list the same
 * views, since unbind reads exactly the views that bind stored.
 */
package com.ellalor.company.me.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity$$ViewBinder;
import com.ellalor.company.view.CircleImageView;
import com.ellalor.company.view.UserInfoView;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> extends BasicActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast expects the base bind to return the ViewUnbinder made by the createUnbinder
        // override below; any other unbinder type would fail here.
        ViewUnbinder unbinder = (ViewUnbinder) super.bind(finder, target, source);
        // Butter Knife's findRequiredView throws if the id is absent, and puts the description
        // text into that error, so each required view must exist in the layout.
        View view = (View) finder.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onClick'");
        target.civHead = (CircleImageView) finder.castView(view, R.id.civ_head, "field 'civHead'");
        // The raw view is kept on the unbinder so that unbind can detach the listener after the
        // target field has been cleared.
        unbinder.headView = view;
        // Butter Knife's debouncing listener drops a click that arrives right after another one.
        // All seven listeners forward to the same target.onClick, which tells the views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onClick'");
        target.ivCamera = (ImageView) finder.castView(view, R.id.iv_camera, "field 'ivCamera'");
        unbinder.cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.uiv_nickname, "field 'uivNickname' and method 'onClick'");
        target.uivNickname = (UserInfoView) finder.castView(view, R.id.uiv_nickname, "field 'uivNickname'");
        unbinder.nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.uiv_sex, "field 'uivSex' and method 'onClick'");
        target.uivSex = (UserInfoView) finder.castView(view, R.id.uiv_sex, "field 'uivSex'");
        unbinder.sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.uiv_name, "field 'uivName' and method 'onClick'");
        target.uivName = (UserInfoView) finder.castView(view, R.id.uiv_name, "field 'uivName'");
        unbinder.nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.uiv_region, "field 'uivRegion' and method 'onClick'");
        target.uivRegion = (UserInfoView) finder.castView(view, R.id.uiv_region, "field 'uivRegion'");
        unbinder.regionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.uiv_phone, "field 'uivPhone' and method 'onClick'");
        target.uivPhone = (UserInfoView) finder.castView(view, R.id.uiv_phone, "field 'uivPhone'");
        unbinder.phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    @Override
    protected ViewUnbinder<T> createUnbinder(T target) {
        // Gives the base binder this subclass's unbinder, so that bind can store the extra views
        // on it.
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds one view per bound field. They are filled in bind and read back in unbind.
     */
    protected static class ViewUnbinder<T extends UserInfoActivity> extends BasicActivity$$ViewBinder.ActivityViewUnbinder<T> {
        View headView;
        View cameraView;
        View nicknameView;
        View sexView;
        View nameView;
        View regionView;
        View phoneView;

        protected ViewUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base unbind runs first, and the fields declared here are cleared after it.
            super.unbind(target);
            // Every saved view is dereferenced, so unbind must only follow a completed bind.
            this.headView.setOnClickListener(null);
            target.civHead = null;
            this.cameraView.setOnClickListener(null);
            target.ivCamera = null;
            this.nicknameView.setOnClickListener(null);
            target.uivNickname = null;
            this.sexView.setOnClickListener(null);
            target.uivSex = null;
            this.nameView.setOnClickListener(null);
            target.uivName = null;
            this.regionView.setOnClickListener(null);
            target.uivRegion = null;
            this.phoneView.setOnClickListener(null);
            target.uivPhone = null;
        }
    }
}
