package com.ellalor.company.view.materialrefreshlayout;

/**
 * Called when the user has pulled a MaterialRefreshLayout far enough and let go.
 */
public interface MaterialRefreshListener {

    /**
     * Runs on release with the header spinning; it keeps spinning until finishRefresh() is called
     * on the layout.
     */
    void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
