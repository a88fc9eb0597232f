// Stand-in for the store-selection callback of the maker's billing module, which is not rebuilt here.
package com.daldavel.module.inapp;

public interface SelectTargetCallback {

	void TARGETING_SUCCESS(int target);

	void TARGETING_FAILED(int error);
}
