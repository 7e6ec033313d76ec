package com.lanvebex.base.model

/**
 * Doctor sort orders: by rate or by location, each ascending or descending.
 */
enum class DoctorFilterType {
    RATE_ASC,
    RATE_DESC,
    LOCATION_ASC,
    LOCATION_DESC,
}
