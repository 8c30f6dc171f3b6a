// Stand-in for ConvenientBanner's page click listener: the project's own small replacement,
// written from the app's callers.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
