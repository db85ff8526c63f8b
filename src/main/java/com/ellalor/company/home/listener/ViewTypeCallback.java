/*
 * Callback that hands one ViewTypeBean to its implementer through onViewType.
 */
package com.ellalor.company.home.listener;

import com.ellalor.company.entities.ViewTypeBean;

/**
 * 传递ViewTypeBean的接口
 */
public interface ViewTypeCallback {

    void onViewType(ViewTypeBean viewTypeBean);

}
