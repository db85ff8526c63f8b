/*
 * Adapts ViewTypeListener to OilGiveFragment, so that selecting a ViewTypeBean makes the fragment
 * show its delete dialog for that bean.
 */
package com.ellalor.company.home.fragment;

import com.ellalor.company.entities.ViewTypeBean;
import com.ellalor.company.home.listener.ViewTypeListener;

final class OilGiveViewTypeListener implements ViewTypeListener {
    private final OilGiveFragment fragment;

    private OilGiveViewTypeListener(OilGiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private; this factory is the only way to create one.
     */
    public static ViewTypeListener create(OilGiveFragment fragment) {
        return new OilGiveViewTypeListener(fragment);
    }

    @Override
    public void onViewTypeSelected(ViewTypeBean viewTypeBean) {
        this.fragment.showDeleteDialog(viewTypeBean);
    }
}
