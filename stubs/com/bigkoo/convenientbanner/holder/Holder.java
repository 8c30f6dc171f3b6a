// Stand-in for ConvenientBanner's page holder interface: the project's own small replacement,
// written from the app's callers. createView makes a page's view, UpdateUI fills it.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
