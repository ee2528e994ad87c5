/*
 * Stand-in for the ConvenientBanner library (com.bigkoo), which no registry serves: makes a new
 * Holder for each banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
