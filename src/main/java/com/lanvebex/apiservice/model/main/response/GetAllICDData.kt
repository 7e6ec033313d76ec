/*
 * Holds one service record from a response, with ICD classification fields for its chapter, group,
 * two sub-groups and type, each given as an id, a code and English or Vietnamese text. Gson fills
 * each property from the JSON key named in its SerializedName annotation, so the Kotlin property
 * names can differ from the wire names.
 */
package com.lanvebex.apiservice.model.main.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key that is absent or null in the JSON leaves that property
 * null and callers must check before use. As a data class, its equals, hashCode and copy cover all
 * 28 properties, and because they are var, changing one after the object is put in a hash-based
 * set or map changes its hashCode.
 */
data class GetAllICDData(
    @SerializedName("_id")
    var id : Int?,
    @SerializedName("service_id")
    var serviceId : Int?,
    @SerializedName("service_code")
    var serviceCode : String?,
    @SerializedName("service_name")
    var serviceName : String?,
    @SerializedName("service_name_en_en")
    var serviceNameEnEn : String?,
    @SerializedName("service_report_byt_code")
    var serviceReportBytCode : String?,
    @SerializedName("service_detail_code")
    var serviceDetailCode : String?,
    @SerializedName("service_icd_chapter_id")
    var serviceIcdChapterId : Int?,
    @SerializedName("service_icd_chapter_code")
    var serviceIcdChapterCode : String?,
    @SerializedName("service_icd_chapter_name_en")
    var serviceIcdChapterNameEn : String?,
    @SerializedName("service_icd_chapter_name_vn")
    var serviceIcdChapterNameVn : String?,
    @SerializedName("service_icd_group_id")
    var serviceIcdGroupId : Int?,
    @SerializedName("service_icd_group_code")
    var serviceIcdGroupCode : String?,
    @SerializedName("service_icd_group_name_en")
    var serviceIcdGroupNameEn : String?,
    @SerializedName("service_icd_group_name_vn")
    var serviceIcdGroupNameVn : String?,
    @SerializedName("service_icd_sub_group_1_id")
    var serviceIcdSubGroup1Id : Int?,
    @SerializedName("service_icd_sub_group_1_code")
    var serviceIcdSubGroup1Code : String?,
    @SerializedName("service_icd_sub_group_1_name_vn")
    var serviceIcdSubGroup1NameVn : String?,
    @SerializedName("service_icd_sub_group_1_name_en")
    var serviceIcdSubGroup1NameEn : String?,
    @SerializedName("service_icd_sub_group_2_id")
    var serviceIcdSubGroup2Id : Int?,
    @SerializedName("service_icd_sub_group_2_code")
    var serviceIcdSubGroup2Code : String?,
    @SerializedName("service_icd_sub_group_2_code_vn")
    var serviceIcdSubGroup2CodeVn : String?,
    @SerializedName("service_icd_sub_group_2_name_en")
    var serviceIcdSubGroup2NameEn : String?,
    @SerializedName("service_icd_type_id")
    var serviceIcdTypeId : Int?,
    @SerializedName("service_icd_type_code")
    var serviceIcdTypeCode : String?,
    @SerializedName("service_icd_type_name_en")
    var serviceIcdTypeNameEn : String?,
    @SerializedName("service_icd_type_name_vn")
    var serviceIcdTypeNameVn : String?,
    @SerializedName("service_name_en")
    var serviceNameEn : String?,
)
