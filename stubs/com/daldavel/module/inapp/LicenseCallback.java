// Stand-in for the licence-check callback of the maker's billing module, which is not rebuilt here.
package com.daldavel.module.inapp;

public interface LicenseCallback {

	void AUTHORIZE_LICENSE_SUCCESS(Object Value);

	void AUTHORIZE_LICENSE_FAILED(Object Value);
}
