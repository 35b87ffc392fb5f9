/*
 * Callback for ObservableScrollView scroll changes, passing the new and previous x and y offsets.
 */
package com.pelvelin.pethotel.myinterface;

import com.pelvelin.pethotel.view.ObservableScrollView;

public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView,int x,int y,int oldx,int oldy);
           
}
