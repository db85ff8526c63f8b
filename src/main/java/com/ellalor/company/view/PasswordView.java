/*
 * Declares what a password input view must offer: input type and visibility, setting, clearing and
 * reading the password, and change notification.
 */
package com.ellalor.company.view;

interface PasswordView {

    void setPasswordType(PasswordType type);
    void setPasswordVisibility(boolean visible);

    void setPassword(String password);
    void clearPassword();
    String getPassWord();

    void setOnPasswordChangedListener(
            @SuppressWarnings("unused") GridPasswordView.OnPasswordChangedListener listener);

    void togglePasswordVisibility();

}
