/*
 * Single-method callback that hands one String result to its implementer.
 */
package com.ellalor.company.usertypeb.callback;

 public interface StringCallback {

     void onResult(String cityName);

}
