// Stand-in for the billing library's error kinds (com.funsol.iap.billing, not served): the ones the
// app reports.
package com.funsol.iap.billing.model

enum class ErrorType {
    PRODUCT_NOT_EXIST,
    ACKNOWLEDGE_ERROR
}
