/*
 * Hooks for a ContentPage; its status-view click calls onRetry.
 */
package com.ellalor.company.base;

import android.view.View;

interface PageCallback {
    View getView();

    void loadData();

    void onRetry();
}
