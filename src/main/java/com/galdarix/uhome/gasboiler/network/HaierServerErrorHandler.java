/*
 * Takes server error callbacks from the REST client and ignores them.
 */
package com.galdarix.uhome.gasboiler.network;

import com.galdarix.net.http.ISSRestClient;

public class HaierServerErrorHandler implements ISSRestClient.ISSServerErrorHandler {

	@Override
	public void onServerError(String errorCode, String errorMessage) {
	}
}
