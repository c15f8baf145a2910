// Stand-in for the iss PauseOnScrollListener: universal-image-loader's listener that pauses loading while a list scrolls.
package com.iss.imageloader.core.listener;

import android.widget.AbsListView;

import com.iss.imageloader.core.ImageLoader;

public class PauseOnScrollListener extends com.nostra13.universalimageloader.core.listener.PauseOnScrollListener {

	public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling,
			AbsListView.OnScrollListener customListener) {
		super(imageLoader.getLoader(), pauseOnScroll, pauseOnFling, customListener);
	}
}
