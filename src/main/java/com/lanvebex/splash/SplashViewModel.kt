/*
 * Fetches the app configuration at launch and reports progress to the splash screen through
 * loadingState. A Loading result posts LOADING, and every other result, failures included, posts
 * LOADED, which lets the splash move on. Successful results are cached as JSON in preferences and
 * then published through userRepository.
 */
package com.lanvebex.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.di.SharedPreferencesCore
import com.lanvebex.apiservice.model.ApiResult

class SplashViewModel constructor(
    private var sharedPreferencesCore: SharedPreferencesCore,
    var userRepository: UserRepository,
    var apiRepository: ApiRepository
) : ViewModel() {
    /**
     * Written only with postValue, so callbacks from any thread can update it.
     */
    var loadingState = MutableLiveData<LoadingNetworkState>()

    fun loadData() {
        apiRepository.getAllConfig { result ->
            loadingState.postValue(
                if (result is ApiResult.Loading) {
                    LoadingNetworkState.LOADING
                } else {
                    LoadingNetworkState.LOADED
                }
            )
            // Only a success with non-null results touches storage; preferences are written before
            // the repository value is set.
            if (result is ApiResult.Success) {
                result.data.results?.also {
                    sharedPreferencesCore.prefs.edit()
                        .putString("PREF_KEY_APP_CONFIG", Gson().toJson(it))
                        .apply()

                    val appConfig = userRepository.appConfig.value
                    userRepository.appConfig.value = it
                }
            }
        }
    }
}
