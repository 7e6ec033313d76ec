/*
 * Shared string keys and integer codes used across the app. The string keys matter by their
 * values, not their constant names: the PREF_KEY_ and KEY_ strings are what gets written and
 * looked up, so changing a value loses access to data stored under the old one. The integer codes
 * fall into groups by prefix, and values are distinct only within a group, e.g. ROLE_DOCTOR,
 * GENDER_MALE and SURVIVAL_PULSE all equal 1.
 */
package com.lanvebex.base.constant

/**
 * The stored string has no underscore between TURN and ON, so it differs from the constant's name;
 * readers must use this constant, not a retyped string.
 */
const val PREF_KEY_TURN_ON_NOTIFICATION = "PREF_KEY_TURNON_NOTIFICATION"
const val PREF_KEY_ALARM_APPOINTMENT_SCHEDULE = "PREF_KEY_ALARM_APPOINTMENT_SCHEDULE"
const val KEY_TOKEN = "token"
const val KEY_ROLE_STATUS = "role_status"
const val KEY_STATUS = "status"
const val KEY_CURRENT_DAY_TIME = "current_day_time"
const val KEY_IS_SELECTING = "is_selecting"
const val KEY_USER_INFO = "user_info"
const val KEY_USER_INFO_COMPANY = "user_info_company"
const val KEY_LIST_USER_INFO_AT_COMPANY = "list_user_info_at_company"
const val KEY_SERVICE = "service"
const val KEY_IMAGE_URL = "image_url"
const val KEY_NEED_UPDATE_INFORMATION = "need_update_user_info"
const val KEY_LIST_COMPANIES = "list_companies"
const val KEY_SELECTED_COMPANY = "selected_company"
const val KEY_SELECTED_COMPANY_ID = "selected_company_id"
const val KEY_SELECTED_COMPANY_CODE = "selected_company_code"
const val KEY_ADDRESS = "address"
const val KEY_ADD_RECORD = "add_record"
const val KEY_UPDATE_RECORD = "update_record"
const val KEY_BRANCH_CURRENT = "branch_current"
const val KEY_LIST_COMPANY = "list_company"
const val KEY_IS_MINE = "is_mine"
const val KEY_BILL = "bill"
const val KEY_PRESCRIPTION = "prescription"
const val KEY_PATIENT_RECORD = "patient_record"
const val KEY_TEST_TYPE = "test_type"
const val KEY_LIST_TEST_RESULT = "list_test_result"
const val KEY_COMPANY_ID = "company_id"
const val KEY_BRANCH_ID = "branch_id"
const val KEY_CURRENT_ROLE = "current_role"
const val KEY_SERVICE_CATEGORY_ID = "service_category_id"
const val KEY_FROM_TIME = "from_time"
const val KEY_TO_TIME = "to_time"
const val KEY_SERVICE_ID = "service_id"
const val KEY_SERVICE_NAME = "service_name"
const val KEY_PATIENT_INFO = "patient_info"
const val KEY_DOCTOR = "doctor"
const val KEY_SCAN_TYPE = "scan_type"
const val KEY_POSITION_UPDATE_RECORD = "position_update_record"
const val KEY_REDEEM_DETAIL = "redeem_detail"
/**
 * The value is "redeem_history", which does not follow the constant's name, so any code reading
 * this entry by its literal string must use that value.
 */
const val KEY_USAGE_HISTORY = "redeem_history"
const val KEY_ICD_GROUP = "icd_group"
const val KEY_TITLE_ICD_CHAPTER = "title_icd_chapter"
const val KEY_TITLE_LIST_ICDSERVICE = "title_list_icds"
const val KEY_LIST_ICDSERVICE = "list_icds"
const val KEY_PROMOTION_DATA = "promotion_data"
const val KEY_LIST_REDEEM = "list_redeems"
const val KEY_PATIENT_ID = "id_patient"
const val KEY_PATIENT_NAME = "name_patient"
const val KEY_PATIENT_PHONE_NUMBER = "phone_number_patient"
const val KEY_PATIENT_DATE_OF_BIRTH = "date_of_birth_patient"
const val KEY_PATIENT_MEDICAL_CODE = "medical_code_patient"
const val KEY_PATIENT_GENDER = "gender_patient"
const val KEY_PATIENT_BOOKING_CODE = "booking_code"
const val KEY_PHARMA_DETAIL = "pharma_detail"
const val KEY_NOTIFICATION_TYPE = "notification_type"
const val KEY_CARD_NUMBER = "card_number"
const val KEY_PHONE_NUMBER = "phone_number"
const val KEY_REDEEM_LIST = "redeem_list"
/**
 * TYPE_ITEM and TYPE_LOADING must stay different so that the two kinds can be told apart when
 * compared.
 */
const val TYPE_ITEM = 1
const val TYPE_LOADING = 2
/**
 * Role codes run from 1 to 3, one per role.
 */
const val ROLE_DOCTOR = 1
const val ROLE_COLLABORATOR= 2
const val ROLE_PATIENT = 3
/**
 * The user status codes start at 0, so 0 is a valid status here (unregistered) and not a missing
 * value.
 */
const val USER_STATUS_UNREGISTERED = 0
const val USER_STATUS_ACTIVE = 1
const val USER_STATUS_PENDING = 2
/**
 * The update-state codes run from 1 to 3.
 */
const val STATE_UPDATE_PENDING = 1
const val STATE_UPDATE_PENDING_APPROVED = 2
const val STATE_UPDATE_APPROVED = 3
const val GENDER_MALE = 1
const val GENDER_FEMALE = 2
/**
 * Six codes, 1 to 6, one for each kind of measurement.
 */
const val SURVIVAL_PULSE = 1
const val SURVIVAL_BREATHING = 2
const val SURVIVAL_TEMPERATURE = 3
const val SURVIVAL_BLOOD_PRESSURE = 4
const val SURVIVAL_HEIGHT = 5
const val SURVIVAL_WEIGHT = 6
/**
 * Notification kinds run from 1 to 4; the category ids below are a separate group, so
 * NEWS_CATEGORY_ID and NOTIFICATION_NEWS both equal 1.
 */
const val NOTIFICATION_NEWS = 1
const val NOTIFICATION_VOUCHER = 2
const val NOTIFICATION_PROMOTION = 3
const val NOTIFICATION_APPOINTMENT_SCHEDULE = 4
const val NEWS_CATEGORY_ID = 1
const val PROMOTION_CATEGORY_ID = 3
/**
 * The two result codes, 3000 and 4000, differ so that a receiver can tell a delete apart from an
 * update.
 */
const val RESULT_DELETE = 3000
const val RESULT_UPDATE = 4000
