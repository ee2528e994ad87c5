package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for the ConvenientBanner library (com.bigkoo), which no registry serves: makes a new
 * Holder for each banner page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
