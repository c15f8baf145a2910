// Stand-in for the iss ImageLoader: hands each call on to the universal-image-loader 1.9.5 ImageLoader singleton.
package com.iss.imageloader.core;

import android.widget.ImageView;

public class ImageLoader {

	private static final ImageLoader INSTANCE = new ImageLoader();

	private ImageLoader() {
	}

	public static ImageLoader getInstance() {
		return INSTANCE;
	}

	/** The universal-image-loader instance that does the work (initialised by the application). */
	public com.nostra13.universalimageloader.core.ImageLoader getLoader() {
		return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}

	public void displayImage(String uri, ImageView imageView) {
		getLoader().displayImage(uri, imageView);
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		getLoader().displayImage(uri, imageView, options.options);
	}

	public void cancelDisplayTask(ImageView imageView) {
		getLoader().cancelDisplayTask(imageView);
	}
}
