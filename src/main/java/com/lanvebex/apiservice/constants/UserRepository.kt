/*
 * Holds the user's session state in LiveData holders, filled once at construction from JSON
 * strings and ints stored in SharedPreferences under the ApiConstant keys. The lookup methods
 * combine these holders: the selected company id picks a CompanyInformation or UserInfoCompany
 * entry, and that entry's roles are searched for a role id. Nothing here writes back to
 * preferences, and logout only swaps in empty holders in memory.
 */
package com.lanvebex.apiservice.constants

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvebex.apiservice.di.SharedPreferencesCore
import com.lanvebex.apiservice.model.login.SpecialistModel
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.login.response.RoleModel
import com.lanvebex.apiservice.model.login.response.UserInfoCompany
import com.lanvebex.apiservice.model.login.response.UserInformation
import com.lanvebex.apiservice.model.main.response.GetAllConfigResponseData
import java.lang.reflect.Type

/**
 * Preferences are read only in the constructor, so values stored later are not seen until a new
 * instance is built.
 */
class UserRepository(sharePreferencesCore: SharedPreferencesCore) {
    var userInfo = MutableLiveData<UserInformation?>()
    var listUserInfoAtHospital = MutableLiveData<ArrayList<UserInfoCompany>?>()

    /**
     * This is the list of companies a user is working on them
     * */
    var listCompanies = MutableLiveData<ArrayList<CompanyInformation>?>()

    /**
     * This is the user's current role
     * */
    var selectedRole = MutableLiveData<Int?>()

    /**
     * This is the user's selected hospital by the user to do the working
     * */
    var selectedCompanyId = MutableLiveData<Int?>()

    /**
     * These are the configuration parameter values
     * */
    var appConfig: MutableLiveData<GetAllConfigResponseData?> = MutableLiveData()

    /**
     * check when update/change app version configuration
     * */
    var isAppVersionChange : Boolean = false

    /**
     * This is a plain list, not LiveData; it is replaced wholesale at startup and at logout, so
     * old references keep their old contents.
     */
    var listServices: ArrayList<SpecialistModel> = arrayListOf()

    /**
     * Snapshot of the config loaded at startup; it keeps pointing at that object even after
     * appConfig is given a new value.
     */
    var oldAppConfig: GetAllConfigResponseData? = null

    init {
        val prefs = sharePreferencesCore.prefs
        val prefsUserInfo = prefs.getString(PREF_KEY_USER_INFO, "")
        if (!prefsUserInfo.isNullOrEmpty()) {
            userInfo.value = Gson().fromJson(prefsUserInfo, UserInformation::class.java)
        }
        val prefsUserInfoAtHospital =
            prefs.getString(PREF_KEY_USER_INFO_AT_COMPANY, "")
        if (!prefsUserInfoAtHospital.isNullOrEmpty()) {
            val userInfoAtCompanyType: Type =
                object : TypeToken<java.util.ArrayList<UserInfoCompany?>?>() {}.type
            listUserInfoAtHospital.value = Gson().fromJson(
                prefsUserInfoAtHospital,
                userInfoAtCompanyType
            )
        }
        val prefsCompanies = prefs.getString(PREF_KEY_COMPANIES, "")
        if (!prefsCompanies.isNullOrEmpty()) {
            val hospitalsType: Type =
                object : TypeToken<java.util.ArrayList<CompanyInformation?>?>() {}.type
            listCompanies.value = Gson().fromJson(prefsCompanies, hospitalsType)
        }
        // Missing keys yield -1, so these holders contain -1 rather than null after construction,
        // and the ?: 0 fallback in getSelectedRoleModel does not apply then.
        val prefCurrentRole = prefs.getInt(PREF_KEY_CURRENT_ROLE, -1)
        selectedRole.value = prefCurrentRole
        val prefsHospitalId = prefs.getInt(PREF_KEY_SELECTED_COMPANY_ID, -1)
        selectedCompanyId.value = prefsHospitalId

        val prefsAppConfig = prefs.getString(PREF_KEY_APP_CONFIG, "")
        if(!prefsAppConfig.isNullOrEmpty()){
            appConfig.value = Gson().fromJson(prefsAppConfig, GetAllConfigResponseData::class.java)
            oldAppConfig = appConfig.value
        }

        val listServicesPre = prefs.getString(PREF_KEY_LIST_SERVICES,"")
        // Unlike the checks above, this one also skips a whitespace-only string.
        if (listServicesPre.isNullOrBlank().not()){
            val listServicesType: Type = object:
                TypeToken<java.util.ArrayList<SpecialistModel?>?>(){}.type
            listServices = Gson().fromJson(listServicesPre,listServicesType)
        }

    }

    /**
     * The default is read at call time and follows the current selection. A return inside the
     * inline forEach exits the function at the first match: with ids [3, 5] and selection 5 it
     * returns the second entry, and with selection -1 it returns null.
     */
    fun getSelectedCompany(companyId: Int? = selectedCompanyId.value): CompanyInformation? {
        if (listCompanies.value == null) {
            return null
        }
        var item: CompanyInformation? = null
        listCompanies.value!!.forEach {
            if (it.companyId == companyId) {
                item = it
                return item
            }
        }
        return item
    }

    fun getSelectedUserInfoCompany(): UserInfoCompany? {
        if (listUserInfoAtHospital.value == null) {
            return null
        }
        var item: UserInfoCompany? = null
        listUserInfoAtHospital.value!!.forEach {
            if (it.companyId == selectedCompanyId.value) {
                item = it
                return item
            }
        }
        return item
    }

    fun getSelectedUserInfoCompany(companyId : Int): UserInfoCompany? {
        if (listUserInfoAtHospital.value == null) {
            return null
        }
        var item: UserInfoCompany? = null
        listUserInfoAtHospital.value!!.forEach {
            if (it.companyId == companyId) {
                item = it
                return item
            }
        }
        return item
    }

    fun getSelectedRoleModel(): RoleModel? {
        // A null selection, as after logout, falls back to role id 0.
        return getSelectedRole(selectedRole.value ?: 0)
    }

    /**
     * Searches only the roles of the selected company's user info entry; if there is no entry, the
     * roles are an empty list and the result is null.
     */
    fun getSelectedRole(roleId: Int): RoleModel? {
        val userInfoEachCompany = getSelectedUserInfoCompany()
        val roles = userInfoEachCompany?.roles ?: arrayListOf()
        var item: RoleModel? = null
        roles.forEach {
            if (it.roleId == roleId) {
                item = it
                return item
            }
        }
        return item
    }

    /**
     * Same search as above, but for an explicit company id instead of the current selection.
     */
    fun getSelectedRole(companyId : Int,roleId :Int): RoleModel? {
        val userInfoEachCompany = getSelectedUserInfoCompany(companyId)
        val roles = userInfoEachCompany?.roles ?: arrayListOf()
        var item: RoleModel? = null
        roles.forEach {
            if (it.roleId == roleId) {
                item = it
                return item
            }
        }
        return item
    }

    /**
     * Swaps in new empty holders instead of setting null, so observers still on the old instances
     * get no update. appConfig, oldAppConfig, isAppVersionChange and stored preferences stay as
     * they are.
     */
    fun logout() {
        userInfo = MutableLiveData()
        listUserInfoAtHospital = MutableLiveData()
        listServices = arrayListOf()
        selectedRole = MutableLiveData()
        selectedCompanyId = MutableLiveData()
        listCompanies = MutableLiveData()
    }
}
