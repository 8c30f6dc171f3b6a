// Stand-in for ConvenientBanner's holder creator: the project's own small replacement,
// written from the app's callers. Makes one holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<T> {

    Holder<T> createHolder();
}
