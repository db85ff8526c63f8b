/*
 * Callbacks from ToolbarPanelLayout when its panel settles or slides.
 */
package com.ellalor.company.view;

import android.view.View;

public interface ToolbarPanelListener {

    void onPanelClosed(View panel);

    void onPanelOpened(View panel);

    void onPanelSlide(View panel, float slideOffset);
}
