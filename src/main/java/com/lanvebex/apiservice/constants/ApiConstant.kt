/*
 * Shared constants: the preference file name and the keys under which UserRepository reads stored
 * user, company, role, config and service data, plus paging defaults and a few plain string tags.
 */
package com.lanvebex.apiservice.constants

const val PREFERENCE_NAME: String = "PREF_LanveBex"
const val PREF_KEY_USER_TOKEN = "PREF_USER_TOKEN"
const val PREF_KEY_USER_INFO = "PREF_USER_INFO"
const val PREF_KEY_DOMAIN_MODE = "PREF_DOMAIN_MODE"
const val PREF_KEY_USER_INFO_AT_COMPANY = "PREF_KEY_USER_INFO_AT_COMPANY"
const val PREF_KEY_LAST_USER_PHONE_NUMBER = "PREF_KEY_LAST_USER_PHONE_NUMBER"
const val PREF_KEY_COMPANIES = "PREF_KEY_COMPANIES"
const val PREF_KEY_CURRENT_ROLE = "PREF_KEY_CURRENT_ROLE"
const val PREF_KEY_SELECTED_COMPANY_ID = "PREF_KEY_SELECTED_COMPANY_ID"
const val PREF_KEY_APP_CONFIG = "PREF_KEY_APP_CONFIG"
const val PREF_KEY_BASE_URL = "PREF_BASE_URL"
/**
 * Paging defaults: 20 items per page, with page numbering starting at 1.
 */
const val PAGE_SIZE = 20
const val PAGE_START = 1
const val PREF_KEY_LIST_SERVICES = "PREF_LIST_SERVICES"
const val PREF_KEY_LIST_GROUP_SERVICES_EXPANDED = "PREF_LIST_GROUP_SERVICES_EXPANDED"
const val START_TIME = "START_TIME"
const val END_TIME = "END_TIME"
const val NOTIFY_SESSION_EXPIRED = "NOTIFY_SESSION_EXPIRED"
const val COUNT_EXAM = "COUNT_EXAM"
