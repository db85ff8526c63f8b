/*
 * Declares a single reload operation that takes no arguments and returns nothing, for implementers
 * to provide.
 */
package com.ellalor.company.main;

public interface Reloadable {

    void reload();
}
