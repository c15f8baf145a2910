// Stand-in for the iss image loader's ImageScaleType: names the universal-image-loader scale type.
package com.iss.imageloader.core.assist;

public enum ImageScaleType {
	EXACTLY(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY);

	public final com.nostra13.universalimageloader.core.assist.ImageScaleType type;

	ImageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType type) {
		this.type = type;
	}
}
