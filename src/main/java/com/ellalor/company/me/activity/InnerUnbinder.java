package com.ellalor.company.me.activity;

import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.base.BasicActivity$$ViewBinder;

/**
 * Unbinder shared by the me.activity binders; clears the BasicActivity views in unbind(target).
 */
public class InnerUnbinder<T extends BasicActivity> extends BasicActivity$$ViewBinder.ActivityViewUnbinder<T> {

    /**
     * Protected, so instances come from subclasses or this package, one per bound activity.
     */
    protected InnerUnbinder(T target) {
        super(target);
    }
}
