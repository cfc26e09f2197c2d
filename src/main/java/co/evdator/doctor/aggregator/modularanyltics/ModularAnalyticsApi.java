/*
 * Reports one view event to the server. The shared Retrofit service's addDataViews call gets the
 * action name, the current user id from Constants and four values read from the given
 * ModularResponse, and it is enqueued asynchronously.
 */
package co.evdator.doctor.aggregator.modularanyltics;

import androidx.annotation.NonNull;

import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModularAnalyticsApi {
    public static void modularAnalytics(ModularResponse modularResponse){
        ApiManager.getServicegtd().addDataViews("addDataViews",Constants.User_id,
                modularResponse.getTitle(),
                modularResponse.getCategoryType(),
                modularResponse.getWebLink(),
                modularResponse.getAtHomeOrSearch()).enqueue(new Callback<ModularResponse>() {
            // Both callbacks are empty, so the reply body and any failure are discarded and the
            // caller gets no result.
            @Override
            public void onResponse(@NonNull Call<ModularResponse> call,
                                   @NonNull Response<ModularResponse> response) {
            }

            @Override
            public void onFailure(@NonNull Call<ModularResponse> call, @NonNull Throwable t) {
            }
        });
    }
}
