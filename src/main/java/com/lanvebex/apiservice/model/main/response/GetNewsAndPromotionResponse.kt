/*
 * Models a news and promotion response: BaseResponse keeps version, status, token and errors, and
 * results lists category groups of items.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.ErrorData
import kotlinx.android.parcel.Parcelize

class GetNewsAndPromotionResponse(
  appVersion: String?,
  errors: ErrorData?,
  results: ArrayList<GetNewsAndPromotionData>?,
  status: Boolean?,
  token: String?
) : BaseResponse(appVersion, status, token, errors) {

  var results: ArrayList<GetNewsAndPromotionData>? = results

  /**
   * Parcelize generates the Parcel code; SerializedName maps the two snake_case JSON keys, while
   * datas and quantity match by field name.
   */
  @Parcelize
  data class GetNewsAndPromotionData(
    @SerializedName("new_category_name")
    var newCategoryName: String?,
    @SerializedName("new_category_id")
    var newCategoryId: Int?,
    var datas: ArrayList<NewsAndPromotionItem>?,
    var quantity: Int?
  ) : Parcelable
}
