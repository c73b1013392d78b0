/*
 * Single-method callback that receives a response body as a String.
 */
package com.vellanix.banking;

public interface StringCallback {
	void onResult(String response);
}
