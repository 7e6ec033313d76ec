/*
 * Wraps profile data in one nullable results property, and every field inside it is nullable too.
 */
package com.lanvebex.apiservice.model.main.request

data class AddProfileRequest(
	val results: AddProfileData?
) {
	data class AddProfileData(
		val address: String?,
		val allergy: String?,
		val birthday: Long?,
		val company_code: String?,
		val company_id:Int?,
		val company_name: String?,
		val medical_history: String?,
		val patient_fullname: String?,
		val patient_id: Long?,
		val phone_number: String?,
		val sex: Int?,
		val user_name: String?,
		val email: String?,
		val access_token:String? = null
	)
}
