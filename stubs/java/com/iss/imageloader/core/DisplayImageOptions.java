// Stand-in for the iss image loader's DisplayImageOptions: builds universal-image-loader 1.9.5 options.
package com.iss.imageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.iss.imageloader.core.assist.ImageScaleType;

public final class DisplayImageOptions {

	final com.nostra13.universalimageloader.core.DisplayImageOptions options;

	private DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
		this.options = options;
	}

	public static class Builder {
		private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder =
				new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

		public Builder showStubImage(int imageRes) {
			builder.showImageOnLoading(imageRes);
			return this;
		}

		public Builder showImageForEmptyUri(int imageRes) {
			builder.showImageForEmptyUri(imageRes);
			return this;
		}

		public Builder showImageOnFail(int imageRes) {
			builder.showImageOnFail(imageRes);
			return this;
		}

		public Builder resetViewBeforeLoading(boolean reset) {
			builder.resetViewBeforeLoading(reset);
			return this;
		}

		public Builder cacheInMemory() {
			return cacheInMemory(true);
		}

		public Builder cacheInMemory(boolean cache) {
			builder.cacheInMemory(cache);
			return this;
		}

		public Builder cacheOnDisc() {
			return cacheOnDisc(true);
		}

		public Builder cacheOnDisc(boolean cache) {
			builder.cacheOnDisk(cache);
			return this;
		}

		public Builder imageScaleType(ImageScaleType scaleType) {
			builder.imageScaleType(scaleType.type);
			return this;
		}

		public Builder bitmapConfig(Bitmap.Config config) {
			builder.bitmapConfig(config);
			return this;
		}

		public Builder decodingOptions(BitmapFactory.Options decodingOptions) {
			builder.decodingOptions(decodingOptions);
			return this;
		}

		public DisplayImageOptions build() {
			return new DisplayImageOptions(builder.build());
		}
	}
}
