package com.torlanix.data.model.scan.standard

/**
 * Two return-code constants; the response class stores its code as a plain String.
 */
enum class ReturnCode {
    API0001,

    API0003
}
