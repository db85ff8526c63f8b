/*
 * Binds the views of ContractUploadActivity's layout onto its fields, attaches click handlers to
 * five of them, and undoes both on unbind. The bind overloads and createUnbinder narrow their
 * argument to T and forward to bindViews or createUnbinderFor. bindViews first runs the superclass
 * binding, then looks up each view by id and casts it into the target field. For clickable views
 * it also stores the view on the unbinder and routes its clicks to target.onClick.
 * ContractUploadUnbinder keeps those clickable views so unbindViews can clear their listeners and
 * null every field bound here, after the superclass unbinding.
 */
package com.ellalor.company.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;
import com.ellalor.company.view.RatioImageView;

public class ContractUploadActivity$$ViewBinder<T extends ContractUploadActivity> extends BasicActivity$$ViewBinder {
    @Override
    public Unbinder bind(Finder finder, BasicActivity target, Object source) {
        // Narrows the target to T so the typed bindViews can write the activity's package-private
        // view fields.
        return bindViews(finder, (T) target, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Same forwarding for callers that hold the target only as a plain Object.
        return bindViews(finder, (T) target, source);
    }

    @Override
    protected ActivityViewUnbinder createUnbinder(BasicActivity target) {
        // Returns a ContractUploadUnbinder so that, if the superclass bind obtains its unbinder
        // through this hook, the cast in bindViews succeeds and the click views can be recorded on
        // it.
        return createUnbinderFor((T) target);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // super.bind is resolved statically to the parent class, so it does not dispatch back to
        // the overrides above and recurse. The cast requires the returned unbinder to be the one
        // built by createUnbinderFor.
        final ContractUploadUnbinder unbinder = (ContractUploadUnbinder) super
                .bind(finder, target, source);
        View view;
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view has the wrong type; the description strings only feed those error messages.
        view = (View) finder.findRequiredView(source, R.id.iv_upload_contract,
                "field 'ivUploadContract' and method 'onClick'");
        target.ivUploadContract = (RatioImageView) finder.castView(
                view, R.id.iv_upload_contract, "field 'ivUploadContract'");
        // The view is kept on the unbinder because the target's field is nulled on unbind, yet the
        // listener still has to be removed from the view itself.
        unbinder.contractClickView = view;
        // DebouncingOnClickListener ignores further clicks, on any view using it, until its posted
        // re-enable runs on the main thread. A double tap therefore opens one photo dialog, not
        // two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source,
                R.id.iv_upload_padinstallsuccess,
                "field 'ivUploadPadinstallsuccess' and method 'onClick'");
        target.ivUploadPadinstallsuccess = (RatioImageView) finder
                .castView(view,
                        R.id.iv_upload_padinstallsuccess,
                        "field 'ivUploadPadinstallsuccess'");
        unbinder.padInstallClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_upload_carandproposer,
                "field 'ivUploadCarandproposer' and method 'onClick'");
        target.ivUploadCarandproposer = (RatioImageView) finder
                .castView(view,
                        R.id.iv_upload_carandproposer,
                        "field 'ivUploadCarandproposer'");
        unbinder.carAndProposerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The views from here to the next image are bound to fields only, with no listener, so
        // nothing about them is stored on the unbinder.
        view = (View) finder.findRequiredView(source, R.id.ll_root,
                "field 'llRoot'");
        target.llRoot = (LinearLayout) finder.castView(view,
                R.id.ll_root, "field 'llRoot'");
        view = (View) finder.findRequiredView(source, R.id.iv_icon,
                "field 'ivIcon'");
        target.ivIcon = (ImageView) finder.castView(view,
                R.id.iv_icon, "field 'ivIcon'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_contractor_serialnum, "field 'tvContractorSerialnum'");
        target.tvContractorSerialnum = (TextView) finder
                .castView(view, R.id.tv_contractor_serialnum,
                        "field 'tvContractorSerialnum'");
        view = (View) finder.findRequiredView(source, R.id.tv_upload_contract,
                "field 'tvUploadContract'");
        target.tvUploadContract = (TextView) finder.castView(view,
                R.id.tv_upload_contract, "field 'tvUploadContract'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_upload_padinstallsuccess,
                "field 'tvUploadPadinstallsuccess'");
        target.tvUploadPadinstallsuccess = (TextView) finder
                .castView(view,
                        R.id.tv_upload_padinstallsuccess,
                        "field 'tvUploadPadinstallsuccess'");
        view = (View) finder.findRequiredView(source,
                R.id.tv_upload_carandproposer, "field 'tvUploadCarandproposer'");
        target.tvUploadCarandproposer = (TextView) finder
                .castView(view,
                        R.id.tv_upload_carandproposer,
                        "field 'tvUploadCarandproposer'");
        view = (View) finder.findRequiredView(source, R.id.iv_upload_handle_contract,
                "field 'ivUploadHandleContract' and method 'onClick'");
        target.ivUploadHandleContract = (RatioImageView) finder
                .castView(view,
                        R.id.iv_upload_handle_contract,
                        "field 'ivUploadHandleContract'");
        unbinder.handleContractClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source,
                R.id.tv_upload_handle_contract,
                "field 'tvUploadHandleContract'");
        target.tvUploadHandleContract = (TextView) finder
                .castView(view,
                        R.id.tv_upload_handle_contract,
                        "field 'tvUploadHandleContract'");
        // A TextView takes clicks here as well; onClick treats this id as the submit action rather
        // than a photo slot.
        view = (View) finder.findRequiredView(source,
                R.id.tv_upload_contractinfo, "field 'tvUploadContractinfo' and method 'onClick'");
        target.tvUploadContractinfo = (TextView) finder
                .castView(view,
                        R.id.tv_upload_contractinfo,
                        "field 'tvUploadContractinfo'");
        unbinder.contractInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Until this unbinder is invoked, the target holds every view bound above and the click
        // views hold listeners that capture the target.
        return unbinder;
    }

    protected ContractUploadUnbinder<T> createUnbinderFor(T target) {
        return new ContractUploadUnbinder<T>(target);
    }

    /**
     * Holds the five clickable views so their listeners can be removed independently of the
     * target's fields.
     */
    protected static class ContractUploadUnbinder<T extends ContractUploadActivity> extends ActivityViewUnbinder {
        View contractClickView;
        View padInstallClickView;
        View carAndProposerClickView;
        View handleContractClickView;
        View contractInfoClickView;

        @Override
        protected void unbind(BasicActivity target) {
            // Bridges the superclass hook, which only knows BasicActivity, to the typed unbinding.
            unbindViews((T) target);
        }

        protected ContractUploadUnbinder(T target) {
            super(target);
        }

        protected void unbindViews(T target) {
            // Parent bindings are released first. Then each listener is cleared before its field
            // is nulled, which drops the anonymous listeners that capture the activity.
            super.unbind(target);
            this.contractClickView.setOnClickListener(null);
            target.ivUploadContract = null;
            this.padInstallClickView.setOnClickListener(null);
            target.ivUploadPadinstallsuccess = null;
            this.carAndProposerClickView.setOnClickListener(null);
            target.ivUploadCarandproposer = null;
            // Fields bound without a listener only need nulling.
            target.llRoot = null;
            target.ivIcon = null;
            target.tvContractorSerialnum = null;
            target.tvUploadContract = null;
            target.tvUploadPadinstallsuccess = null;
            target.tvUploadCarandproposer = null;
            this.handleContractClickView.setOnClickListener(null);
            target.ivUploadHandleContract = null;
            target.tvUploadHandleContract = null;
            this.contractInfoClickView.setOnClickListener(null);
            target.tvUploadContractinfo = null;
        }
    }
}
