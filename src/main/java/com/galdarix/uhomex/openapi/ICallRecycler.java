/*
 * Contract for registering Retrofit calls one at a time, plus a separate step that processes all
 * the registered calls together.
 */
package com.galdarix.uhomex.openapi;

import retrofit2.Call;

public interface ICallRecycler {

    void recyclerCall(Call<?> call);

    void doRecyclerCalls();

}
