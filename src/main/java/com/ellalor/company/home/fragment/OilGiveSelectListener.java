/*
 * Adapts IndexCallback to OilGiveFragment: each reported index is passed to openRouteDetail.
 */
package com.ellalor.company.home.fragment;

import com.ellalor.company.home.listener.IndexCallback;

final class OilGiveSelectListener implements IndexCallback {
    private final OilGiveFragment fragment;

    private OilGiveSelectListener(OilGiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The index is forwarded unchanged; checking its range is left to openRouteDetail.
     */
    public static IndexCallback create(OilGiveFragment fragment) {
        return new OilGiveSelectListener(fragment);
    }

    @Override
    public void onIndex(int index) {
        this.fragment.openRouteDetail(index);
    }
}
