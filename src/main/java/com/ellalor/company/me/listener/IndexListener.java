/*
 * Single-method callback that receives an int index through onIndexSelected.
 */
package com.ellalor.company.me.listener;

public interface IndexListener {

    public void onIndexSelected(int index);

}
