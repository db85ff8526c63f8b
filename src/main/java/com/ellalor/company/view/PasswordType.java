/*
 * Names the four input modes a password view can switch between.
 */
package com.ellalor.company.view;

@SuppressWarnings("all")
public enum PasswordType {
    NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}
