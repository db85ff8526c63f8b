/*
 * Listener that receives one ViewTypeBean through its onViewTypeSelected method.
 */
package com.ellalor.company.home.listener;

import com.ellalor.company.entities.ViewTypeBean;

/**
 * 传递ViewTypeBean的接口
 */
public interface ViewTypeListener {

    void onViewTypeSelected(ViewTypeBean v);

}
